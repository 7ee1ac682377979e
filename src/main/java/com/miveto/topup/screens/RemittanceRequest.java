/*
 * Request subclass that handles its own outcome by overriding deliverResponse and deliverError.
 * Neither override calls the superclass, so the null listeners given to TransferRequest are never
 * reached. Both overrides first post PendingTask mode 8 on the main looper. The response path then
 * updates RemittanceActivity's form and toasts, and the error path may toast.
 */
package com.miveto.topup.screens;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/** RemittanceActivity's POST (bearer header as TransferRequest) and its answer; PendingTask 8 dismisses the dialog. */
public final class RemittanceRequest extends TransferRequest {

    public final RemittanceActivity remittanceActivity;

    public RemittanceRequest(RemittanceActivity remittanceActivity, String url, JSONObject body) {
        super(remittanceActivity, url, body, null, null);
        this.remittanceActivity = remittanceActivity;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Posted to the main looper's queue, so the task runs only after this method has returned.
        new Handler(Looper.getMainLooper()).post(new PendingTask(8, this));
        String message;
        // optBoolean returns false for a missing or non-boolean status. Such an answer takes the
        // refusal branch, where a missing "errors" gives "".
        if (response.optBoolean("status")) {
            message = response.optString("message");
            remittanceActivity.receiverInput.setText("");
            remittanceActivity.accountInput.setText("");
            remittanceActivity.amountInput.setText("");
            remittanceActivity.pinInput.setText("");
        } else {
            message = response.optString("errors");
            remittanceActivity.amountInput.setError(message);
        }
        Toast.makeText(remittanceActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deliverError(VolleyError error) {
        new Handler(Looper.getMainLooper()).post(new PendingTask(8, this));
        // A toast appears when there is no HTTP response at all, or when errorBody returns a body
        // because the status was not 401. A 401 makes errorBody open the session dialog and return
        // null, so no toast is shown.
        if (error.networkResponse == null || SendMoneyResponseHandler.errorBody(error, remittanceActivity) != null) {
            Toast.makeText(remittanceActivity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
