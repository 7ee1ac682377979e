/*
 * Remittance form on TransferScreen, sent with an ordinary submit button. setUp stores task mode
 * -1 and the native remittance URL. The single PIN box feeds TransferScreen's text watcher, which
 * keeps pin null until exactly four characters are typed. On submit, the three text fields and pin
 * are checked, a JSON body is built, and a RemittanceRequest is queued with a 10-second timeout.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miveto.topup.utils.Fields;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.extras.Helper;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a remittance: receiver, account, amount and PIN; RemittanceRequest carries and answers it. */
public final class RemittanceActivity extends TransferScreen implements View.OnClickListener {

    public EditText receiverInput, accountInput, amountInput, pinInput;

    private native String remittanceUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // taskMode -1 is read only by onProgress. That method is registered only if this layout
        // has a hold button.
        setUp(R.layout.transfer_remittance, -1, remittanceUrl());
        receiverInput = findViewById(R.id.transfer_receiver);
        accountInput = findViewById(R.id.transfer_account_number);
        amountInput = findViewById(R.id.transfer_amount);
        pinInput = findViewById(R.id.transfer_pin1);
        // Registers the activity's afterTextChanged. Because pinDigitInput1 is null here, the
        // watcher reads this box alone.
        pinInput.addTextChangedListener(this);
        findViewById(R.id.transfer_submit).setOnClickListener(this);
    }

    /** Checks the fields in order, stopping at the first empty one, then sends the request. */
    @Override
    public void onClick(View view) {
        EditText[] fields = {receiverInput, accountInput, amountInput};
        for (EditText field : fields) {
            if (Fields.text(field).isEmpty()) {
                field.setError("Required...");
                field.requestFocus();
                return;
            }
        }
        // pin stays null until the box holds exactly 4 characters. A 3-character PIN therefore
        // gets this toast rather than a field error.
        if (pin == null) {
            Toast.makeText(this, "Enter your pin", Toast.LENGTH_SHORT).show();
            return;
        }
        Helper.hideKeyboard(this);
        progressDialog.show();
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("receiver_name", Fields.text(receiverInput));
            requestBody.put("ac_number", Fields.text(accountInput));
            requestBody.put("amount", Fields.text(amountInput));
            requestBody.put("pin", pin);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // No separate listeners are passed, because RemittanceRequest overrides both delivery
        // methods and handles the outcome itself.
        RemittanceRequest request = new RemittanceRequest(this, requestUrl, requestBody);
        // Allows 10,000 ms per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }
}
