package com.miveto.topup.extras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import com.miveto.topup.R;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The message dialog: a title, a text and one button, bound to close it or to end the session. */
public class ResponseMsg extends Dialog {

    public static final int DEFAULT_CODE = 1;

    public ResponseMsg(Context context) {
        super(context);
        setContentView(R.layout.dialog_response);
    }

    public void showMessage(String title, String text) {
        ((TextView) findViewById(R.id.msg_title)).setText(title);
        ((TextView) findViewById(R.id.msg_text)).setText(text);
    }

    public void bindCloseButton() {
        ((Button) findViewById(R.id.msg_button)).setOnClickListener(new SheetDismissListener(this, DEFAULT_CODE));
    }

    /** Session expired: the button clears the session, opens the login screen and finishes activity. */
    public void bindAction(Activity activity, Loading loading) {
        ((Button) findViewById(R.id.msg_button)).setOnClickListener(new SessionExpiredListener(this, activity, loading));
    }

    /** A request's failure: a 401 shows the session message bound to log out; any other is a toast. */
    public void showError(Activity activity, Loading loading, VolleyError error) {
        loading.dismiss();
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse == null) {
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        String message = "An error occurred.";
        String session = "";
        try {
            JSONObject body = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
            message = body.optString("message", message);
            JSONObject errors = body.optJSONObject("errors");
            if (errors != null) {
                session = errors.optString("session");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (networkResponse.statusCode == 401) {
            show();
            showMessage(message, session);
            bindAction(activity, loading);
        } else {
            Toast.makeText(activity, "Error: " + message, Toast.LENGTH_SHORT).show();
        }
    }
}
