package com.miveto.topup.screens;

import com.android.volley.Response;
import com.miveto.topup.extras.ApiRequest;

import org.json.JSONObject;

/** SendMoney's POST, sent with the saved bearer token; the other transfer requests extend it. */
public class TransferRequest extends ApiRequest {

    public TransferRequest(TransferScreen screen, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(screen.preferences, 1, url, body, listener, errorListener);
    }
}
