package com.miveto.topup.screens;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Mode 9: SendMoney's request failed; a 401 opens the session dialog, anything else a toast. */
public final class SendMoneyResponseHandler implements Response.ErrorListener {
    public final int mode;
    public final SendMoney sendMoney;

    public SendMoneyResponseHandler(SendMoney sendMoney, int i) {
        this.mode = i;
        this.sendMoney = sendMoney;
    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        NetworkResponse networkResponse = networkError.networkResponse;
        String message = "Network error: " + networkError.getMessage();
        if (networkResponse != null) {
            JSONObject body = new JSONObject();
            try {
                body = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message = "Error: " + body.optString("message", "An error occurred.");
            if (networkResponse.statusCode == 401) {
                JSONObject errors = body.optJSONObject("errors");
                sendMoney.sessionDialog.show();
                sendMoney.sessionDialog.showMessage(body.optString("message"), errors == null ? "" : errors.optString("session"));
                sendMoney.sessionDialog.bindAction(sendMoney, sendMoney.progressDialog);
                message = null;
            }
        }
        if (message != null) {
            sendMoney.runOnUiThread(new ToastRunnable(sendMoney, message, mode));
        }
        sendMoney.progressDialog.dismiss();
    }
}
