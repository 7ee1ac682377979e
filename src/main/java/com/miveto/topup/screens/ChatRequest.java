package com.miveto.topup.screens;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.extras.SharedPreferenceManager;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The chat screens' requests: with the saved bearer token. */
public class ChatRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final SharedPreferenceManager preferences;

    public ChatRequest(SharedPreferenceManager preferences, int method, String url, JSONObject body,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.preferences = preferences;
        setShouldCache(false);
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(this.preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }

    /** Queues a GET of url whose answer and error both go to listener. */
    public static <L extends Response.Listener<JSONObject> & Response.ErrorListener> void load(Context context,
            SharedPreferenceManager preferences, String url, L listener) {
        Volley.newRequestQueue(context).add(new ChatRequest(preferences, 0, url, null, listener, listener));
    }
}
