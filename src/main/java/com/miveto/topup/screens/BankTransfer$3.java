package com.miveto.topup.screens;

import com.android.volley.Response;

import org.json.JSONObject;

/** BankTransfer's POST, sent with the saved bearer token as SendMoney$2. */
public final class BankTransfer$3 extends SendMoney$2 {

    public BankTransfer$3(BankTransfer bankTransfer, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(bankTransfer, url, body, listener, errorListener);
    }
}
