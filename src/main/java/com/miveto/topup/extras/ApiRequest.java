package com.miveto.topup.extras;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The screens' requests, sent with the saved bearer token as DashboardRequest is. */
public class ApiRequest extends JsonObjectRequest {

    public final SharedPreferenceManager preferences;

    public ApiRequest(SharedPreferenceManager preferences, int method, String url, JSONObject body,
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
    public static <L extends Response.Listener<JSONObject> & Response.ErrorListener> void load(Context context, String url, L listener) {
        Volley.newRequestQueue(context).add(new ApiRequest(new SharedPreferenceManager(context), 0, url, null, listener, listener));
    }

    /** Shows loading and queues a GET (no body) or a POST of body; answer and error go to listener. */
    public static <L extends Response.Listener<JSONObject> & Response.ErrorListener> void send(Context context, Loading loading, String url, JSONObject body, L listener) {
        loading.show();
        Volley.newRequestQueue(context).add(new ApiRequest(new SharedPreferenceManager(context), body == null ? 0 : 1, url, body, listener, listener));
    }
}
