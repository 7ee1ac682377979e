/*
 * Turns a failed send-money request into user feedback and provides errorBody, which
 * RemittanceRequest also uses. errorBody parses the HTTP error body as JSON. For status 401 it
 * drives the screen's session dialog and returns null, so callers skip their own toast.
 * onErrorResponse posts at most one message as a ToastRunnable on the UI thread and always
 * dismisses the progress dialog.
 */
package com.miveto.topup.screens;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Mode 9: SendMoney's request failed; a 401 opens the session dialog, anything else a toast. */
public final class SendMoneyResponseHandler implements Response.ErrorListener {
    public final int mode;
    public final SendMoney sendMoney;

    public SendMoneyResponseHandler(SendMoney sendMoney, int mode) {
        this.mode = mode;
        this.sendMoney = sendMoney;
    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        String message = "Network error: " + networkError.getMessage();
        // For example, a 500 with {"message":"Limit"} gives "Error: Limit", and a body without
        // "message" gives "Error: An error occurred." A 401 gives null, so no toast is shown.
        if (networkError.networkResponse != null) {
            JSONObject body = errorBody(networkError, sendMoney);
            message = body == null ? null : "Error: " + body.optString("message", "An error occurred.");
        }
        if (message != null) {
            sendMoney.runOnUiThread(new ToastRunnable(sendMoney, message, mode));
        }
        sendMoney.progressDialog.dismiss();
    }

    /** The error's JSON body, or null after a 401 opened screen's session dialog. */
    static JSONObject errorBody(VolleyError error, TransferScreen screen) {
        // A body that is not valid JSON leaves this empty object. Callers still get a non-null
        // body, and optString falls back to its defaults.
        JSONObject body = new JSONObject();
        try {
            body = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (error.networkResponse.statusCode != 401) {
            return body;
        }
        JSONObject errors = body.optJSONObject("errors");
        screen.sessionDialog.show();
        // A 401 without an "errors" object passes "" as the session text.
        screen.sessionDialog.showMessage(body.optString("message"), errors == null ? "" : errors.optString("session"));
        screen.sessionDialog.bindAction(screen, screen.progressDialog);
        return null;
    }
}
