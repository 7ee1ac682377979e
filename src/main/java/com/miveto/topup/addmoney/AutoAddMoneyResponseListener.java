/*
 * Handles the Volley reply to an AutoAddMoney deposit and reports it through
 * AutoAddMoneyMessageRunnable and the fragment's response dialog. A true status clears the amount
 * field and posts the server message as a success after 100 ms. A false status posts the "errors"
 * text as a failure the same way. Type-0 errors show a session dialog on 401 or a toast otherwise,
 * then post a DelayedAction that dismisses the loading dialog.
 */
package com.miveto.topup.addmoney;

import com.android.volley.VolleyError;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * type only affects onErrorResponse: 0 parses the error body, and any other value shows a fixed
 * message. onResponse behaves the same for every type.
 */
public final class AutoAddMoneyResponseListener implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<JSONObject> {
    public final AutoAddMoney autoAddMoney;
    public final int type;

    public AutoAddMoneyResponseListener(AutoAddMoney autoAddMoney, int type) {
        this.type = type;
        this.autoAddMoney = autoAddMoney;
    }

    @Override

    public final void onErrorResponse(VolleyError error) {
        switch (type) {
            case 0:
                // A null networkResponse means no HTTP reply arrived, so the else branch uses only
                // the Volley error's message.
                com.android.volley.NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    String message = "An error occurred.";
                    String session = "";
                    try {
                        JSONObject errorObj = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
                        message = errorObj.optString("message", "An error occurred.");
                        if (errorObj.has("errors")) {
                            JSONObject nested = errorObj.getJSONObject("errors");
                            if (nested.has("session")) {
                                session = nested.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON leaves the default message and an empty session,
                        // and the 401 check still runs.
                        AppLogger.logError(e, "@@@");
                    }
                    // On a 401 the session dialog is bound through getActivity() and the toast
                    // shows the session, which may be empty.
                    if (networkResponse.statusCode == 401) {
                        autoAddMoney.responseMsg.show();
                        autoAddMoney.responseMsg.showMessage(message, session);
                        autoAddMoney.responseMsg.bindAction(autoAddMoney.getActivity(), autoAddMoney.loadingDialog);
                        Toast.makeText(autoAddMoney.getContext(), session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        // For example, a message of "Invalid amount" becomes the toast and log
                        // text "Error: Invalid amount".
                        String errorText = "Error: ".concat(message);
                        Toast.makeText(autoAddMoney.getContext(), errorText, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", errorText);
                    }
                } else {
                    String networkErrorText = "Network error: " + error.getMessage();
                    Toast.makeText(autoAddMoney.getContext(), networkErrorText, Toast.LENGTH_SHORT).show();
                    Log.e("@@@", networkErrorText);
                }
                // Posted in every type-0 case, including 401. DelayedAction type 4 casts target to
                // AutoAddMoney and dismisses its loading dialog after 100 ms.
                new Handler().postDelayed(new DelayedAction(4, autoAddMoney), 100L);
                return;
            default:

                // Other types dismiss the dialog at once, so no DelayedAction is posted here.
                autoAddMoney.loadingDialog.dismiss();
                Log.e("@@@", "Error2: " + error.toString());
                Toast.makeText(autoAddMoney.getContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A missing "status", or a false status without "errors", throws; the catch logs it and
            // shows the failure dialog, which dismisses the loading dialog.
            if (response.getBoolean("status")) {
                String message = response.getString("message");
                // The amount field is cleared before the success dialog is posted, so the field is
                // already empty when the dialog appears.
                autoAddMoney.amountInput.setText("");
                new Handler().postDelayed(new AutoAddMoneyMessageRunnable(autoAddMoney, message, 0), 100L);
            }else {
                String errors = response.getString("errors");
                new Handler().postDelayed(new AutoAddMoneyMessageRunnable(autoAddMoney, errors, 1), 100L);
            }
        } catch (JSONException e) {
            AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
            // Run directly rather than posted, so the failure dialog appears at once.
            new AutoAddMoneyMessageRunnable(autoAddMoney, "Request failed. Please try again.", 1).run();
        }
    }
}
