package com.miveto.topup.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.CurvedHoldButton;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.utils.Base;

/** Pays a bill to the chosen provider; the hold button submits through PendingTask 7. */
public final class PayBill extends AppCompatActivity implements CurvedHoldButton.OnProgressListener, TextWatcher, RadioGroup.OnCheckedChangeListener {

    public EditText accountNumberInput, billingDateInput, customerNameInput, customerNumberInput, amountInput, pinInput;
    public CurvedHoldButton holdButton;
    public String billingName;
    public String pin;
    public String requestUrl;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    static {
        System.loadLibrary("native-lib");
    }

    private native String billUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_pay_bill);
        String[] urlParts = billUrl().split(":");
        requestUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        ((RadioGroup) findViewById(R.id.transfer_billers)).setOnCheckedChangeListener(this);
        accountNumberInput = findViewById(R.id.transfer_account_number);
        billingDateInput = findViewById(R.id.transfer_billing_date);
        customerNameInput = findViewById(R.id.transfer_customer_name);
        customerNumberInput = findViewById(R.id.transfer_customer_number);
        amountInput = findViewById(R.id.transfer_amount);
        pinInput = findViewById(R.id.transfer_pin1);
        pinInput.addTextChangedListener(this);
        holdButton = findViewById(R.id.transfer_hold);
        holdButton.progressListener = this;
    }

    /** Runs on the animator's thread; at 100 the payment runs on the UI thread. */
    @Override
    public void onProgress() {
        if (holdButton.progress >= 100f) {
            runOnUiThread(new PendingTask(7, this));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        billingName = ((RadioButton) findViewById(checkedId)).getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        pin = s.length() == 4 ? s.toString() : null;
    }
}
