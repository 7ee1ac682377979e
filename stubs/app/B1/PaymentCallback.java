/* Stand-in for the bdautopay SDK's payment callback (the SDK can't be had here): tells the view's listener the outcome. */
package B1;

import com.codecollection.bdautopay.bdautopay;

import android.view.View;

import org.json.JSONObject;

public class PaymentCallback {

    public final bdautopay view;

    public PaymentCallback(bdautopay view, int type) {
        this.view = view;
    }

    public void onResult(JSONObject result) {
        view.progressBar.setVisibility(View.GONE);
        view.paymentListener.onPaymentResult("COMPLETED".equals(result.optString("status")), result);
    }
}
