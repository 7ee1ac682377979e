package com.miveto.topup.screens;

import com.android.volley.Response;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** BankTransfer's POST, sent with the saved bearer token. */
public final class BankTransfer$3 extends com.android.volley.toolbox.JsonObjectRequest {

    public final BankTransfer bankTransfer;

    public BankTransfer$3(BankTransfer bankTransfer, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.bankTransfer = bankTransfer;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(this.bankTransfer.preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
