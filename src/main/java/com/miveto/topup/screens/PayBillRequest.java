package com.miveto.topup.screens;

import com.android.volley.Response;

import org.json.JSONObject;

/** PayBill's POST, sent with the saved bearer token as TransferRequest. */
public final class PayBillRequest extends TransferRequest {

    public PayBillRequest(PayBill payBill, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(payBill, url, body, listener, errorListener);
    }
}
