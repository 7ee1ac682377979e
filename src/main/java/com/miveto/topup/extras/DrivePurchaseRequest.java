package com.miveto.topup.extras;

import com.android.volley.Response;
import com.miveto.topup.screens.GlobalRecharge$3;

import org.json.JSONObject;

/** DrivePurchase's purchase request: the recharge request, with the sheet's saved bearer token. */
public class DrivePurchaseRequest extends GlobalRecharge$3 {

    public DrivePurchaseRequest(DrivePurchase drivePurchase, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(drivePurchase.getContext(), url, body, listener, errorListener);
    }
}
