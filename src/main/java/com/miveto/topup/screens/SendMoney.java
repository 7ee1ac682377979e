/*
 * Send-money screen on TransferScreen. setUp stores task mode 9 and the native send URL. The
 * provider's name and logo come from the launching intent's "provider_name" and "provider_logo"
 * extras. The four PIN boxes are wired through pinDigit, and each box after the first gets the one
 * before it as its backspace focus target.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miveto.topup.R;

/** Sends money to a mobile-banking account: number, amount and a 4-digit PIN, confirmed by holding the button. */
public final class SendMoney extends TransferScreen {

    public EditText accountNumberInput, amountInput;

    private native String sendUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.transfer_send_money, 9, sendUrl());
        ((TextView) findViewById(R.id.transfer_provider_name)).setText(getIntent().getStringExtra("provider_name"));
        Glide.with(this).load(getIntent().getStringExtra("provider_logo")).into((ImageView) findViewById(R.id.transfer_provider_logo));
        accountNumberInput = findViewById(R.id.transfer_account_number);
        amountInput = findViewById(R.id.transfer_amount);
        // All four boxes must be assigned before any typing. afterTextChanged joins them, and it
        // would treat the screen as single-box if pinDigitInput1 were still null.
        pinDigitInput1 = pinDigit(R.id.transfer_pin1, null, 0);
        pinDigitInput2 = pinDigit(R.id.transfer_pin2, pinDigitInput1, 0);
        pinDigitInput3 = pinDigit(R.id.transfer_pin3, pinDigitInput2, 1);
        pinDigitInput4 = pinDigit(R.id.transfer_pin4, pinDigitInput3, 2);
    }
}
