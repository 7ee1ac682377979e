/*
 * Lists the installments of one loan. The URL is Base.url(installmentList()) with "?loan_id=" and
 * the intent's "loan_id" extra appended, which is 0 when absent; loan 12 gives "...?loan_id=12".
 * onCreate binds an InstallmentAdapter over installments, shows progressDialog and queues an
 * InstallmentsRequest. The request refills the list, notifies the adapter and uses progressDialog
 * and responseMsg through the public fields.
 */
package com.miveto.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.R;
import com.miveto.topup.adapters.InstallmentAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.Installment;
import com.miveto.topup.utils.Base;

import java.util.ArrayList;

public class InstallmentsActivity extends AppCompatActivity {

    /**
     * Final and shared with installmentAdapter, so the request clears and refills it in place
     * instead of replacing it.
     */
    public final ArrayList<Installment> installments = new ArrayList<>();
    public InstallmentAdapter installmentAdapter;
    public Loading progressDialog;
    public ResponseMsg responseMsg;
    public SharedPreferenceManager preferences;

    static {
        System.loadLibrary("native-lib");
    }

    private native String installmentList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_installments);
        String url = Base.url(installmentList()) + "?loan_id=" + getIntent().getIntExtra("loan_id", 0);
        preferences = new SharedPreferenceManager(this);
        progressDialog = new Loading(this);
        responseMsg = new ResponseMsg(this);
        RecyclerView recyclerView = findViewById(R.id.loan_installments_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        installmentAdapter = new InstallmentAdapter(this, installments);
        recyclerView.setAdapter(installmentAdapter);
        progressDialog.show();
        // preferences must be set before this line, because the InstallmentsRequest constructor
        // reads activity.preferences.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(new InstallmentsRequest(this, url));
    }
}
