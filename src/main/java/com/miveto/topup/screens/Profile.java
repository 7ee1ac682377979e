/*
 * Profile screen that loads the user's details when created and posts the edited name, email and
 * address when the update button is tapped. Both calls go through ApiRequest.send with the shared
 * Loading dialog and a UserResponseListener. Mode 0 fills the views and mode 1 reports the
 * update's result. Each endpoint path comes from a native method and is passed through Base.url,
 * which is why the native library is loaded in the static block.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.Helper;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.utils.Base;
import com.miveto.topup.utils.Fields;
import com.miveto.topup.extras.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the logged-in user's profile and saves changes to name, email and address. */
public class Profile extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are public because UserResponseListener reaches them by casting the activity to show
     * errors and dismiss the dialog.
     */
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public TextView nameText;
    public TextView phoneText;
    public EditText nameInput;
    public EditText emailInput;
    public EditText addressInput;

    static {
        // The library must be loaded before profile() or updateProfile() is called. The static
        // block loads it when the class is first used.
        System.loadLibrary("native-lib");
    }

    private native String profile();

    private native String updateProfile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);

        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        // UserResponseListener mode 0 writes into these five views, so they must be bound before
        // loadProfile sends the request.
        nameText = findViewById(R.id.user_profile_name);
        phoneText = findViewById(R.id.user_profile_phone);
        nameInput = findViewById(R.id.user_profile_name_input);
        emailInput = findViewById(R.id.user_profile_email);
        addressInput = findViewById(R.id.user_profile_address);
        findViewById(R.id.user_profile_update).setOnClickListener(this);

        // This is the last step of onCreate, so the response always finds every view already
        // bound.
        loadProfile();
    }

    public void loadProfile() {
        ApiRequest.send(this, progressDialog, Base.url(profile()), null, new UserResponseListener(this, 0));
    }

    @Override
    public void onClick(View view) {
        Helper.hideKeyboard(this);
        // JSONObject.put throws only for a null name or a non-finite number. Neither can happen
        // with these literal keys and string values, so the RuntimeException branch is not reached
        // in practice.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("name", Fields.text(nameInput));
            requestBody.put("email", Fields.text(emailInput));
            requestBody.put("address", Fields.text(addressInput));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // No field is checked before sending, so empty inputs go to the server as empty strings.
        ApiRequest.send(this, progressDialog, Base.url(updateProfile()), requestBody, new UserResponseListener(this, 1));
    }
}
