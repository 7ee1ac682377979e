/* Stand-in for the bdautopay SDK's payment request (the SDK can't be had here). */
package B1;

import A.PaymentClient;

import org.json.JSONObject;

public class PaymentRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public PaymentRequest(PaymentClient client, JSONObject body, PaymentListener listener, PaymentListener errorListener) {
        super(1, "https://bdautopay.com/api/payment/create", body, listener, errorListener);
        setShouldCache(false);
    }
}
