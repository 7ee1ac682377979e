package com.miveto.topup.screens;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;

import helpers.AppLogger;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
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

    /** A 401 opens the session dialog; any other error is a toast. */
    public static void showError(Activity activity, Loading loading, VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        try {
            JSONObject body = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
            if (networkResponse.statusCode == 401) {
                ResponseMsg responseMsg = new ResponseMsg(activity);
                responseMsg.show();
                responseMsg.showMessage(body.getString("message"), body.getJSONObject("errors").getString("session"));
                responseMsg.bindAction(activity, loading);
            } else {
                Toast.makeText(activity, "Error: " + body.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException | JSONException e) {
            // no answer, or not the JSON error body
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
