/*
 * Lists the user's transaction history. onCreateView builds the history URL from a native string
 * and sets up a RecyclerView whose adapter shares the historyItems list, and every onResume shows
 * the loading dialog and sends an authorized GET. HistorySuccessListener refills that shared list
 * and dismisses the dialog, and request errors go to FragmentErrorCallbacks with code 2.
 */
package com.miveto.topup.fragments;

import com.android.volley.RequestQueue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.R;
import com.miveto.topup.adapters.HistoryAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.HistoryItem;
import com.miveto.topup.utils.Base;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {

    public static final int defaultType = 0;
    public RecyclerView historyList;
    public String historyUrl;
    public Loading loading;
    public SharedPreferenceManager preferences;
    public HistoryAdapter historyAdapter;
    public ArrayList<HistoryItem> historyItems;
    public ResponseMsg responseDialog;

    static {
        // Must be loaded before onCreateView calls histories().
        System.loadLibrary("native-lib");
    }

    private native String histories();

    @Override
    public final void onResume() {
        super.onResume();

        loading.show();

        com.android.volley.toolbox.JsonObjectRequest historyRequest = new HistoryRequest(this, historyUrl, new HistorySuccessListener(this), new FragmentErrorCallbacks(2, this));
        // Caching is disabled, and the cache is cleared after queuing, so each resume goes to the
        // network.
        historyRequest.setShouldCache(false);

        RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getContext());
        // Allows 10000 ms for the first attempt, with Volley's default retry count and backoff
        // multiplier.
        historyRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(historyRequest);
        requestQueue.getCache().clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        String[] urlParts = histories().split(":");
        // historyUrl is set only when the string splits into exactly three parts; the first two
        // pass through Base.combine and the third is appended.
        if (urlParts.length == 3) {
            historyUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];
        }

        historyList = view.findViewById(R.id.recyclerView);
        responseDialog = new ResponseMsg(requireContext());
        loading = new Loading(requireContext());
        preferences = new SharedPreferenceManager(requireContext());
        historyItems = new ArrayList<>();
        // The adapter keeps this list, so replacing the field instead of changing the list in
        // place would detach it from the view.
        historyAdapter = new HistoryAdapter(getContext(), historyItems);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);

        return view;
    }

}
