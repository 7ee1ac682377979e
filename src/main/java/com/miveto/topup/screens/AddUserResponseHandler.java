/*
 * Handles the server's reply to an add-user request on the AddUser screen, serving as both the
 * success and the error listener of one Volley request. onResponse reads the JSON body. A true
 * "status" shows the message, clears the form and schedules DelayedAddUserAction mode 0. Field
 * errors are attached to their inputs, and any other reply ends in a toast. onErrorResponse parses
 * an error body for a message and a session error and opens the session dialog on HTTP 401. It
 * always schedules DelayedAddUserAction mode 1 after 500 ms. Both methods read and write the
 * activity's public fields, so those views and dialogs must exist before the request is sent.
 */
package com.miveto.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helpers.AppLogger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * One instance can be given to a request as both listener and error listener. It keeps no state
 * besides the activity reference.
 */
public final class AddUserResponseHandler implements Response.Listener<JSONObject>, com.android.volley.Response.ErrorListener {
    public final AddUser activity;

    public AddUserResponseHandler(AddUser activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            Log.d("API Response", jsonObject.toString());

            // Checking has("status") first means a reply without "status" falls through to the
            // error branches instead of throwing. A non-boolean "status" still throws and lands in
            // the catch.
            if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                // A missing "message" throws here, before the fields are cleared, and the catch
                // then dismisses the dialog and shows the generic toast.
                String message = jsonObject.getString("message");
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();

                // Clear input fields
                activity.nameInput.setText("");
                activity.emailInput.setText("");
                activity.phoneInput.setText("");
                activity.nidPassportInput.setText("");
                activity.passwordInput.setText("");
                activity.pinInput.setText("");
                activity.addressInput.setText("");

                // The progress dialog stays up on success. DelayedAddUserAction mode 0 dismisses
                // it after 800 ms, then opens MyUser and finishes this screen. The no-argument
                // Handler posts to the looper of the thread that delivers this response.
                new Handler().postDelayed(new DelayedAddUserAction(activity, 0), 800);
            } else if (jsonObject.has("errors")) {
                JSONObject errors = jsonObject.getJSONObject("errors");

                if (errors.has("email")) {
                    JSONArray emailErrors = errors.getJSONArray("email");
                    // Each setError replaces the previous one, so only the last message stays on
                    // the field. For example, ["taken", "invalid"] leaves "invalid" shown.
                    for (int i = 0; i < emailErrors.length(); i++) {
                        String error = emailErrors.getString(i);
                        activity.emailInput.setError(error);
                    }
                }

                if (errors.has("phone")) {
                    JSONArray phoneErrors = errors.getJSONArray("phone");
                    for (int i = 0; i < phoneErrors.length(); i++) {
                        String error = phoneErrors.getString(i);
                        activity.phoneInput.setError(error);
                    }
                }

                if (errors.has("nid_passport")) {
                    JSONArray nidErrors = errors.getJSONArray("nid_passport");
                    for (int i = 0; i < nidErrors.length(); i++) {
                        String error = nidErrors.getString(i);
                        activity.nidPassportInput.setError(error);
                        // Only the NID/passport errors move focus. Email and phone errors mark
                        // their fields without focusing them.
                        activity.nidPassportInput.requestFocus();
                    }
                }

                // The error branches dismiss the dialog at once, unlike the success branch, which
                // waits for the delayed action.
                activity.progressDialog.dismiss();
            } else if (jsonObject.has("level_error")) {
                Toast.makeText(activity.getApplicationContext(),
                        jsonObject.getString("level_error"),
                        Toast.LENGTH_LONG).show();

                activity.progressDialog.dismiss();
            } else {
                // This is reached by replies with no true status, no "errors" and no
                // "level_error", for example {"status": false}.
                activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(),
                        "An error occurred while processing your request.",
                        Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // This also covers a success reply without "message" and an "errors" entry that is not
            // an object holding arrays of strings.
            e.printStackTrace();
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(),
                    "An error occurred while processing your request.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null networkResponse means no HTTP reply arrived at all, so there is no body to parse.
        if (error.networkResponse != null) {
            String errorMessage = "An error occurred.";
            String sessionError = "";

            try {
                // A body that is not a JSON object makes the constructor throw. errorMessage then
                // keeps "An error occurred." and sessionError stays empty.
                String errorBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                JSONObject errorJson = new JSONObject(errorBody);

                errorMessage = errorJson.optString("message", "An error occurred.");

                if (errorJson.has("errors")) {
                    JSONObject errors = errorJson.getJSONObject("errors");
                    if (errors.has("session")) {
                        sessionError = errors.getString("session");
                    }
                }

            } catch (JSONException e) {
                AppLogger.logError(e, "@@@");
            }

            // On 401 the session dialog receives both texts and the progress dialog. The toast
            // shows sessionError, which is empty when the body had no errors.session.
            if (error.networkResponse.statusCode == 401) {
                activity.sessionDialog.show();
                activity.sessionDialog.showMessage(errorMessage, sessionError);
                activity.sessionDialog.bindAction(activity, activity.progressDialog);
                Toast.makeText(activity, sessionError, Toast.LENGTH_SHORT).show();
                Log.e("@@@", sessionError);
            } else {
                Toast.makeText(activity, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
                Log.e("@@@", "Error: " + errorMessage);
            }
        } else {
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }

        // This runs after every error path. Mode 1 only dismisses the progress dialog, 500 ms
        // later.
        new Handler().postDelayed(new DelayedAddUserAction(activity, 1), 500);
    }
}
