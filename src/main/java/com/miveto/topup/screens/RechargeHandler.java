/*
 * Drives a mobile recharge on the GlobalRecharge screen. onClick checks the number, amount and
 * PIN, shows the progress dialog and posts number, amount and operator as JSON, with a new
 * RechargeHandler in mode 2 for success and another in mode 3 for failure. onResponse clears the
 * form or flags the amount field, depending on the server's status. onErrorResponse either decodes
 * a JSON error body (mode 1) or shows the raw Volley message. Each result path closes the progress
 * dialog, either directly or through a DismissDialogRunnable posted 100 ms later.
 */
package com.miveto.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.miveto.topup.extras.Helper;
import com.miveto.topup.utils.Fields;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class RechargeHandler implements android.view.View.OnClickListener, com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<JSONObject> {
    /**
     * The mode selects only the onErrorResponse branch; onClick and onResponse behave the same for
     * every mode.
     */
    public final int mode;
    public final GlobalRecharge activity;
    public RechargeHandler(GlobalRecharge activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    public void onClick(android.view.View view) {
    String number = Fields.text(activity.numberInput);
    String amount = Fields.text(activity.amountInput);

    // Validation
    if (number.isEmpty()) {
        activity.numberInput.setError("Required...");
        activity.numberInput.requestFocus();
        return;
    }
    if (amount.isEmpty()) {
        activity.amountInput.setError("Required...");
        activity.amountInput.requestFocus();
        return;
    }
    if (activity.pin == null) {
        Toast.makeText(activity, "Enter your pin", Toast.LENGTH_SHORT).show();
        return;
    }
    // The entered PIN is compared case-insensitively with "user_pin" from the session preferences,
    // and a mismatch stops the request with a toast.
    if (!activity.pin.equalsIgnoreCase(activity.sessionManager.prefs.getString("user_pin", ""))) {
        Toast.makeText(activity, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
        return;
    }

    // Show progress dialog
    Helper.hideKeyboard(activity);
    activity.progressDialog.show();

    JSONObject payload = new JSONObject();
    try {
        payload.put("number", number);
        payload.put("amount", amount);
        payload.put("operator", activity.operator);
    } catch (JSONException e) {
        throw new RuntimeException(e);
    }

    // Execute request
    com.android.volley.toolbox.JsonObjectRequest request = new RechargeRequest(
            activity,
            activity.apiUrl,
            payload,
            new RechargeHandler(activity, 2),
            new RechargeHandler(activity, 3)
    );

    // A new request queue is built on each click; each attempt times out after 10,000 ms, with
    // Volley's default retries and backoff.
    com.android.volley.RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(activity);
    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10_000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    requestQueue.add(request);

}
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        switch (this.mode){
            // Mode 1 reads the error body as UTF-8 JSON: "message" falls back to "An error
            // occurred.", and errors.session is kept when present. If parsing fails, whatever was
            // read before the failure is kept. A DismissDialogRunnable then closes the dialog
            // after 100 ms for every outcome.
            case 1:{
                com.android.volley.NetworkResponse response = error.networkResponse;
                // With no network response there is no body or status code to read, so only the
                // Volley message is shown.
                if (response != null) {
                    String errorMessage = "An error occurred.";
                    String errorSession = "";
                    try {
                        // Parse the JSON response body
                        String jsonString = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject errorObject = new JSONObject(jsonString);

                        // Extract 'message' and 'errors'
                        errorMessage = errorObject.optString("message", "An error occurred.");
                        if (errorObject.has("errors")) {
                            JSONObject errorsObject = errorObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                errorSession = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Check the status code
                    if (response.statusCode == 401) {
                        // Handle unauthorized error
                        activity.sessionDialog.show();
                        // For a 401, the session dialog shows both texts and is bound to this
                        // activity and its progress dialog; any other status gets only the message
                        // toast.
                        activity.sessionDialog.showMessage(errorMessage, errorSession);
                        activity.sessionDialog.bindAction(activity, activity.progressDialog);
                        Toast.makeText(activity, errorSession, Toast.LENGTH_SHORT).show();
                    } else {
                        // Show a generic error message
                        Toast.makeText(activity, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Fallback for general errors
                    Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Dismiss the dialog after a short delay
                new Handler().postDelayed(new DismissDialogRunnable(activity,0), 100);
                break;
            }
            default:{
                // Modes other than 1, including the mode 3 failure listener registered in onClick,
                // close the dialog at once and show the raw Volley message.
                activity.progressDialog.dismiss();
                Log.e("@@@", "Error1: " + error.getMessage());
                Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
            try {
                // "status" must be a boolean; if the key is missing or of the wrong type, the
                // catch runs and closes the dialog immediately.
                boolean status = response.getBoolean("status");
                if (status) {
                    String message = response.getString("message");
                    // Success clears the number, the amount and all four PIN digit fields, and the
                    // toast with the server message follows 100 ms later.
                    activity.numberInput.setText("");
                    activity.amountInput.setText("");
                    activity.pinInput1.setText("");
                    activity.pinInput2.setText("");
                    activity.pinInput3.setText("");
                    activity.pinInput4.setText("");
                    new Handler().postDelayed(new ShowToastRunnable(activity,message,0), 100);
                } else {
                    // On failure, "errors" is read as a string and shown both as the amount
                    // field's inline error and as a toast; a missing "errors" key goes to the
                    // catch instead.
                    String message = response.getString("errors");
                    activity.amountInput.setError(message);
                    new Handler().postDelayed(new ShowToastRunnable(activity,message,1), 100);
                }
                // Both outcomes post the dismissal with the same 100 ms delay as the toast.
                new Handler().postDelayed(new DismissDialogRunnable(activity,1), 100);

            } catch (JSONException e) {
                helpers.AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }


}
