package com.miveto.topup.extras;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseButtonListener implements View.OnClickListener {

    public final int switchingField;
    public final DrivePurchase field;

    public PurchaseButtonListener(DrivePurchase instance, int selector) {
        this.switchingField = selector;
        this.field = instance;
    }

    @Override
    public final void onClick(View view) {

        switch (switchingField) {

            case 0:
                DrivePurchase activity = field;
                String number = activity.numberInput.getText().toString();
                String pin = activity.pinInput.getText().toString();

                if (number.length() != 11) {
                    activity.numberInput.setError("Number must be 11 digits");
                    activity.numberInput.requestFocus();
                    return;
                } else if (pin.length() != 4) {
                    activity.pinInput.setError("Pin must be 4 digits");
                    activity.pinInput.requestFocus();
                    return;
                } else {
                    if (!activity.preferences.prefs.getString("user_pin", "").equalsIgnoreCase(pin)) {
                        activity.pinInput.setError("You entered wrong pin");
                        activity.pinInput.requestFocus();
                        return;
                    }
                }

                activity.dismiss();
                activity.loading.show();

                int packageId = activity.drivePoints;

                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("package_id", packageId);
                    jsonBody.put("number", number);
                    jsonBody.put("amount", activity.amount);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                DrivePurchaseRequest drivePurchaseRequest = new DrivePurchaseRequest(activity, activity.drivePayload, jsonBody, new RequestResultHandler(1, activity), new RequestResultHandler(2, activity));
                com.android.volley.toolbox.Volley.newRequestQueue(activity.getContext()).add(drivePurchaseRequest);
                break;

            default:
                DrivePurchase context = this.field;
                context.dismiss();
                break;
        }
    }


}
