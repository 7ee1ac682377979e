/*
 * Handles the answer to BankGatewayActivity's deposit POST. An accepted deposit shows the server
 * message and closes the activity, a refused one shows the server's errors text, and network
 * errors go to the activity's ResponseMsg.
 */
package com.miveto.topup.addmoney;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** The deposit request's answer and error (the callers' type 2/3 is unused). */
public final class BankGatewayListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final BankGatewayActivity activity;

    public BankGatewayListener(BankGatewayActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        activity.loadingDialog.dismiss();
        try {
            // status, and then message or errors, must be present. A missing key throws
            // JSONException, which is only logged, so no toast appears and the activity stays
            // open.
            if (response.getBoolean("status")) {
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, response.getString("errors"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // onResponse dismisses the dialog itself; on errors the dialog is passed to showError
        // along with the activity.
        activity.responseMsg.showError(activity, activity.loadingDialog, error);
    }
}
