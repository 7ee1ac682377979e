package com.miveto.topup.screens;

import com.android.volley.Response;
import com.miveto.topup.extras.ApiRequest;

import org.json.JSONObject;

/** SendMoney's POST, sent with the saved bearer token; the other transfer requests extend it. */
public class SendMoney$2 extends ApiRequest {

    public SendMoney$2(TransferScreen screen, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(screen.preferences, 1, url, body, listener, errorListener);
    }
}
