/*
 * Serves as both a Volley error listener and a click handler for the mobile-banking grid, split by
 * type. On an error it takes the loading and response dialogs from the fragment, cast according to
 * type, and passes them to ResponseMsg.showError. On a tap it starts SendMoney for the chosen
 * provider.
 */
package com.miveto.topup.fragments;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.miveto.topup.adapters.MobileBankingAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.model.MBankingModel;
import com.miveto.topup.screens.SendMoney;

import java.util.ArrayList;

/**
 * Type 0 handles the dashboard request's error, 2 the history request's error (a 401 opens the
 * session dialog), and 1 a tap on the mobile-banking grid, which opens SendMoney for that provider.
 */
final class FragmentErrorCallbacks implements Response.ErrorListener, MobileBankingAdapter.OnMBankingClick {
    public final int type;
    public final Fragment fragment;

    public FragmentErrorCallbacks(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Loading loading;
        ResponseMsg responseDialog;
        // Type 0 reads a DashboardFragment, and any other type casts to HistoryFragment, so an
        // instance used as an error listener must hold the matching fragment.
        if (type == 0) {
            loading = ((DashboardFragment) fragment).loading;
            responseDialog = ((DashboardFragment) fragment).responseDialog;
        } else {
            loading = ((HistoryFragment) fragment).loading;
            responseDialog = ((HistoryFragment) fragment).responseDialog;
        }
        responseDialog.showError(fragment.requireActivity(), loading, error);
    }

    @Override
    public final void onItemClick(ArrayList items, int position) {
        MBankingModel item = (MBankingModel) items.get(position);
        Intent intent = new Intent(fragment.requireContext(), SendMoney.class);
        // SendMoney receives the provider's name and image as the "provider_name" and
        // "provider_logo" extras.
        intent.putExtra("provider_name", item.name);
        intent.putExtra("provider_logo", item.image);
        fragment.startActivity(intent);
    }
}
