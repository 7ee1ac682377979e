package com.miveto.topup.screens;

import com.android.volley.Response;

import org.json.JSONObject;

/** PayBill's POST, sent with the saved bearer token as SendMoney$2. */
public final class PayBill$3 extends SendMoney$2 {

    public PayBill$3(PayBill payBill, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(payBill, url, body, listener, errorListener);
    }
}
