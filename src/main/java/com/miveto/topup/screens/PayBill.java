/*
 * Bill-payment screen built on TransferScreen's shared setup. setUp loads the layout, stores task
 * mode 7 and resolves the native bill URL, and only then does onCreate bind the form fields.
 * Choosing a biller radio button stores that button's label in billingName. The single PIN box
 * reports typing to TransferScreen's text watcher, which keeps pin up to date.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miveto.topup.R;

/** Pays a bill to the chosen provider; the hold button submits through PendingTask 7. */
public final class PayBill extends TransferScreen implements RadioGroup.OnCheckedChangeListener {

    public EditText accountNumberInput, billingDateInput, customerNameInput, customerNumberInput, amountInput, pinInput;
    public String billingName;

    private native String billUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below, because setUp is what calls
        // setContentView. Without it, every lookup would find no view.
        setUp(R.layout.transfer_pay_bill, 7, billUrl());
        ((RadioGroup) findViewById(R.id.transfer_billers)).setOnCheckedChangeListener(this);
        accountNumberInput = findViewById(R.id.transfer_account_number);
        billingDateInput = findViewById(R.id.transfer_billing_date);
        customerNameInput = findViewById(R.id.transfer_customer_name);
        customerNumberInput = findViewById(R.id.transfer_customer_number);
        amountInput = findViewById(R.id.transfer_amount);
        pinInput = findViewById(R.id.transfer_pin1);
        // pinDigitInput1 stays null on this screen, so TransferScreen.afterTextChanged treats this
        // box as the whole PIN. It sets pin only when the box holds exactly 4 characters, and null
        // otherwise.
        pinInput.addTextChangedListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the button's visible label rather than its id, so billingName holds whatever text
        // the layout gives that button.
        billingName = ((RadioButton) findViewById(checkedId)).getText().toString();
    }
}
