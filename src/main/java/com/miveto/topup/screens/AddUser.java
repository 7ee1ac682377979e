/*
 * A form that creates a user. Seven text fields must each be non-empty. Their values are put in a
 * JSON body and sent with ApiRequest.send to the address from the native addUser(), and
 * AddUserResponseHandler handles the answer. On start the screen asks LocationHelper for the
 * device's location, requesting permission first if needed. The callback writes the location into
 * the address field, which the user can still edit.
 */
package com.miveto.topup.screens;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.Helper;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.LocationHelper;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.utils.Base;
import com.miveto.topup.utils.Fields;
import com.miveto.topup.extras.ApiRequest;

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
    public LocationHelper locationHelper;

    /**
     * These keys pair with the inputs array in onClick by index, so the two orders must match. For
     * example, inputs[3] is nidPassportInput and is sent as "nid_passport".
     */
    private static final String[] KEYS = {"name", "email", "phone", "nid_passport", "password", "pin", "address"};

    static {
        System.loadLibrary("native-lib");
    }

    private native String addUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_add);

        nameInput = findViewById(R.id.user_name);
        emailInput = findViewById(R.id.user_email);
        phoneInput = findViewById(R.id.user_phone);
        nidPassportInput = findViewById(R.id.user_nid);
        passwordInput = findViewById(R.id.user_password);
        pinInput = findViewById(R.id.user_pin);
        addressInput = findViewById(R.id.user_address);
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        findViewById(R.id.user_submit).setOnClickListener(this);

        locationHelper = new LocationHelper(this, this);
        locationHelper.getLastLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The lookup is retried only after a grant for this request code. After a denial, or an
        // empty result from a cancelled prompt, the address field is left for the user to fill in.
        if (requestCode == LocationHelper.PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationHelper.getLastLocation();
        }
    }

    @Override
    public void onLocationReceived(String location) {
        addressInput.setText(location);
    }

    @Override
    public void onClick(View view) {
        EditText[] inputs = {nameInput, emailInput, phoneInput, nidPassportInput, passwordInput, pinInput, addressInput};
        JSONObject requestBody = new JSONObject();
        try {
            for (int i = 0; i < inputs.length; i++) {
                String value = Fields.text(inputs[i]);
                // The first empty field, in form order, gets an error and focus, and the whole
                // submit stops without sending a request.
                if (value.isEmpty()) {
                    inputs[i].setError("Required...");
                    inputs[i].requestFocus();
                    return;
                }
                requestBody.put(KEYS[i], value);
            }
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, neither of which can occur
            // here, so the checked exception is rethrown as unchecked.
            throw new RuntimeException(e);
        }
        // The keyboard is hidden before the request's loading dialog appears.
        Helper.hideKeyboard(this);
        ApiRequest.send(this, progressDialog, Base.url(addUser()), requestBody, new AddUserResponseHandler(this));
    }
}
