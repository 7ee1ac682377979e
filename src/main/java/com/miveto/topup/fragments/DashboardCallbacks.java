/*
 * This class has two roles. onItemClick opens a DrivePurchase sheet for the tapped offer.
 * onResponse turns the "offers" array into Offer objects in the adapter, refreshes it and closes
 * the fragment's loading dialog. The instance used only for clicks may hold a null adapter,
 * because onItemClick never reads it.
 */
package com.miveto.topup.fragments;

import com.android.volley.Response;
import com.miveto.topup.adapters.OfferAdapter;
import com.miveto.topup.extras.DrivePurchase;
import com.miveto.topup.model.Offer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The offer list's tap (opens DrivePurchase) and, given its adapter, the offers answer filling it. */
public final class DashboardCallbacks implements Response.Listener<JSONObject> {
    public final DashboardFragment fragment;
    public final OfferAdapter adapter;

    public DashboardCallbacks(DashboardFragment fragment, OfferAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void onItemClick(ArrayList items, int position) {
        new DrivePurchase(fragment.requireContext(), (Offer) items.get(position)).show();
    }

    @Override
    public void onResponse(JSONObject response) {
        // With no "offers" array nothing is added, but the adapter is still refreshed and the
        // loading dialog dismissed. Missing fields become 0 or an empty string.
        JSONArray rows = response.optJSONArray("offers");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            Offer offer = new Offer();
            offer.id = row.optInt("id");
            offer.title = row.optString("title");
            offer.image = row.optString("image");
            offer.amount = row.optString("amount");
            adapter.items.add(offer);
        }
        adapter.notifyDataSetChanged();
        fragment.loading.dismiss();
    }
}
