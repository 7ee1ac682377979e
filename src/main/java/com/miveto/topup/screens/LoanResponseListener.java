/*
 * Handles the result of the loan request. On failure it closes the progress dialog, logs the kind
 * of network error and shows a toast. On success it reads "status" and "message" and, after 1800
 * ms, hands the message to DelayedMessageRunnable with mode 0 for a true status or 1 for false.
 */
package com.miveto.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoanResponseListener implements com.android.volley.Response.Listener<JSONObject>,com.android.volley.Response.ErrorListener {
    public final LoanActivity activity;

    public LoanResponseListener(LoanActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
            activity.progressDialog.dismiss();
            if (error instanceof com.android.volley.TimeoutError) {
                Log.e("@@@", "Network timeout error");
            } else if (error instanceof com.android.volley.NoConnectionError) {
                Log.e("@@@", "No internet connection");
            } else {
                Log.e("@@@", "Error2: " + error.toString());
            }
            Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onResponse(JSONObject response) {
            // If either key is missing or status is not a boolean, the delay is skipped and
            // DelayedMessageRunnable runs at once in mode 1 with a fixed text.
            try {
                boolean status = response.getBoolean("status");
                String message = response.getString("message");

                if (status) {
                    // The no-argument Handler posts to the looper of the thread that delivers this
                    // response.
                    new Handler().postDelayed(new DelayedMessageRunnable(activity,message,0), 1800);
                } else {
                    new Handler().postDelayed(new DelayedMessageRunnable(activity,message,1), 1800);
                }
            } catch (JSONException e) {
                helpers.AppLogger.logError(e,
                    new StringBuilder("Error1: "),
                    "@@@");
                new DelayedMessageRunnable(activity, "Request failed. Please try again.", 1).run();
            }

    }
}
