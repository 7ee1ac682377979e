/*
 * Lists the bank deposit gateways. onCreate shows the loading dialog and queues a GatewayRequest,
 * which parses the server's data array straight into the activity's gateways list and refreshes
 * the BankGatewayAdapter. Row taps and request errors each go to their own AllBanksGatewayListener
 * instance. After every delivered response, DelayedAction mode 0 is posted to run 100 ms later.
 */
package com.miveto.topup.addmoney;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.adapters.BankGatewayAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.BankGateway;
import com.miveto.topup.extras.ApiRequest;
import com.miveto.topup.utils.Base;

import helpers.AppLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The bank gateways; a tap opens BankGatewayActivity. */
public class AllBanksActivity extends AppCompatActivity {

    public SharedPreferenceManager preferences;
    public Loading loadingDialog;
    public ResponseMsg responseMsg;
    /**
     * Shared with the adapter by reference; GatewayRequest appends to it as responses arrive.
     */
    public final ArrayList<BankGateway> gateways = new ArrayList<>();
    public BankGatewayAdapter adapter;

    static {
        System.loadLibrary("native-lib");
    }

    private native String banks();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmoney_all_banks);
        preferences = new SharedPreferenceManager(this);
        loadingDialog = new Loading(this);
        responseMsg = new ResponseMsg(this);
        RecyclerView list = findViewById(R.id.addmoney_banks);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankGatewayAdapter(this, gateways, new AllBanksGatewayListener(this));
        list.setAdapter(adapter);
        findViewById(R.id.addmoney_close).setOnClickListener(new ActionClickListener(0, this));

        loadingDialog.show();
        // Two separate AllBanksGatewayListener objects exist: one handles row taps and this one
        // handles request errors.
        Volley.newRequestQueue(this).add(new GatewayRequest(this, Base.url(banks()), new AllBanksGatewayListener(this)));
    }

    /** Loads the gateways into the list. */
    public static class GatewayRequest extends ApiRequest {

        public final AllBanksActivity activity;

        public GatewayRequest(AllBanksActivity activity, String url, AllBanksGatewayListener errorListener) {
            // The success listener is null because deliverResponse is overridden and parses the
            // answer itself; method 0 is a GET with no body.
            super(activity.preferences, 0, url, null, null, errorListener);
            this.activity = activity;
        }

        @Override
        protected final void deliverResponse(JSONObject response) {
            try {
                // Each item needs id, name, logo, country, account_number and account_holder. A
                // missing key throws JSONException, which is logged, and items added before it
                // remain in the list.
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    BankGateway gateway = new BankGateway();
                    gateway.id = item.getInt("id");
                    gateway.name = item.getString("name");
                    gateway.logo = item.getString("logo");
                    gateway.country = item.getString("country");
                    gateway.accountNumber = item.getString("account_number");
                    gateway.accountHolder = item.getString("account_holder");
                    activity.gateways.add(gateway);
                }
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                AppLogger.logError(e, "@@@");
            }
            // Posted whether or not parsing succeeded. Volley delivers responses on the main
            // thread, so the no-argument Handler binds to the main looper, and DelayedAction mode
            // 0 runs there 100 ms later.
            new Handler().postDelayed(new DelayedAction(0, this), 100);
        }
    }
}
