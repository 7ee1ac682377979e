package com.miveto.topup.extras;

import com.android.volley.Response;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** DrivePurchase's purchase request, sent with the saved bearer token. */
public class DrivePurchaseRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final DrivePurchase drivePurchase;

    public DrivePurchaseRequest(DrivePurchase drivePurchase, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.drivePurchase = drivePurchase;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(this.drivePurchase.preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
