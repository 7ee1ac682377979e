package com.miveto.topup.screens;

import com.android.volley.Response;
import com.miveto.topup.extras.SharedPreferenceManager;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The users and profile screens' requests: JSON with the saved bearer token. */
class UserRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final SharedPreferenceManager preferences;

    public UserRequest(SharedPreferenceManager preferences, int method, String url, JSONObject body,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.preferences = preferences;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        StringBuilder sb = new StringBuilder("Bearer ");

        AppLogger.appendAuthorization(this.preferences, sb, headers, "Authorization");

        return headers;
    }
}
