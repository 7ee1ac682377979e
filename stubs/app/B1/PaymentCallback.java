/*
 * Stand-in for the bdautopay SDK's payment callback (the SDK can't be had here): hides the progress
 * and tells the view's listener whether the payment was made.
 */
package B1;

import com.codecollection.bdautopay.bdautopay;

import android.view.View;

import org.json.JSONObject;

public class PaymentCallback {

    public final bdautopay view;
    public final int type;

    public PaymentCallback(bdautopay view, int type) {
        this.view = view;
        this.type = type;
    }

    public void onResult(JSONObject result) {
        view.progressBar.setVisibility(View.GONE);
        if (view.paymentListener != null) {
            view.paymentListener.onPaymentResult("COMPLETED".equals(result.optString("status")), result);
        }
    }
}
