/*
 * An ApiRequest with method code 0 (GET in Volley's numbering) for InstallmentsActivity. It
 * handles its own results by overriding deliverResponse and deliverError, so its listeners are
 * passed as null. On success it rebuilds the activity's installments from the "data" array,
 * notifies the adapter, and posts PendingTask 4 after 500 ms. On failure it shows the error
 * through responseMsg with the progress dialog.
 */
package com.miveto.topup.screens;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.miveto.topup.extras.ApiRequest;
import com.miveto.topup.model.Installment;

import helpers.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallmentsRequest extends ApiRequest {

    public final InstallmentsActivity activity;

    public InstallmentsRequest(InstallmentsActivity activity, String url) {
        super(activity.preferences, 0, url, null, null, null);
        this.activity = activity;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            // Cleared only after "data" is found, so a response without that array keeps the old
            // list. A bad row stops the loop after the earlier rows are added and skips the
            // adapter notification.
            activity.installments.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                Installment installment = new Installment();
                // Row fields map by name: "bill_no" as an int; "amount", "last_date" and "status"
                // as strings.
                installment.billNo = row.getInt("bill_no");
                installment.amount = row.getString("amount");
                installment.lastDate = row.getString("last_date");
                installment.status = row.getString("status");
                activity.installments.add(installment);
            }
            activity.installmentAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        // Reached after a parse error as well as on success.
        new Handler().postDelayed(new PendingTask(4, this), 500);
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.responseMsg.showError(activity, activity.progressDialog, error);
    }
}
