/*
 * Parses a history reply into HistoryItem objects in HistoryFragment's shared list, refreshes the
 * adapter and dismisses the loading dialog on every path.
 */
package com.miveto.topup.fragments;

import com.android.volley.Response;

import com.miveto.topup.model.HistoryItem;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HistorySuccessListener implements Response.Listener<JSONObject> {

    public final HistoryFragment fragment;

    public HistorySuccessListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            boolean isSuccess = response.getBoolean("status");

            // A false status leaves the previous list untouched.
            if (isSuccess) {
                JSONArray dataArray = response.getJSONArray("data");

                // Cleared before parsing, so a key missing from a later entry leaves only the
                // entries parsed before it, which the catch still displays.
                fragment.historyItems.clear();

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject historyObject = dataArray.getJSONObject(i);

                    int id = historyObject.getInt("id");
                    String type = historyObject.getString("history_type");
                    String amount = historyObject.getString("amount");
                    String status = historyObject.getString("status");
                    String datetime = historyObject.getString("created_at");
                    HashMap<String, String> details = new HashMap<>();
                    // Each details value is read as a string into a fresh map per entry; an entry
                    // lacking id, history_type, amount, status, created_at or details stops the
                    // whole loop.
                    JSONObject detailsObject = historyObject.getJSONObject("details");
                    Iterator<String> keys = detailsObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = detailsObject.getString(key);
                        details.put(key, value);
                    }

                    HistoryItem historyItem = new HistoryItem(id, type, amount, status, datetime, details);
                    fragment.historyItems.add(historyItem);
                }

                fragment.historyAdapter.notifyDataSetChanged();
            }

            fragment.loading.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.historyAdapter.notifyDataSetChanged();
            fragment.loading.dismiss();
        }
    }
}
