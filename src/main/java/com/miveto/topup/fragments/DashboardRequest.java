/*
 * Sends the dashboard GET with an Authorization header, which AppLogger.appendAuthorization builds
 * from the fragment's stored preferences and a Bearer prefix.
 */
package com.miveto.topup.fragments;

import com.android.volley.Response;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class DashboardRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final DashboardFragment fragment;

    public DashboardRequest(DashboardFragment fragment, String url, Response.Listener<JSONObject> listener, FragmentErrorCallbacks callbacks) {
        super(0, url, null, listener, callbacks);
        this.fragment = fragment;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        StringBuilder sb = new StringBuilder("Bearer ");

        AppLogger.appendAuthorization(this.fragment.preferences, sb, headers, "Authorization");

        return headers;
    }
}
