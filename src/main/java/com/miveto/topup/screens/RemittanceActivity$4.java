package com.miveto.topup.screens;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import helpers.AppLogger;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RemittanceActivity's POST (bearer header) and its answer: PendingTask 8 dismisses the dialog,
 * the message or "errors" is shown; a 401 opens the session dialog.
 */
public final class RemittanceActivity$4 extends com.android.volley.toolbox.JsonObjectRequest {

    public final RemittanceActivity remittanceActivity;

    public RemittanceActivity$4(RemittanceActivity remittanceActivity, String url, JSONObject body) {
        super(1, url, body, null, null);
        this.remittanceActivity = remittanceActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(remittanceActivity.preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new PendingTask(8, this));
        String message;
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
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.statusCode == 401) {
            JSONObject errors = new JSONObject();
            String message = "";
            try {
                JSONObject body = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
                message = body.optString("message");
                errors = body.getJSONObject("errors");
            } catch (JSONException e) {
                AppLogger.logError(e, "@@@");
            }
            remittanceActivity.sessionDialog.show();
            remittanceActivity.sessionDialog.showMessage(message, errors.optString("session"));
            remittanceActivity.sessionDialog.bindAction(remittanceActivity, remittanceActivity.progressDialog);
        } else {
            Toast.makeText(remittanceActivity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
