package com.miveto.topup.screens;

import com.android.volley.Response;
import com.miveto.topup.extras.ApiRequest;

import org.json.JSONObject;

class LoanActivity$1 extends ApiRequest {

    public LoanActivity$1(LoanActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(activity.preferences, 1, url, body, listener, errorListener);
    }
}
