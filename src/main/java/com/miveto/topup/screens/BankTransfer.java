package com.miveto.topup.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.CurvedHoldButton;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.utils.Base;

/** Transfers money to a bank account; the hold button submits through PendingTask 0. */
public final class BankTransfer extends AppCompatActivity implements CurvedHoldButton.OnProgressListener, TextWatcher, AdapterView.OnItemSelectedListener {

    public EditText accountNameInput, districtInput, accountNumberInput, referenceInput, amountInput;
    public EditText pinDigitInput1, pinDigitInput2, pinDigitInput3, pinDigitInput4;
    public CurvedHoldButton holdButton;
    public String bankName;
    public String pin;
    public String requestUrl;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public SharedPreferenceManager preferences;

    static {
        System.loadLibrary("native-lib");
    }

    private native String transferUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_bank);
        String[] urlParts = transferUrl().split(":");
        requestUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        preferences = new SharedPreferenceManager(this);
        ((Spinner) findViewById(R.id.transfer_bank_name)).setOnItemSelectedListener(this);
        accountNameInput = findViewById(R.id.transfer_account_name);
        districtInput = findViewById(R.id.transfer_district);
        accountNumberInput = findViewById(R.id.transfer_account_number);
        referenceInput = findViewById(R.id.transfer_reference);
        amountInput = findViewById(R.id.transfer_amount);
        pinDigitInput1 = pinDigit(R.id.transfer_pin1, null, 3);
        pinDigitInput2 = pinDigit(R.id.transfer_pin2, pinDigitInput1, 3);
        pinDigitInput3 = pinDigit(R.id.transfer_pin3, pinDigitInput2, 4);
        pinDigitInput4 = pinDigit(R.id.transfer_pin4, pinDigitInput3, 5);
        holdButton = findViewById(R.id.transfer_hold);
        holdButton.progressListener = this;
    }

    /** Runs on the animator's thread; at 100 the transfer runs on the UI thread. */
    @Override
    public void onProgress() {
        if (holdButton.progress >= 100f) {
            runOnUiThread(new PendingTask(0, this));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        bankName = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** One PIN box: joined by afterTextChanged, backspace on it empty goes back to previous. */
    private EditText pinDigit(int id, EditText previous, int mode) {
        EditText digit = findViewById(id);
        digit.addTextChangedListener(this);
        digit.setOnKeyListener(new BackspaceFocusListener(digit, previous, mode));
        return digit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Joins the four digits into pin (null until all are filled) and moves focus to the next box. */
    @Override
    public void afterTextChanged(Editable s) {
        String digits = "" + pinDigitInput1.getText() + pinDigitInput2.getText() + pinDigitInput3.getText() + pinDigitInput4.getText();
        pin = digits.length() == 4 ? digits : null;
        if (s.length() == 1) {
            if (s == pinDigitInput1.getText()) {
                pinDigitInput2.requestFocus();
            } else if (s == pinDigitInput2.getText()) {
                pinDigitInput3.requestFocus();
            } else if (s == pinDigitInput3.getText()) {
                pinDigitInput4.requestFocus();
            }
        }
    }
}
