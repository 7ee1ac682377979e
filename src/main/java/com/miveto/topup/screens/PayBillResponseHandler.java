/*
 * Handles PayBill's server answer and Volley's network failures by reading and writing the
 * activity's public form fields and its progress dialog. Every path ends by dismissing the
 * progress dialog: success, refusal, malformed JSON and network error alike.
 */
package com.miveto.topup.screens;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import helpers.AppLogger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/** PayBill's answer (mode 1) or network error (mode 2): success clears the form, a refusal shows "errors" on the amount. */
public final class PayBillResponseHandler implements Response.ErrorListener, Response.Listener<JSONObject> {
    public final PayBill payBill;

    public PayBillResponseHandler(PayBill payBill, int mode) {
        this.payBill = payBill;
    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        // Only Volley's message is shown. No field is cleared, so the form stays filled for
        // another attempt.
        Toast.makeText(payBill, "Network error: " + networkError.getMessage(), Toast.LENGTH_SHORT).show();
        payBill.progressDialog.dismiss();
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String message;
            // getBoolean throws if "status" is missing or not a boolean value. That lands in the
            // catch below, which shows the generic failure toast.
            if (response.getBoolean("status")) {
                message = response.getString("message");
                // All six inputs, the PIN included, are cleared only after a successful payment.
                payBill.accountNumberInput.setText("");
                payBill.billingDateInput.setText("");
                payBill.customerNameInput.setText("");
                payBill.customerNumberInput.setText("");
                payBill.amountInput.setText("");
                payBill.pinInput.setText("");
            } else {
                // A refusal keeps the form as typed and shows the server's "errors" text both on
                // the amount field and in the toast.
                message = response.getString("errors");
                payBill.amountInput.setError(message);
            }
            Toast.makeText(payBill, message, Toast.LENGTH_SHORT).show();
            payBill.progressDialog.dismiss();
        } catch (JSONException e) {
            AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
            payBill.progressDialog.dismiss();
            Toast.makeText(payBill, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
