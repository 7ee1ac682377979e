/*
 * Handles taps on the loan screen: mode 0 submits a loan request, and other modes close the
 * screen. Submission reads the chosen amount and duration from one-element arrays on LoanActivity,
 * turns the duration label into a month count, and posts amount, month and interest as JSON. One
 * LoanResponseListener instance handles success and a second one handles failure.
 */
package com.miveto.topup.screens;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoanClickListener implements View.OnClickListener {
    public final LoanActivity activity;
    public final int mode;

    public LoanClickListener(LoanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:{
            // Each selection slot stays null until a choice is made; the amount is checked first,
            // so if both are missing only the amount prompt appears.
            if (activity.selectedAmount[0] == null) {
                Toast.makeText(activity, "Select loan amount", Toast.LENGTH_SHORT).show();
            } else if (activity.selectedDuration[0] == null) {
                Toast.makeText(activity, "Select duration", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is shown before the request is queued, and LoanResponseListener's
                // error path dismisses it.
                activity.progressDialog.show();

                String amount = activity.selectedAmount[0];
                String month = activity.selectedDuration[0];
                String interest = activity.interest;
                String uri = activity.apiUrl;

                // Replace month values
                if (month.equalsIgnoreCase("6 Months")) month = "6";
                // Only the four listed labels are converted, e.g. "12 Months" becomes "12"; any
                // other label is sent unchanged.
                if (month.equalsIgnoreCase("12 Months")) month = "12";
                if (month.equalsIgnoreCase("18 Months")) month = "18";
                if (month.equalsIgnoreCase("24 Months")) month = "24";

                // Prepare JSON body
                JSONObject body = new JSONObject();
                try {
                    body.put("amount", amount);
                    body.put("month", month);
                    body.put("interest", interest);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                com.android.volley.toolbox.JsonObjectRequest request = new LoanRequest(
                        activity,
                        uri,
                        body,
                        new LoanResponseListener(activity),  // Success listener
                        new LoanResponseListener(activity)   // Error listener
                );
                // Caching is turned off for this request, and the queue's cache is emptied once
                // the request has been added.
                request.setShouldCache(false);
                 com.android.volley.RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(activity.getApplicationContext());
                // Each attempt times out after 10,000 ms, with Volley's default retry count and
                // backoff multiplier.
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10_000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(request);
                requestQueue.getCache().clear();
            }
            break;
        }
            default:{
                this.activity.finish();
                break;
            }
        }
    }
}
