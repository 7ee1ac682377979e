package com.miveto.topup.screens;

import com.android.volley.Response;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** SendMoney's POST, sent with the saved bearer token; the other transfer requests extend it. */
public class SendMoney$2 extends com.android.volley.toolbox.JsonObjectRequest {

    public final TransferScreen screen;

    public SendMoney$2(TransferScreen screen, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.screen = screen;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(screen.preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
