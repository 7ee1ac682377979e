/*
 * Drives the login exchange for PInActivity. The mode 0 instance is the login button's click
 * handler: it validates phone and PIN, then POSTs them to the activity's loginUrl. A fresh mode 1
 * instance serves as both answer and error handler for that request. On success it stores the
 * token, user id, PIN and name in shared preferences and in the static PInActivity.userName, then
 * opens MainActivity and finishes the login screen.
 */
package com.miveto.topup.auth;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miveto.topup.utils.Fields;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.MainActivity;
import com.miveto.topup.extras.Helper;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** Mode 0 is the login button; mode 1 handles the login answer and its error. */
public final class LoginListener implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener {
    public final PInActivity activity;
    public final int mode;

    public LoginListener(PInActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        String phone = Fields.text(activity.phoneInput);
        String pin = Fields.text(activity.pinInput);
        // The phone must be non-empty and the PIN exactly 4 characters; the first failing check
        // marks its field and stops.
        if (phone.isEmpty()) {
            activity.phoneInput.setError("Enter your phone number");
            activity.phoneInput.requestFocus();
            return;
        } else if (pin.length() != 4) {
            activity.pinInput.setError("Enter your 4 digit PIN");
            activity.pinInput.requestFocus();
            return;
        }
        Helper.hideKeyboard(activity);
        activity.loading.show();
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("pin", pin);
        } catch (JSONException e) {
            // Wrapped as an unchecked exception because onClick cannot declare checked ones.
            throw new RuntimeException(e);
        }
        LoginListener answer = new LoginListener(activity, 1);
        // This is a plain JsonObjectRequest rather than an ApiRequest, so no Authorization header
        // is attached.
        Volley.newRequestQueue(activity).add(new JsonObjectRequest(Request.Method.POST, activity.loginUrl, body, answer, answer));
    }

    @Override
    public final void onResponse(JSONObject response) {
        activity.loading.dismiss();
        try {
            // A false status means the server refused the login; its message is shown on the PIN
            // field.
            if (!response.getBoolean("status")) {
                activity.pinInput.setError(response.getString("message"));
                activity.pinInput.requestFocus();
                return;
            }
            JSONObject user = response.getJSONObject("user");
            PInActivity.userName = user.getString("name");
            // The saved PIN is read again from the input field. apply updates the in-memory
            // preferences at once and writes to disk in the background.
            activity.preferences.editor.putString("token", response.getString("token"))
                    .putInt("user_id", user.getInt("id"))
                    .putString("user_pin", Fields.text(activity.pinInput))
                    .putString("name", PInActivity.userName)
                    .apply();
            activity.startActivity(new Intent(activity, MainActivity.class));
            // finish removes the login screen, so Back from MainActivity does not return to it.
            activity.finish();
        } catch (JSONException e) {
            // A missing field is logged and leaves the user on the login screen with the dialog
            // already dismissed.
            AppLogger.logError(e, new StringBuilder("Login: "), "@@@");
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.loading.dismiss();
        // getMessage can be null, in which case the toast reads "Network error: null".
        Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
