/*
 * An ApiRequest with method code 0 (GET in Volley's numbering) for LoanRecordsActivity. It
 * overrides deliverResponse and deliverError instead of taking listeners. On success it rebuilds
 * loanRecords from the "data" array, notifies the adapter, and posts PendingTask 5 after 500 ms.
 * On failure it shows the error through responseMsg with the progress dialog.
 */
package com.miveto.topup.screens;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.miveto.topup.extras.ApiRequest;
import com.miveto.topup.model.LoanRecords;

import helpers.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanRecordsRequest extends ApiRequest {

    public final LoanRecordsActivity activity;

    public LoanRecordsRequest(LoanRecordsActivity activity, String url) {
        super(activity.preferences, 0, url, null, null, null);
        this.activity = activity;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            // Cleared only once "data" exists. A failing row keeps the rows before it and skips
            // notifyDataSetChanged.
            activity.loanRecords.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                LoanRecords record = new LoanRecords();
                // The row {"id":3,"amount":5000,"paid":2,"month":6} gives id 3, count 5000,
                // progress 2 and total 6. "details" and "status" are copied as strings.
                record.id = row.getInt("id");
                record.count = row.getInt("amount");
                record.status = row.getString("status");
                record.progress = row.getInt("paid");
                record.total = row.getInt("month");
                record.details = row.getString("details");
                activity.loanRecords.add(record);
            }
            activity.loanRecordsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        // Runs after a JSON error as well as on success.
        new Handler().postDelayed(new PendingTask(5, this), 500);
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.responseMsg.showError(activity, activity.progressDialog, error);
    }
}
