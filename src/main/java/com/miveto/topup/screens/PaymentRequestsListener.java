/*
 * Turns the payment-request listing into HistoryItem rows on History's shared historyItems list
 * and refreshes its adapter. Each row's nested "details" object is flattened into a string map.
 * The follow-up task goes to this listener on the parse path. On a network failure it goes to the
 * History screen instead, and the error is shown through a new ResponseMsg.
 */
package com.miveto.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.miveto.topup.model.HistoryItem;
import com.miveto.topup.extras.ResponseMsg;

import helpers.AppLogger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The payment requests load: rows into the adapter, then PendingTask 3 (PendingTask 11 on error). */
public final class PaymentRequestsListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final History history;

    public PaymentRequestsListener(History history) {
        this.history = history;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                HashMap<String, String> details = new HashMap<>();
                JSONObject detailsObject = row.getJSONObject("details");
                // Every details value is read with getString, so numbers and booleans are stored
                // as their text. For example, 250 becomes "250".
                Iterator<String> keys = detailsObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    details.put(key, detailsObject.getString(key));
                }
                // A row missing id, history_type, amount, status or created_at throws and ends the
                // loop. Rows already added stay in the list, but the adapter is not notified.
                history.historyItems.add(new HistoryItem(row.getInt("id"), row.getString("history_type"),
                        row.getString("amount"), row.getString("status"), row.getString("created_at"), details));
            }
            history.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        // Placed after the try/catch so the task is posted on both the success and the parse-error
        // paths.
        new Handler().post(new PendingTask(3, this));
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Posted rather than run directly, so it runs after this callback, including the showError
        // call below, has returned.
        new Handler().post(new PendingTask(11, history));
        new ResponseMsg(history).showError(history, history.progressDialog, error);
    }
}
