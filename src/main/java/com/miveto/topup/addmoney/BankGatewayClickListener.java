/*
 * Handles clicks on BankGatewayActivity, with the action chosen by type. Type 0 checks the form
 * and submits a deposit, 1 finishes the activity, and 2 and 3 copy the account number and holder.
 * Any other value opens an image picker. The submit path stops at the first invalid field and
 * marks it. Otherwise it shows the loading dialog and builds a JSON body from the inputs and
 * values the activity already holds. It then queues a DepositRequest whose two listeners are
 * BankGatewayListener types 2 and 3.
 */
package com.miveto.topup.addmoney;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miveto.topup.utils.Fields;

import com.miveto.topup.extras.Helper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import helpers.AppLogger;

public final class BankGatewayClickListener implements View.OnClickListener {
    public final BankGatewayActivity bankGatewayActivity;
    public final int type;

    public BankGatewayClickListener(BankGatewayActivity bankGatewayActivity, int type) {
        this.type = type;
        this.bankGatewayActivity = bankGatewayActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:

                String sendAmount = Fields.text(bankGatewayActivity.amountInput);
                String optionalText = bankGatewayActivity.optionalInput.getText().toString();
                String accountNumber = Fields.text(bankGatewayActivity.accountNumberInput);
                String pin = Fields.text(bankGatewayActivity.pinInput);
                // Checks run in the order amount, account number, pin, and only the first failing
                // field gets the error and focus.
                if (sendAmount.isEmpty()) {
                    bankGatewayActivity.amountInput.setError("কত " + (bankGatewayActivity.currency == null ? "" : bankGatewayActivity.currency) + " অ্যাড করবেন ...");
                    bankGatewayActivity.amountInput.requestFocus();
                    return;
                } else if (accountNumber.isEmpty()) {
                    bankGatewayActivity.accountNumberInput.setError("একাউন্ট নাম্বার লিখুন...");
                    bankGatewayActivity.accountNumberInput.requestFocus();
                    return;
                } else if (pin.length() != 4) {
                    bankGatewayActivity.pinInput.setError("আপনার ৬ সংখ্যার পিন দিন");
                    bankGatewayActivity.pinInput.requestFocus();
                    return;
                } else {
                    Helper.hideKeyboard(bankGatewayActivity);
                    bankGatewayActivity.loadingDialog.show();
                    JSONObject body = new JSONObject();
                    try {
                        // screenshot, amount, bonus and total come from activity fields set
                        // earlier, not from the inputs read above. sendAmount is the raw amount
                        // text.
                        body.put("screenshot", bankGatewayActivity.screenshotData);
                        body.put("acNumber", accountNumber);
                        // Locale.US keeps a dot as the decimal separator whatever the device
                        // locale, so 1234.5 becomes "1234.50".
                        body.put("amount", String.format(Locale.US, "%.2f", bankGatewayActivity.amount));
                        body.put("sendAmount", sendAmount);
                        body.put("bonus_amount", String.format(Locale.US, "%.2f", bankGatewayActivity.bonusAmount));
                        body.put("total_amount", String.format(Locale.US, "%.2f", bankGatewayActivity.totalAmount));
                        body.put("id", bankGatewayActivity.gatewayId);
                        body.put("pin", pin);
                    } catch (JSONException e) {
                        AppLogger.logError(e, new StringBuilder("Error creating JSON: "), "DepositJSON");
                        // The loading dialog shown above is dismissed before returning, so a
                        // failed body does not leave it open.
                        bankGatewayActivity.loadingDialog.dismiss();
                        Toast.makeText(bankGatewayActivity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BankGatewayActivity.DepositRequest request = new BankGatewayActivity.DepositRequest(bankGatewayActivity, bankGatewayActivity.appPreferences, body, new BankGatewayListener(bankGatewayActivity, 2), new BankGatewayListener(bankGatewayActivity, 3));
                    // Each submission builds a new request queue from the application context.
                    com.android.volley.toolbox.Volley.newRequestQueue(bankGatewayActivity.getApplicationContext()).add(request);
                    return;
                }
            case 1:
                bankGatewayActivity.finish();
                return;
            case 2:
                Helper.copyToClipboard(bankGatewayActivity, bankGatewayActivity.accountNumber);
                return;
            case 3:
                Helper.copyToClipboard(bankGatewayActivity, bankGatewayActivity.accountHolder);
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 102 identifies this pick when the result returns to the activity's
                // onActivityResult.
                bankGatewayActivity.startActivityForResult(intent, 102);
                return;
        }
    }
}
