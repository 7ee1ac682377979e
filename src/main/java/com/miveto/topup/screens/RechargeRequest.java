package com.miveto.topup.screens;

import android.content.Context;

import com.android.volley.Response;
import com.miveto.topup.extras.ApiRequest;
import com.miveto.topup.extras.SharedPreferenceManager;

import org.json.JSONObject;

/** The recharge requests (POST with a body, GET without), sent with the saved bearer token. */
public class RechargeRequest extends ApiRequest {

    public RechargeRequest(Context activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(new SharedPreferenceManager(activity), body == null ? 0 : 1, url, body, listener, errorListener);
    }
}
