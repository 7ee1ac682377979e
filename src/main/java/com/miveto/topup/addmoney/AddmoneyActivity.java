/*
 * Runs the mobile add-money form. onCreate shows the loading dialog and queues two GETs: rates,
 * answered by AddmoneyResponseListener mode 0, and gateways, answered by onResponse here. The
 * gateway list feeds a MobileGatewayAdapter whose taps call onGatewaySelected, which records the
 * chosen gateway. The submit button runs onClick, which validates the form and POSTs it, with the
 * answer going to AddmoneyResponseListener mode 1. Request paths come from native methods and are
 * turned into URLs by Base.url.
 */
package com.miveto.topup.addmoney;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.miveto.topup.utils.Fields;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.adapters.MobileGatewayAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.CurrencyItem;
import com.miveto.topup.model.MobileGateway;
import com.miveto.topup.utils.Base;
import com.miveto.topup.extras.ApiRequest;

import helpers.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Add money: pick a mobile gateway, a currency, the amount and the PIN. */
public class AddmoneyActivity extends AppCompatActivity implements MobileGatewayAdapter.OnGatewayOneMethod, View.OnClickListener, Response.Listener<JSONObject> {

    public SharedPreferenceManager preferences;
    public Loading loadingDialog;
    public ResponseMsg responseMsg;
    /**
     * Stays null until a gateway is tapped; onClick treats null as "no gateway chosen".
     */
    public String accountNumber;
    public int gatewayId;
    public TextView accountText;
    public EditText amountInput;
    public EditText pinInput;
    public Spinner currencySpinner;
    /**
     * ratesMap, currencyMap and currencyList are not filled in this class. currencyList backs
     * currencyAdapter, so whoever changes it must call notifyDataSetChanged on that adapter for
     * the spinner to update.
     */
    public final HashMap<String, HashMap<String, Double>> ratesMap = new HashMap<>();
    public final HashMap<String, CurrencyItem> currencyMap = new HashMap<>();
    public final ArrayList<CurrencyItem> currencyList = new ArrayList<>();
    public ArrayAdapter<CurrencyItem> currencyAdapter;
    public final ArrayList<MobileGateway> gatewayList = new ArrayList<>();
    public MobileGatewayAdapter gatewayAdapter;

    static {
        // The static block loads the native library that implements rates, mobileGateways and
        // addMoney before any instance exists, so onCreate can call them.
        System.loadLibrary("native-lib");
    }

    private native String rates();

    private native String mobileGateways();

    private native String addMoney();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmoney_activity);
        preferences = new SharedPreferenceManager(this);
        loadingDialog = new Loading(this);
        responseMsg = new ResponseMsg(this);
        accountText = findViewById(R.id.addmoney_account);
        amountInput = findViewById(R.id.addmoney_amount);
        pinInput = findViewById(R.id.addmoney_pin);
        currencySpinner = findViewById(R.id.addmoney_currency);
        currencyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, currencyList);
        currencySpinner.setAdapter(currencyAdapter);
        RecyclerView gatewayView = findViewById(R.id.addmoney_gateways);
        gatewayView.setLayoutManager(new LinearLayoutManager(this));
        gatewayAdapter = new MobileGatewayAdapter(this, gatewayList, this);
        gatewayView.setAdapter(gatewayAdapter);
        // Close and copy share AddmoneyClickListener and are told apart by modes 0 and 1.
        findViewById(R.id.addmoney_close).setOnClickListener(new AddmoneyClickListener(this, 0));
        findViewById(R.id.addmoney_copy).setOnClickListener(new AddmoneyClickListener(this, 1));
        findViewById(R.id.addmoney_submit).setOnClickListener(this);

        // One dialog covers both requests; onResponse dismisses it when the gateway list arrives.
        loadingDialog.show();
        AddmoneyResponseListener ratesListener = new AddmoneyResponseListener(this, 0);
        // Both GETs (Volley method 0) go on one new queue, and errors from either request go to
        // ratesListener.
        com.android.volley.RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(new ApiRequest(preferences, 0, Base.url(rates()), null, ratesListener, ratesListener));
        queue.add(new ApiRequest(preferences, 0, Base.url(mobileGateways()), null, this, ratesListener));
    }

    @Override
    public void onResponse(JSONObject response) {
        loadingDialog.dismiss();
        try {
            // Each element of data needs id, name, logo, code, description and account_number. A
            // missing key throws JSONException, which is only logged, and gateways parsed before
            // that element stay in the list.
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                MobileGateway gateway = new MobileGateway();
                gateway.id = item.getInt("id");
                gateway.name = item.getString("name");
                gateway.logo = item.getString("logo");
                gateway.code = item.getString("code");
                gateway.description = item.getString("description");
                gateway.accountNumber = item.getString("account_number");
                // Entries are appended to whatever the list already holds.
                gatewayList.add(gateway);
            }
            gatewayAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
    }

    @Override
    public void onGatewaySelected(MobileGateway gateway) {
        gatewayId = gateway.id;
        accountNumber = gateway.accountNumber;
        // Shows the choice as "name: account"; for example, a gateway named Pay with account 0123
        // shows "Pay: 0123".
        accountText.setText(gateway.name + ": " + gateway.accountNumber);
    }

    @Override
    public void onClick(View view) {
        // Checks run in the order gateway, amount, PIN and stop at the first failure, so only one
        // error shows at a time. The PIN must be exactly 4 characters.
        String amount = Fields.text(amountInput);
        String pin = Fields.text(pinInput);
        if (accountNumber == null) {
            Toast.makeText(this, "Choose a gateway", Toast.LENGTH_SHORT).show();
            return;
        } else if (amount.isEmpty()) {
            amountInput.setError("Enter the amount");
            amountInput.requestFocus();
            return;
        } else if (pin.length() != 4) {
            pinInput.setError("Enter your 4-digit PIN");
            pinInput.requestFocus();
            return;
        }
        // With nothing selected in the spinner the currency defaults to "BDT"; otherwise the
        // selected item's toString is sent.
        Object currency = currencySpinner.getSelectedItem();
        JSONObject body = new JSONObject();
        try {
            // The amount is sent as the typed string, unparsed.
            body.put("gateway_id", gatewayId).put("amount", amount).put("pin", pin)
                    .put("currency", currency == null ? "BDT" : currency.toString());
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        loadingDialog.show();
        AddmoneyResponseListener listener = new AddmoneyResponseListener(this, 1);
        // Method 1 is POST in Volley. ApiRequest attaches the saved bearer token as the
        // Authorization header.
        Volley.newRequestQueue(this).add(new ApiRequest(preferences, 1, Base.url(addMoney()), body, listener, listener));
    }
}
