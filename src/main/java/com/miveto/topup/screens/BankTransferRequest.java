package com.miveto.topup.screens;

import com.android.volley.Response;

import org.json.JSONObject;

/** BankTransfer's POST, sent with the saved bearer token as TransferRequest. */
public final class BankTransferRequest extends TransferRequest {

    public BankTransferRequest(BankTransfer bankTransfer, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(bankTransfer, url, body, listener, errorListener);
    }
}
