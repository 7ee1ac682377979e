package com.miveto.topup.fragments;

import com.miveto.topup.extras.DrivePurchase;
import com.miveto.topup.model.Offer;

import java.util.ArrayList;

/** The offer list's tap: opens DrivePurchase for the tapped offer. */
public final class DashboardCallbacks {
    public final DashboardFragment fragment;

    public DashboardCallbacks(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(ArrayList items, int position) {
        new DrivePurchase(fragment.requireContext(), (Offer) items.get(position)).show();
    }
}
