package com.miveto.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.adapters.HistoryAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.HistoryItem;

import java.util.ArrayList;

import com.miveto.topup.utils.Base;

/** The user's payment requests. */
public class History extends AppCompatActivity {

    public Loading progressDialog;
    public SharedPreferenceManager sessionManager;
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryAdapter adapter;

    static {
        System.loadLibrary("native-lib");
    }

    private native String paymentRequests();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_history);
        String[] parts = paymentRequests().split(":");
        String url = Base.combine(parts[0], parts[1]) + parts[2];
        sessionManager = new SharedPreferenceManager(this);
        progressDialog = new Loading(this);
        RecyclerView recyclerView = findViewById(R.id.chat_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(this, historyItems);
        recyclerView.setAdapter(adapter);
        progressDialog.show();
        History$1 listener = new History$1(this);
        Volley.newRequestQueue(this).add(new ChatRequest(sessionManager, 0, url, null, listener, listener));
    }
}
