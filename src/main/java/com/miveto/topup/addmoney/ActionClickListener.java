/*
 * Handles clicks for two screens, chosen by the type given at construction. Type 0 closes an
 * AllBanksActivity. Any other type starts an automatic deposit from an AutoAddMoney fragment. That
 * path checks the amount field, swaps the form for the payment view, and installs a web view
 * client and a callback on that view. It then builds a JSON payment body and queues it on the
 * view's payment client's Volley request queue, with both listeners wrapping the same
 * PaymentCallback.
 */
package com.miveto.topup.addmoney;

import A.PaymentClient;

import android.util.Log;
import android.view.View;

import com.miveto.topup.extras.Helper;
import com.miveto.topup.fragments.DashboardFragment;
import com.codecollection.bdautopay.bdautopay;

import java.util.Random;

import org.json.JSONObject;

import B1.PaymentCallback;
import B1.PaymentListener;
import B1.PaymentRequest;
import B1.PaymentWebViewClient;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.type;
        Object target = this.target;
        switch (action) {
            case 0:
                ((AllBanksActivity) target).finish();
                return;
            default:
                // Every non-zero type casts target to AutoAddMoney, so the Object passed to the
                // constructor must match the type.
                AutoAddMoney autoAddMoney = (AutoAddMoney) target;
                // The emptiness check trims, so an all-space amount is rejected. The amount read
                // below is untrimmed, so surrounding spaces still reach the request body.
                if (autoAddMoney.amountInput.getText().toString().trim().isEmpty()) {
                    autoAddMoney.amountInput.setError("Deposit amount is required");
                    autoAddMoney.amountInput.requestFocus();
                    return;
                }
                Helper.hideKeyboard(autoAddMoney.requireActivity());
                autoAddMoney.formLayout.setVisibility(View.GONE);
                autoAddMoney.autoPayView.setVisibility(View.VISIBLE);
                bdautopay autoPay = autoAddMoney.autoPayView;
                String iconBaseUrl = DashboardFragment.iconBaseUrl;
                String amount = autoAddMoney.amountInput.getText().toString();
                autoPay.progressBar.setVisibility(View.VISIBLE);
                autoPay.webView.setWebViewClient(new PaymentWebViewClient(autoPay));
                PaymentClient paymentClient = autoPay.paymentClient;
                PaymentCallback paymentCallback = new PaymentCallback(autoPay, 0);
                paymentClient.getClass();
                JSONObject body = new JSONObject();
                try {
                    // nextInt(15) returns 0 to 14, so the order id added to the webhook URL is 65
                    // to 79.
                    int random = new Random().nextInt(15) + 65;
                    body.put("cus_name", (Object) null);
                    body.put("cus_email", (Object) null);
                    body.put("amount", amount);
                    body.put("webhook_url", "https://bdautopay.com/?wc-api=wc_bdautopay_gateway&order_id=" + random);
                    body.put("success_url", "https://bdautopay.com/success?response=success_response_data");
                    body.put("cancel_url", "https://bdautopay.com/cancel?response=cancel_response_data");
                } catch (Exception e) {
                    // A failed put is only logged. The request below is still queued with whatever
                    // fields were added before the failure.
                    Log.e("BDPayService", "Error creating payment data", e);
                }
                ((com.android.volley.RequestQueue) paymentClient.requestQueue).add(new PaymentRequest(paymentClient, body, new PaymentListener(paymentCallback), new PaymentListener(paymentCallback)));
                return;
        }
    }
}
