/*
 * Collects a bank deposit for one gateway whose id, account, holder, logo, name and bonus rules
 * arrive as Intent extras. As the amount is typed, afterTextChanged recomputes the bonus and total
 * and shows them. onActivityResult reads a picked file and keeps it as Base64 text in
 * screenshotData. BankGatewayClickListener modes 0 to 4 handle submit, close, both copy buttons
 * and the screenshot button. The nested DepositRequest POSTs to the natively supplied deposit
 * path.
 */
package com.miveto.topup.addmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.extras.ApiRequest;
import com.miveto.topup.utils.Base;

import helpers.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

/** A bank deposit: amount with its bonus, the sender's account, a screenshot and the PIN. */
public class BankGatewayActivity extends AppCompatActivity implements TextWatcher {

    public SharedPreferenceManager appPreferences;
    public Loading loadingDialog;
    public ResponseMsg responseMsg;
    public EditText amountInput;
    public EditText optionalInput;
    public EditText accountNumberInput;
    public EditText pinInput;
    public TextView bonusText;
    public TextView totalText;
    public TextView screenshotButton;
    /**
     * Only labels the bonus and total; nothing in this class changes it.
     */
    public String currency = "BDT";
    /**
     * Null until a screenshot is read successfully; afterwards it holds the file bytes as
     * single-line Base64.
     */
    public String screenshotData;
    public int gatewayId;
    public String accountNumber;
    public String accountHolder;
    public String bonusType;
    /**
     * Percentage points; the default 0 means a missing extra yields no bonus.
     */
    public int bonusValue;
    public double minAmount;
    public double amount;
    public double bonusAmount;
    public double totalAmount;

    static {
        System.loadLibrary("native-lib");
    }

    private native String deposit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmoney_bank_gateway);
        appPreferences = new SharedPreferenceManager(this);
        loadingDialog = new Loading(this);
        responseMsg = new ResponseMsg(this);
        Intent intent = getIntent();
        // Missing extras fall back to 0, to 0.0, or to null for strings. With min_amount 0, any
        // positive amount qualifies for the bonus.
        gatewayId = intent.getIntExtra("id", 0);
        accountNumber = intent.getStringExtra("ac_number");
        accountHolder = intent.getStringExtra("ac_holder");
        bonusType = intent.getStringExtra("bonus_type");
        bonusValue = intent.getIntExtra("bonus_value", 0);
        minAmount = intent.getDoubleExtra("min_amount", 0.0d);
        Glide.with(this).load(intent.getStringExtra("logo")).into((ImageView) findViewById(R.id.addmoney_logo));
        ((TextView) findViewById(R.id.addmoney_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.addmoney_account)).setText(accountNumber);
        ((TextView) findViewById(R.id.addmoney_holder)).setText(accountHolder);
        amountInput = findViewById(R.id.addmoney_amount);
        optionalInput = findViewById(R.id.addmoney_note);
        accountNumberInput = findViewById(R.id.addmoney_sender);
        pinInput = findViewById(R.id.addmoney_pin);
        bonusText = findViewById(R.id.addmoney_bonus);
        totalText = findViewById(R.id.addmoney_total);
        screenshotButton = findViewById(R.id.addmoney_pick);
        amountInput.addTextChangedListener(this);
        // Called once by hand, after bonusText and totalText are found because it writes to them,
        // so both labels show 0.00 before any typing.
        afterTextChanged(amountInput.getText());
        findViewById(R.id.addmoney_submit).setOnClickListener(new BankGatewayClickListener(this, 0));
        findViewById(R.id.addmoney_close).setOnClickListener(new BankGatewayClickListener(this, 1));
        findViewById(R.id.addmoney_copy).setOnClickListener(new BankGatewayClickListener(this, 2));
        findViewById(R.id.addmoney_copy_holder).setOnClickListener(new BankGatewayClickListener(this, 3));
        screenshotButton.setOnClickListener(new BankGatewayClickListener(this, 4));
    }

    /** A "percent" bonus applies from min_amount on. */
    @Override
    public void afterTextChanged(Editable text) {
        try {
            // Empty or non-numeric text raises NumberFormatException and counts as 0.
            amount = Double.parseDouble(text.toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        bonusAmount = 0;
        // Example: amount 500, min_amount 200, bonus_value 5 and type "percent" give 500*5/100 =
        // 25.0, so the labels read "Bonus: 25.00 BDT" and "Total: 525.00 BDT". An amount of 150,
        // or any other bonus type, gives bonus 0.
        if (amount > 0 && amount >= minAmount && "percent".equals(bonusType)) {
            bonusAmount = amount * bonusValue / 100;
        }
        totalAmount = amount + bonusAmount;
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        bonusText.setText(String.format(Locale.US, "Bonus: %.2f %s", bonusAmount, currency));
        totalText.setText(String.format(Locale.US, "Total: %.2f %s", totalAmount, currency));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 102 is read; cancelled picks and other request
        // codes are ignored.
        if (requestCode != 102 || resultCode != RESULT_OK) {
            return;
        }
        // try-with-resources closes the stream even on failure. Any exception, including one from
        // null data or a null stream, is logged and leaves screenshotData unchanged.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads up to 8192 bytes at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flags
            // insert every 76 characters.
            screenshotData = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            screenshotButton.setText("Screenshot attached");
        } catch (Exception e) {
            AppLogger.logError(e, "@@@");
        }
    }

    public static class DepositRequest extends ApiRequest {

        public DepositRequest(BankGatewayActivity activity, SharedPreferenceManager preferences, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // The activity is used only to call its native deposit method for the path; method 1
            // sends the body as a POST.
            super(preferences, 1, Base.url(activity.deposit()), body, listener, errorListener);
        }
    }
}
