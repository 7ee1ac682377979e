package com.miveto.topup.screens;

import android.content.Context;

import com.android.volley.Response;
import com.miveto.topup.extras.SharedPreferenceManager;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The recharge requests (POST with a body, GET without), sent with the saved bearer token. */
public class GlobalRecharge$3 extends com.android.volley.toolbox.JsonObjectRequest {

    public final SharedPreferenceManager preferences;

    public GlobalRecharge$3(Context activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.preferences = new SharedPreferenceManager(activity);
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(this.preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
