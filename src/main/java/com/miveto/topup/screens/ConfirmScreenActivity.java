/*
 * Receipt screen for a finished transfer, filled only from the intent extras "transaction_id",
 * "number" and "amount". The amount is shown with " BDT" appended, so "500" becomes "500 BDT". A
 * missing amount extra concatenates as "null BDT". The call, auto pay, share and home buttons use
 * ConfirmScreenClickListener modes 0 to 3 with this activity.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;

/** Shows a finished send-money transaction: its id, the number and the amount. */
public final class ConfirmScreenActivity extends AppCompatActivity {

    /**
     * Public field, readable by the ConfirmScreenClickListener instances that receive this
     * activity. The other extras are only written into views.
     */
    public String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_confirm);
        phoneNumber = getIntent().getStringExtra("number");
        TextView transactionIdView = findViewById(R.id.transfer_trx_id);
        transactionIdView.setText(getIntent().getStringExtra("transaction_id"));
        ((TextView) findViewById(R.id.transfer_number)).setText(phoneNumber);
        ((TextView) findViewById(R.id.transfer_amount)).setText(getIntent().getStringExtra("amount") + " BDT");
        findViewById(R.id.transfer_call).setOnClickListener(new ConfirmScreenClickListener(this, 0));
        findViewById(R.id.transfer_auto_pay).setOnClickListener(new ConfirmScreenClickListener(this, 1));
        findViewById(R.id.transfer_share).setOnClickListener(new ConfirmScreenClickListener(this, 2));
        findViewById(R.id.transfer_home).setOnClickListener(new ConfirmScreenClickListener(this, 3));
        // The copy button uses SocialLinkClickListener mode 4. It is handed the transaction id
        // TextView itself rather than its text.
        findViewById(R.id.transfer_copy).setOnClickListener(new SocialLinkClickListener(4, this, transactionIdView));
    }
}
