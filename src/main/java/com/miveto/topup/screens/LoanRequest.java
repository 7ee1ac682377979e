/*
 * Package-private ApiRequest for a loan application. It is built with LoanActivity's preferences
 * and method code 1 (POST in Volley's numbering), and sends body to url with the given listeners.
 */
package com.miveto.topup.screens;

import com.android.volley.Response;
import com.miveto.topup.extras.ApiRequest;

import org.json.JSONObject;

class LoanRequest extends ApiRequest {

    public LoanRequest(LoanActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(activity.preferences, 1, url, body, listener, errorListener);
    }
}
