package com.miveto.topup.screens;

import com.android.volley.Response;
import com.miveto.topup.extras.SharedPreferenceManager;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LoanActivity$1 extends com.android.volley.toolbox.JsonObjectRequest {

    public final LoanActivity activity;

    public LoanActivity$1(LoanActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        return headers(this.activity.preferences);
    }

    /** Also used by the loan lists' requests. */
    static Map headers(SharedPreferenceManager preferences) {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
