package com.miveto.topup.screens;

import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.model.LoanRecords;

import helpers.AppLogger;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanRecordsActivity$1 extends com.android.volley.toolbox.JsonObjectRequest {

    public final LoanRecordsActivity loanRecordsActivity;

    public LoanRecordsActivity$1(LoanRecordsActivity activity, String url) {
        super(0, url, null, null, null);
        this.loanRecordsActivity = activity;
        setShouldCache(false);
    }

    @Override
    public final Map getHeaders() {
        return LoanActivity$1.headers(this.loanRecordsActivity.preferences);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        LoanRecordsActivity activity = this.loanRecordsActivity;
        try {
            JSONArray data = response.getJSONArray("data");
            activity.loanRecords.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                LoanRecords record = new LoanRecords();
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
        new Handler().postDelayed(new PendingTask(5, this), 500);
    }

    @Override
    public void deliverError(VolleyError error) {
        showError(this.loanRecordsActivity, this.loanRecordsActivity.progressDialog, this.loanRecordsActivity.responseMsg, error);
    }

    /** Also InstallmentsActivity$1's: ResponseMsg for a 401. */
    static void showError(AppCompatActivity activity, Loading progressDialog, ResponseMsg responseMsg, VolleyError error) {
        progressDialog.dismiss();
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            try {
                JSONObject body = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                responseMsg.show();
                responseMsg.showMessage(body.getString("message"), body.getJSONObject("errors").getString("session"));
                responseMsg.bindAction(activity, progressDialog);
            } catch (JSONException e) {
                AppLogger.logError(e, "@@@");
            }
        } else {
            Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
