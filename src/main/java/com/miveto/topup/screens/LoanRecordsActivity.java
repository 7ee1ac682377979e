/*
 * Lists the user's loans. onCreate only sets up the list, its dependencies, and FabClickListener
 * mode 0 on the new-loan button. Loading happens in onResume, so the records are fetched again
 * each time the screen comes back to the foreground. LoanRecordsRequest clears and refills
 * loanRecords, notifies loanRecordsAdapter, and reports errors through responseMsg.
 */
package com.miveto.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.R;
import com.miveto.topup.adapters.LoanRecordsAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.LoanRecords;
import com.miveto.topup.utils.Base;

import handlers.FabClickListener;

import java.util.ArrayList;

public class LoanRecordsActivity extends AppCompatActivity {

    /**
     * Final and shared with loanRecordsAdapter; the request refills it in place on each load.
     */
    public final ArrayList<LoanRecords> loanRecords = new ArrayList<>();
    public LoanRecordsAdapter loanRecordsAdapter;
    public RecyclerView recyclerView;
    public Loading progressDialog;
    public ResponseMsg responseMsg;
    public SharedPreferenceManager preferences;
    public String recordsUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String loanRecords();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_records);
        recordsUrl = Base.url(loanRecords());
        preferences = new SharedPreferenceManager(this);
        progressDialog = new Loading(this);
        responseMsg = new ResponseMsg(this);
        recyclerView = findViewById(R.id.loan_records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loanRecordsAdapter = new LoanRecordsAdapter(this, loanRecords);
        recyclerView.setAdapter(loanRecordsAdapter);
        findViewById(R.id.loan_new).setOnClickListener(new FabClickListener(0, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // progressDialog is never null here, because onCreate always runs before the first
        // onResume.
        progressDialog.show();
        // Each resume creates a new queue and a new request for recordsUrl.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(new LoanRecordsRequest(this, recordsUrl));
    }
}
