package com.miveto.topup.screens;

import com.android.volley.Response;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Posts a group message with the saved bearer token. */
public final class GroupActivity$1 extends com.android.volley.toolbox.JsonObjectRequest {

    public final GroupActivity groupActivity;

    public GroupActivity$1(GroupActivity activity, String url, JSONObject body,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.groupActivity = activity;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(this.groupActivity.sessionManager, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
