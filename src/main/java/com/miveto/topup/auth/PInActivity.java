/*
 * Builds the login URL from the native login string and wires the phone and PIN form to a
 * LoginListener in mode 0. That listener does the validation, the request and the session saving.
 */
package com.miveto.topup.auth;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.utils.Base;

/** The launcher: logs in with phone and 4-digit PIN, saves the session and opens MainActivity. */
public class PInActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity; LoginListener sets it after a successful login.
     */
    public static String userName;

    public EditText phoneInput;
    public EditText pinInput;
    public Loading loading;
    public SharedPreferenceManager preferences;
    public String loginUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String login();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The native string must split on ':' into exactly three parts: the first two are joined
        // by Base.combine and the third is appended. Any other part count leaves loginUrl null.
        String[] urlParts = login().split(":");
        if (urlParts.length == 3) {
            loginUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];
        }

        loading = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        phoneInput = findViewById(R.id.login_phone);
        pinInput = findViewById(R.id.login_pin);
        Button loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new LoginListener(this, 0));
    }
}
