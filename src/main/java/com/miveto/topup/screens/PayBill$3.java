package com.miveto.topup.screens;

import com.android.volley.Response;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** PayBill's POST, sent with the saved bearer token. */
public final class PayBill$3 extends com.android.volley.toolbox.JsonObjectRequest {

    public final PayBill payBill;

    public PayBill$3(PayBill payBill, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.payBill = payBill;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(this.payBill.preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
