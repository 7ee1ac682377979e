package com.miveto.topup.addmoney;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** The deposit request's answer and error (the callers' type 2/3 is unused). */
public final class BankGatewayListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final BankGatewayActivity activity;

    public BankGatewayListener(BankGatewayActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        activity.loadingDialog.dismiss();
        try {
            if (response.getBoolean("status")) {
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, response.getString("errors"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse == null) {
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject errorObj;
        try {
            errorObj = new JSONObject(new String(networkResponse.data));
        } catch (JSONException e) {
            errorObj = new JSONObject();
        }
        String message = errorObj.optString("message", "An error occurred.");
        JSONObject nested = errorObj.optJSONObject("errors");
        String session = nested == null ? "" : nested.optString("session");
        if (networkResponse.statusCode == 401) {
            activity.responseMsg.show();
            activity.responseMsg.showMessage(message, session);
            activity.responseMsg.bindAction(activity, activity.loadingDialog);
            Toast.makeText(activity, session, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Error: " + message, Toast.LENGTH_SHORT).show();
        }
    }
}
