package com.miveto.topup.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.extras.Helper;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.utils.Base;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a remittance: receiver, account, amount and PIN; RemittanceActivity$4 carries and answers it. */
public final class RemittanceActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText receiverInput, accountInput, amountInput, pinInput;
    public String requestUrl;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public SharedPreferenceManager preferences;

    static {
        System.loadLibrary("native-lib");
    }

    private native String remittanceUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_remittance);
        String[] urlParts = remittanceUrl().split(":");
        requestUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        preferences = new SharedPreferenceManager(this);
        receiverInput = findViewById(R.id.transfer_receiver);
        accountInput = findViewById(R.id.transfer_account_number);
        amountInput = findViewById(R.id.transfer_amount);
        pinInput = findViewById(R.id.transfer_pin1);
        findViewById(R.id.transfer_submit).setOnClickListener(this);
    }

    /** Checks the fields in order, stopping at the first empty one, then sends the request. */
    @Override
    public void onClick(View view) {
        EditText[] fields = {receiverInput, accountInput, amountInput};
        for (EditText field : fields) {
            if (androidx.fragment.app.V_2.d(field).isEmpty()) {
                field.setError("Required...");
                field.requestFocus();
                return;
            }
        }
        String pin = androidx.fragment.app.V_2.d(pinInput);
        if (pin.length() != 4) {
            Toast.makeText(this, "Enter your pin", Toast.LENGTH_SHORT).show();
            return;
        }
        Helper.hideKeyboard(this);
        progressDialog.show();
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("receiver_name", androidx.fragment.app.V_2.d(receiverInput));
            requestBody.put("ac_number", androidx.fragment.app.V_2.d(accountInput));
            requestBody.put("amount", androidx.fragment.app.V_2.d(amountInput));
            requestBody.put("pin", pin);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RemittanceActivity$4 request = new RemittanceActivity$4(this, requestUrl, requestBody);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }
}
