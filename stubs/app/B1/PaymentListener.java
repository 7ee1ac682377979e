/* Stand-in for the bdautopay SDK's request listener (the SDK can't be had here). */
package B1;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class PaymentListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final PaymentCallback callback;

    public PaymentListener(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResult(new JSONObject());
    }
}
