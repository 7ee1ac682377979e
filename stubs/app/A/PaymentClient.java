/*
 * Stand-in for the bdautopay SDK's payment client (the SDK can't be had here). Its queue answers
 * locally: UNPAID (cancelled) unless a test called setPaidForTest(true).
 */
package A;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import org.json.JSONObject;

public class PaymentClient implements Network {

    private static boolean paid;

    public final RequestQueue requestQueue = new RequestQueue(new NoCache(), this, 1);

    public PaymentClient() {
        requestQueue.start();
    }

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) {
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = new JSONObject(new String(request.getBody()));
            answer.put("status", paid ? "COMPLETED" : "UNPAID").put("amount", body.optString("amount"))
                    .put("transaction_id", paid ? "BDP" + System.nanoTime() : null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new NetworkResponse(answer.toString().getBytes());
    }
}
