package com.miveto.topup.extras;

import com.android.volley.Response;
import com.miveto.topup.screens.RechargeRequest;

import org.json.JSONObject;

/** DrivePurchase's purchase request: the recharge request, with the sheet's saved bearer token. */
public class DrivePurchaseRequest extends RechargeRequest {

    public DrivePurchaseRequest(DrivePurchase drivePurchase, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(drivePurchase.getContext(), url, body, listener, errorListener);
    }
}
