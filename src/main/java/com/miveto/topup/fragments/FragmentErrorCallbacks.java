package com.miveto.topup.fragments;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.miveto.topup.adapters.MobileBankingAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.model.MBankingModel;
import com.miveto.topup.screens.SendMoney;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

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
        if (type == 0) {
            loading = ((DashboardFragment) fragment).loading;
            responseDialog = ((DashboardFragment) fragment).responseDialog;
        } else {
            loading = ((HistoryFragment) fragment).loading;
            responseDialog = ((HistoryFragment) fragment).responseDialog;
        }
        loading.dismiss();
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse == null) {
            Toast.makeText(fragment.getContext(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        String message = "An error occurred.";
        String session = "";
        try {
            JSONObject errorObj = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
            message = errorObj.optString("message", message);
            JSONObject errors = errorObj.optJSONObject("errors");
            if (errors != null) {
                session = errors.optString("session");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (networkResponse.statusCode == 401) {
            responseDialog.show();
            responseDialog.showMessage(message, session);
            responseDialog.bindAction(fragment.requireActivity(), loading);
        } else {
            Toast.makeText(fragment.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemClick(ArrayList items, int position) {
        MBankingModel item = (MBankingModel) items.get(position);
        Intent intent = new Intent(fragment.requireContext(), SendMoney.class);
        intent.putExtra("provider_name", item.name);
        intent.putExtra("provider_logo", item.image);
        fragment.startActivity(intent);
    }
}
