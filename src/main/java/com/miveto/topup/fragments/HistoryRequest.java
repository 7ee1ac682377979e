/*
 * Sends the history GET with an Authorization header built by AppLogger.appendAuthorization from
 * the fragment's preferences and a Bearer prefix.
 */
package com.miveto.topup.fragments;

import com.android.volley.Response;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class HistoryRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final HistoryFragment fragment;

    public HistoryRequest(HistoryFragment fragment, String url, Response.Listener<JSONObject> listener, FragmentErrorCallbacks callbacks) {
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
