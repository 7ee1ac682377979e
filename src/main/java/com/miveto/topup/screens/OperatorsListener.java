/*
 * Appends each name from the response's "operators" array to GlobalRecharge's shared operators
 * list and refreshes its adapter so the new names appear. Whether parsing succeeds or throws, a
 * PendingTask in mode 2 is then posted with a 100 ms delay.
 */
package com.miveto.topup.screens;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Fills GlobalRecharge's operator list from the backend's answer, then dismisses its dialog (PendingTask 2). */
public class OperatorsListener implements Response.Listener<JSONObject> {

    public final GlobalRecharge globalRecharge;

    public OperatorsListener(GlobalRecharge globalRecharge) {
        this.globalRecharge = globalRecharge;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray operators = response.getJSONArray("operators");
            // Names are appended without clearing the list first. A JSONException partway through
            // keeps the names already added but skips the adapter refresh.
            for (int i = 0; i < operators.length(); i++) {
                globalRecharge.operators.add(operators.getJSONObject(i).getString("name"));
            }
            globalRecharge.operatorAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            helpers.AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
        }
        // This sits outside the try/catch, so it runs after both a full parse and a parse failure.
        new Handler().postDelayed(new PendingTask(2, this), 100);
    }
}
