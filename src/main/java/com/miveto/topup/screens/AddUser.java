package com.miveto.topup.screens;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.extras.Helper;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.LocationHelper;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.utils.Base;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds a user under the logged-in user; the address is filled with the device's place. */
public class AddUser extends AppCompatActivity implements View.OnClickListener, LocationHelper.LocationCallback {

    public EditText nameInput;
    public EditText emailInput;
    public EditText phoneInput;
    public EditText nidPassportInput;
    public EditText passwordInput;
    public EditText pinInput;
    public EditText addressInput;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public SharedPreferenceManager preferences;
    public LocationHelper locationHelper;
    public String addUrl;

    /** The request's keys, in the order of the inputs. */
    private static final String[] KEYS = {"name", "email", "phone", "nid_passport", "password", "pin", "address"};

    static {
        System.loadLibrary("native-lib");
    }

    private native String addUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_add);

        String[] urlParts = addUser().split(":");
        addUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];

        nameInput = findViewById(R.id.user_name);
        emailInput = findViewById(R.id.user_email);
        phoneInput = findViewById(R.id.user_phone);
        nidPassportInput = findViewById(R.id.user_nid);
        passwordInput = findViewById(R.id.user_password);
        pinInput = findViewById(R.id.user_pin);
        addressInput = findViewById(R.id.user_address);
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.user_submit).setOnClickListener(this);

        locationHelper = new LocationHelper(this, this);
        locationHelper.getLastLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LocationHelper.PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationHelper.getLastLocation();
        }
    }

    @Override
    public void onLocationReceived(String location) {
        addressInput.setText(location);
    }

    /** Submit: every field is required; the first empty one gets the error and focus. */
    @Override
    public void onClick(View view) {
        EditText[] inputs = {nameInput, emailInput, phoneInput, nidPassportInput, passwordInput, pinInput, addressInput};
        for (EditText input : inputs) {
            if (androidx.fragment.app.V_2.d(input).isEmpty()) {
                input.setError("Required...");
                input.requestFocus();
                return;
            }
        }
        Helper.hideKeyboard(this);
        progressDialog.show();
        JSONObject requestBody = new JSONObject();
        try {
            for (int i = 0; i < inputs.length; i++) {
                requestBody.put(KEYS[i], androidx.fragment.app.V_2.d(inputs[i]));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        AddUserResponseHandler handler = new AddUserResponseHandler(this);
        UserRequest request = new UserRequest(preferences, Request.Method.POST, addUrl, requestBody, handler, handler);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }
}
