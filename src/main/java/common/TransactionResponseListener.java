/*
 * Handles the JSON reply to a send-money request. It closes the sending screen's progress dialog,
 * then either passes the transaction id, account number and amount on to the confirmation screen
 * or shows the server's error text. The constructor captures the screen and the request values,
 * and onResponse is the only reader.
 */
package common;

import android.content.Intent;

import com.android.volley.Response;
import com.miveto.topup.screens.ConfirmScreenActivity;
import com.miveto.topup.screens.SendMoney;
import com.miveto.topup.screens.ToastRunnable;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** SendMoney's answer: a success opens ConfirmScreenActivity, a refusal toasts "errors" (ToastRunnable type 6). */
public final class TransactionResponseListener implements Response.Listener<JSONObject> {
    public final SendMoney sendMoney;
    public final String accountNumber;
    public final String amount;
    public final int type;

    public TransactionResponseListener(SendMoney sendMoney, String accountNumber, String amount, int type) {
        this.sendMoney = sendMoney;
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.type = type;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Dismissing happens before any JSON read, so the dialog closes on success, on refusal and
        // when a key is missing.
        sendMoney.progressDialog.dismiss();
        try {
            if (response.getBoolean("status")) {
                Intent intent = new Intent(sendMoney, ConfirmScreenActivity.class);
                intent.putExtra("transaction_id", response.getString("transaction_id"));
                intent.putExtra("number", accountNumber);
                intent.putExtra("amount", amount);
                sendMoney.startActivity(intent);
                // Finishing SendMoney after starting the confirmation screen removes the send form
                // from the back stack.
                sendMoney.finish();
            } else {
                sendMoney.runOnUiThread(new ToastRunnable(sendMoney, response.getString("errors"), type));
            }
        } catch (JSONException e) {
            // A missing "status", "transaction_id" or "errors" key is only logged, so the user
            // sees no toast and no new screen.
            AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
        }
    }
}
