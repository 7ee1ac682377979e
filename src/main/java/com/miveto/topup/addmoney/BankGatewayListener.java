package com.miveto.topup.addmoney;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import helpers.AppLogger;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The deposit request's answer: type 2 is its success callback, 3 its error callback. */
public final class BankGatewayListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final BankGatewayActivity activity;
    public final int type;

    public BankGatewayListener(BankGatewayActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onResponse(JSONObject response) {
        handle(response, null);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        handle(null, error);
    }

    private void handle(JSONObject response, VolleyError error) {
        BankGatewayActivity activity = this.activity;
        activity.loadingDialog.dismiss();
        switch (type) {
            case 2:
                try {
                    if (response.getBoolean("status")) {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        Toast.makeText(activity, response.getString("errors"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    AppLogger.logError(e, "@@@");
                }
                return;
            default:
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse == null) {
                    Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject errorObj;
                try {
                    errorObj = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    errorObj = new JSONObject();
                }
                String message = errorObj.optString("message", "An error occurred.");
                JSONObject nested = errorObj.optJSONObject("errors");
                String session = nested == null ? "" : nested.optString("session");
                if (networkResponse.statusCode == 401) {
                    activity.responseMsg.show();
                    activity.responseMsg.showMessage(message, session);
                    activity.responseMsg.bindAction(activity, activity.loadingDialog);
                    Toast.makeText(activity, session, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Error: " + message, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
