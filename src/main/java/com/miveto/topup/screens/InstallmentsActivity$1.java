package com.miveto.topup.screens;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.miveto.topup.model.Installment;

import helpers.AppLogger;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Loads the installments and fills the screen's list; PendingTask 5 then dismisses the dialog. */
public class InstallmentsActivity$1 extends com.android.volley.toolbox.JsonObjectRequest {

    public final InstallmentsActivity installmentsActivity;

    public InstallmentsActivity$1(InstallmentsActivity activity, String url) {
        super(0, url, null, null, null);
        this.installmentsActivity = activity;
        setShouldCache(false);
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AppLogger.appendAuthorization(this.installmentsActivity.preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        InstallmentsActivity activity = this.installmentsActivity;
        try {
            JSONArray data = response.getJSONArray("data");
            activity.installments.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                Installment installment = new Installment();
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
        new Handler().postDelayed(new PendingTask(4, this), 500);
    }

    @Override
    public void deliverError(VolleyError error) {
        InstallmentsActivity activity = this.installmentsActivity;
        activity.progressDialog.dismiss();
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            try {
                JSONObject body = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                activity.responseMsg.show();
                activity.responseMsg.showMessage(body.getString("message"), body.getJSONObject("errors").getString("session"));
                activity.responseMsg.bindAction(activity, activity.progressDialog);
            } catch (JSONException e) {
                AppLogger.logError(e, "@@@");
            }
        } else {
            Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
