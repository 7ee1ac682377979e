/*
 * An ApiRequest built from GroupActivity's sessionManager with method code 1, which is POST in
 * Volley's Request.Method. It sends body to url and reports to the given listeners.
 */
package com.miveto.topup.screens;

import com.android.volley.Response;
import com.miveto.topup.extras.ApiRequest;

import org.json.JSONObject;

/** Posts a group message with the saved bearer token. */
public final class GroupMessageRequest extends ApiRequest {

    public GroupMessageRequest(GroupActivity activity, String url, JSONObject body,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(activity.sessionManager, 1, url, body, listener, errorListener);
    }
}
