/*
 * Handles clicks in a DrivePurchase dialog. Type 0 validates the number and PIN, then closes the
 * dialog, shows the loading indicator and queues a JSON purchase request, while any other type
 * just closes the dialog. The request's replies go to RequestResultHandler, with type 1 for
 * responses and type 2 for errors.
 */
package com.miveto.topup.extras;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseButtonListener implements View.OnClickListener {

    public final int type;
    public final DrivePurchase drivePurchase;

    public PurchaseButtonListener(DrivePurchase drivePurchase, int type) {
        this.type = type;
        this.drivePurchase = drivePurchase;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {

            case 0:
                String number = drivePurchase.numberInput.getText().toString();
                String pin = drivePurchase.pinInput.getText().toString();

                // Only the length is checked, so any 11 characters pass; each failure sets an
                // error on the field, focuses it and returns before any request is built.
                if (number.length() != 11) {
                    drivePurchase.numberInput.setError("Number must be 11 digits");
                    drivePurchase.numberInput.requestFocus();
                    return;
                } else if (pin.length() != 4) {
                    drivePurchase.pinInput.setError("Pin must be 4 digits");
                    drivePurchase.pinInput.requestFocus();
                    return;
                } else {
                    // The PIN is compared case-insensitively with the value stored under user_pin.
                    if (!drivePurchase.preferences.prefs.getString("user_pin", "").equalsIgnoreCase(pin)) {
                        drivePurchase.pinInput.setError("You entered wrong pin");
                        drivePurchase.pinInput.requestFocus();
                        return;
                    }
                }

                // The dialog is dismissed before the loading indicator appears, so the request's
                // handlers, not this dialog, report the outcome.
                drivePurchase.dismiss();
                drivePurchase.loading.show();

                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("package_id", drivePurchase.packageId);
                    jsonBody.put("number", number);
                    jsonBody.put("amount", drivePurchase.amount);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                DrivePurchaseRequest drivePurchaseRequest = new DrivePurchaseRequest(drivePurchase, drivePurchase.purchaseUrl, jsonBody, new RequestResultHandler(1, drivePurchase), new RequestResultHandler(2, drivePurchase));
                // A fresh Volley queue is created for each submission.
                com.android.volley.toolbox.Volley.newRequestQueue(drivePurchase.getContext()).add(drivePurchaseRequest);
                break;

            default:
                drivePurchase.dismiss();
                break;
        }
    }


}
