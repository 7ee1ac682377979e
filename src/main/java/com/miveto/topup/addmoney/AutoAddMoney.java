/*
 * Fragment for automatic deposits. onCreateView wires the form, registers itself as the bdautopay
 * view's payment listener and hands the submit button to ActionClickListener mode 1. When the
 * payment view reports back, onPaymentResult swaps the form back in, then either shows the failure
 * message or POSTs the payment result through DepositRequest, whose answer goes to
 * AutoAddMoneyResponseListener mode 0.
 */
package com.miveto.topup.addmoney;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;
import com.codecollection.bdautopay.bdautopay;
import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.extras.ApiRequest;
import com.miveto.topup.utils.Base;

import org.json.JSONObject;

/** Auto add money: paid through the bdautopay view, then deposited on the backend. */
public class AutoAddMoney extends Fragment implements bdautopay.OnPaymentListener {

    public SharedPreferenceManager preferences;
    public Loading loadingDialog;
    public ResponseMsg responseMsg;
    public EditText amountInput;
    public View formLayout;
    public bdautopay autoPayView;

    static {
        System.loadLibrary("native-lib");
    }

    private native String autoDeposit();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addmoney_auto, container, false);
        // The helpers are rebuilt each time the view is created; requireContext throws if the
        // fragment is not attached.
        preferences = new SharedPreferenceManager(requireContext());
        loadingDialog = new Loading(requireContext());
        responseMsg = new ResponseMsg(requireContext());
        amountInput = view.findViewById(R.id.addmoney_amount);
        formLayout = view.findViewById(R.id.addmoney_form);
        autoPayView = view.findViewById(R.id.addmoney_autopay);
        // Payment results reach onPaymentResult through this field.
        autoPayView.paymentListener = this;
        view.findViewById(R.id.addmoney_submit).setOnClickListener(new ActionClickListener(1, this));
        return view;
    }

    @Override
    public final void onPaymentResult(boolean paid, JSONObject result) {
        // Whatever the outcome, the payment view is hidden and the form is shown again.
        autoPayView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        if (!paid) {
            // Uses the result's "message" field, or "Payment cancelled" when that field is absent.
            // The runnable (mode 1) runs at once on this thread instead of being posted.
            new AutoAddMoneyMessageRunnable(this, result.optString("message", "Payment cancelled"), 1).run();
            return;
        }
        loadingDialog.show();
        AutoAddMoneyResponseListener listener = new AutoAddMoneyResponseListener(this, 0);
        // The payment result object itself is the request body, so the deposit endpoint receives
        // exactly the fields the payment view produced.
        Volley.newRequestQueue(requireContext()).add(new DepositRequest(this, result, listener));
    }

    /** Posts the payment's answer (amount, transaction_id); DelayedAction 1 closes the loading. */
    public static class DepositRequest extends ApiRequest {

        public final AutoAddMoney autoAddMoney;

        public DepositRequest(AutoAddMoney autoAddMoney, JSONObject body, AutoAddMoneyResponseListener listener) {
            super(autoAddMoney.preferences, 1, Base.url(autoAddMoney.autoDeposit()), body, listener, listener);
            this.autoAddMoney = autoAddMoney;
        }

        @Override
        protected final void deliverResponse(JSONObject response) {
            // super hands the response to the listener first; DelayedAction mode 1 then follows
            // 100 ms later on the main thread.
            super.deliverResponse(response);
            new Handler().postDelayed(new DelayedAction(1, this), 100L);
        }
    }
}
