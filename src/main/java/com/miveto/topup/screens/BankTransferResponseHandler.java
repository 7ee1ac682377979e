/*
 * Reports the outcome of a bank transfer request on the BankTransfer screen. onResponse ignores
 * the mode. It clears the form and toasts the server message on a true status, or shows the
 * "errors" text on the amount field and in a toast. onErrorResponse uses the mode: 0 parses the
 * error body and opens the session dialog on HTTP 401, while any other mode, including modes 1 and
 * 2 passed by PendingTask, shows only a network-error toast. Every path of both methods dismisses
 * the screen's progress dialog.
 */
package com.miveto.topup.screens;

import android.os.Handler;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import helpers.AppLogger;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;

public final class BankTransferResponseHandler implements com.android.volley.Response.ErrorListener, Response.Listener<JSONObject> {
    /**
     * Mode 0 gives detailed error-body handling in onErrorResponse. Every other value gives the
     * short toast.
     */
    public final int mode;
    public final BankTransfer transfer;

    public BankTransferResponseHandler(BankTransfer transfer, int mode) {
        this.mode = mode;
        this.transfer = transfer;
    }

    @Override
    public void onErrorResponse(VolleyError networkError) {

        switch (mode) {
            // Label order has no effect here: mode 0 still reaches case 0, and only other values
            // come here.
            default:
                Toast.makeText(transfer, "Network error: " + networkError.getMessage(), Toast.LENGTH_SHORT).show();
                transfer.progressDialog.dismiss();
                return;

            case 0:
                // A null value means no HTTP reply arrived, for example on a timeout or with no
                // connection.
                NetworkResponse networkResponse = networkError.networkResponse;
                if (networkResponse != null) {
                    String errorMessage = "An error occurred.";
                    String sessionError = "";

                    try {
                        String errorBody = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(errorBody);
                        // optString keeps "An error occurred." when the body has no "message".
                        errorMessage = jsonObject.optString("message", errorMessage);

                        if (jsonObject.has("errors")) {
                            JSONObject errors = jsonObject.getJSONObject("errors");
                            if (errors.has("session")) {
                                sessionError = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {

                        // On a parse failure the defaults are kept, and the status-code check
                        // below still runs.
                        e.printStackTrace();
                    }
                    if (networkResponse.statusCode == 401) {
                        transfer.sessionDialog.show();
                        transfer.sessionDialog.showMessage(errorMessage, sessionError);
                        transfer.sessionDialog.bindAction(transfer, transfer.progressDialog);
                        // sessionError is empty when the body lacked errors.session, so this toast
                        // can be blank.
                        Toast.makeText(transfer, sessionError, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(transfer, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(transfer, "Network error: " + networkError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                transfer.progressDialog.dismiss();
                return;
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // getBoolean throws when "status" is missing or is not a boolean. The catch below logs,
            // dismisses the dialog and shows a failure toast.
            if (response.getBoolean("status")) {
                // A missing "message" throws before any field is cleared, and the catch handles
                // it.
                String message = response.getString("message");
                // All inputs are cleared, including the four PIN digit fields, so the next
                // transfer starts from an empty form.
                transfer.accountNameInput.setText("");
                transfer.accountNumberInput.setText("");
                transfer.districtInput.setText("");
                transfer.referenceInput.setText("");
                transfer.amountInput.setText("");
                transfer.pinDigitInput1.setText("");
                transfer.pinDigitInput2.setText("");
                transfer.pinDigitInput3.setText("");
                transfer.pinDigitInput4.setText("");
                // The message appears 100 ms later through ShowMessageRunnable, after the dialog
                // below has been dismissed.
                new Handler().postDelayed(new ShowMessageRunnable(transfer, message, 0), 100);
            } else {
                // The same "errors" text is shown as the amount field's error and as a delayed
                // toast.
                String errors = response.getString("errors");
                transfer.amountInput.setError(errors);
                new Handler().postDelayed(new ShowMessageRunnable(transfer, errors, 1), 100);
            }
            transfer.progressDialog.dismiss();
            return;
        } catch (JSONException e) {

            AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
            transfer.progressDialog.dismiss();
            Toast.makeText(transfer, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
