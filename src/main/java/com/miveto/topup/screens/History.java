/*
 * Payment request history. The RecyclerView is created in code and set as the whole content view,
 * backed by a HistoryAdapter over historyItems. onCreate shows progressDialog and loads
 * Base.url(paymentRequests()) with a PaymentRequestsListener. That listener gets this activity and
 * reaches historyItems, adapter and progressDialog through their public fields.
 */
package com.miveto.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.adapters.HistoryAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.model.HistoryItem;

import java.util.ArrayList;

import com.miveto.topup.utils.Base;
import com.miveto.topup.extras.ApiRequest;

/** The user's payment requests. */
public class History extends AppCompatActivity {

    public Loading progressDialog;
    /**
     * The adapter holds this same list, so the listener must change it in place and then notify
     * adapter.
     */
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryAdapter adapter;

    static {
        System.loadLibrary("native-lib");
    }

    private native String paymentRequests();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(this, historyItems);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        progressDialog = new Loading(this);
        progressDialog.show();
        ApiRequest.load(this, Base.url(paymentRequests()), new PaymentRequestsListener(this));
    }
}
