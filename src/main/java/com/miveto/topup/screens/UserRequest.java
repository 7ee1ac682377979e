package com.miveto.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.SharedPreferenceManager;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** GET without a body, else POST; with the saved bearer token. */
class UserRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final SharedPreferenceManager preferences;

    public <L extends Response.Listener<JSONObject> & Response.ErrorListener> UserRequest(AppCompatActivity screen, String url, JSONObject body, L listener) {
        super(url, body, listener, listener);
        preferences = new SharedPreferenceManager(screen);
    }

    /** Shows the screen's Loading and queues the call. */
    static <L extends Response.Listener<JSONObject> & Response.ErrorListener> void send(AppCompatActivity screen, Loading progressDialog, String url, JSONObject body, L listener) {
        progressDialog.show();
        UserRequest request = new UserRequest(screen, url, body, listener);
        request.setShouldCache(false);
        Volley.newRequestQueue(screen).add(request);
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        StringBuilder sb = new StringBuilder("Bearer ");

        AppLogger.appendAuthorization(this.preferences, sb, headers, "Authorization");

        return headers;
    }
}
