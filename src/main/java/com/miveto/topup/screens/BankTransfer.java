/*
 * A bank transfer form built on TransferScreen. setUp receives the layout, mode 0 and the native
 * transfer address. This class then binds the account, district, reference and amount fields, the
 * bank spinner and four linked PIN boxes.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.miveto.topup.R;

/** Transfers money to a bank account; the hold button submits through PendingTask 0. */
public final class BankTransfer extends TransferScreen implements AdapterView.OnItemSelectedListener {

    public EditText accountNameInput, districtInput, accountNumberInput, referenceInput, amountInput;
    public String bankName;

    private native String transferUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.transfer_bank, 0, transferUrl());
        ((Spinner) findViewById(R.id.transfer_bank_name)).setOnItemSelectedListener(this);
        accountNameInput = findViewById(R.id.transfer_account_name);
        districtInput = findViewById(R.id.transfer_district);
        accountNumberInput = findViewById(R.id.transfer_account_number);
        referenceInput = findViewById(R.id.transfer_reference);
        amountInput = findViewById(R.id.transfer_amount);
        // Each PIN box is built with a reference to the box before it; the first one gets none.
        pinDigitInput1 = pinDigit(R.id.transfer_pin1, null, 3);
        pinDigitInput2 = pinDigit(R.id.transfer_pin2, pinDigitInput1, 3);
        pinDigitInput3 = pinDigit(R.id.transfer_pin3, pinDigitInput2, 4);
        pinDigitInput4 = pinDigit(R.id.transfer_pin4, pinDigitInput3, 5);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // bankName holds the label of the spinner's current choice. onNothingSelected leaves the
        // last value unchanged.
        bankName = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
