package com.miveto.topup.fragments;

import U0.l_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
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

public class HistoryFragment extends r_2 {

    public static final int defaultType = 0;
    public RecyclerView historyList;
    public String historyUrl;
    public Loading loading;
    public SharedPreferenceManager preferences;
    public HistoryAdapter historyAdapter;
    public ArrayList<HistoryItem> historyItems;
    public ResponseMsg responseDialog;

    static {
        System.loadLibrary("native-lib");
    }

    private native String histories();

    @Override
    public final void A() {
        m0_3 = true;

        loading.show();

        V0.f_2 historyRequest = new HistoryRequest(this, historyUrl, new HistorySuccessListener(this), new FragmentErrorCallbacks(2, this));
        historyRequest.R = false;

        l_2 imageLoaderManager;
        imageLoaderManager = com.bumptech.glide.d_2.o(i());
        historyRequest.T = new A1.c_2(10000);
        imageLoaderManager.a(historyRequest);
        imageLoaderManager.e.a();
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        String[] urlParts = histories().split(":");
        if (urlParts.length == 3) {
            historyUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];
        }

        historyList = (RecyclerView) view.findViewById(R.id.recyclerView);
        responseDialog = new ResponseMsg(I());
        loading = new Loading(I());
        preferences = new SharedPreferenceManager(I());
        historyItems = new ArrayList<>();
        historyAdapter = new HistoryAdapter(i(), historyItems);

        LinearLayoutManager layoutManager = new LinearLayoutManager(1);

        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);

        return view;
    }

}
