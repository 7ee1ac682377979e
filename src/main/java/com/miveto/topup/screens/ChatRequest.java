package com.miveto.topup.screens;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;

import helpers.AppLogger;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The chat screens' loads: a request with the saved bearer token. */
public final class ChatRequest extends com.android.volley.toolbox.JsonObjectRequest {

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

    /** A 401 opens the session dialog; any other error is a toast. */
    public static void showError(Activity activity, Loading loading, VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse == null) {
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            AppLogger.logError(e, "@@@");
        }
        String message = body.optString("message", "An error occurred.");
        if (networkResponse.statusCode == 401) {
            JSONObject errors = body.optJSONObject("errors");
            ResponseMsg responseMsg = new ResponseMsg(activity);
            responseMsg.show();
            responseMsg.showMessage(message, errors == null ? "" : errors.optString("session"));
            responseMsg.bindAction(activity, loading);
        } else {
            Toast.makeText(activity, "Error: " + message, Toast.LENGTH_SHORT).show();
        }
    }
}
