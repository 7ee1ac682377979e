/*
 * Stand-in for the bdautopay SDK's payment client (the SDK can't be had here). Its request queue
 * answers locally, never over the network: UNPAID (cancelled) by default; only a test's own call to
 * setPaidForTest(true) makes it answer COMPLETED.
 */
package A;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONObject;

public class PaymentClient implements Network {

    private static boolean paid;

    public final RequestQueue requestQueue = new RequestQueue(new NoCache(), this, 1);

    public PaymentClient() {
        requestQueue.start();
    }

    /** For tests only: the outcome every later payment gets. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) {
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
            answer.put("status", paid ? "COMPLETED" : "UNPAID").put("amount", body.optString("amount"))
                    .put("transaction_id", paid ? "BDP" + UUID.randomUUID().toString().substring(0, 8).toUpperCase() : null)
                    .put("message", paid ? "Payment completed" : "Payment cancelled");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new NetworkResponse(answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
