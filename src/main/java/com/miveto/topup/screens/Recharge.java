/*
 * Mobile-recharge screen that acts as its own click, response and error listener. It validates a
 * number, an amount and a 4-digit PIN, then posts them with the spinner's selected operator
 * through a RechargeRequest. The amount chips receive shared one-element arrays along with their
 * OptionSelectListener, which lets onResponse find and reset the highlighted chip after a
 * successful recharge. The success or refusal text is shown by a ToastRunnable posted 100 ms
 * later. Volley failures go to ResponseMsg.showError.
 */
package com.miveto.topup.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.extras.Helper;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.utils.Base;
import com.miveto.topup.utils.Fields;

import org.json.JSONException;
import org.json.JSONObject;

/** Mobile recharge: number, operator, amount (chip or typed), PIN; its "global" link opens GlobalRecharge. */
public class Recharge extends AppCompatActivity implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener {

    public EditText numberInput;
    public Spinner operatorSpinner;
    public EditText amountInput;
    public EditText pinInput;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public String apiUrl;
    /**
     * A one-element array acts as a mutable slot that every chip listener receives and onResponse
     * reads. onResponse sets it back to null once it has reverted that chip's look.
     */
    private final RelativeLayout[] selectedChip = new RelativeLayout[1];

    static {
        // Loaded before recharge() is called in onCreate.
        System.loadLibrary("native-lib");
    }

    private native String recharge();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        // Resolved once per activity instance and reused for every submit.
        apiUrl = Base.url(recharge());
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        numberInput = findViewById(R.id.recharge_number);
        operatorSpinner = findViewById(R.id.recharge_operator);
        amountInput = findViewById(R.id.recharge_amount);
        pinInput = findViewById(R.id.recharge_pin);
        LinearLayout chips = findViewById(R.id.recharge_chips);
        // Created once and handed to every chip listener, so all chips share the same slot.
        String[] amountValue = new String[1];
        // Each child of the chips row is cast to RelativeLayout, and its first child to TextView.
        // The layout must keep that shape, or these casts throw.
        for (int i = 0; i < chips.getChildCount(); i++) {
            RelativeLayout chip = (RelativeLayout) chips.getChildAt(i);
            chip.setOnClickListener(new OptionSelectListener(this, selectedChip, chip, (TextView) chip.getChildAt(0), amountValue, amountInput, 1));
        }
        findViewById(R.id.recharge_submit).setOnClickListener(this);
        findViewById(R.id.recharge_global).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The submit button and the global link share this listener. The link is recognised by its
        // id and returns before any validation.
        if (view.getId() == R.id.recharge_global) {
            startActivity(new Intent(this, GlobalRecharge.class));
            return;
        }
        String number = Fields.text(numberInput);
        String amount = Fields.text(amountInput);
        String pin = Fields.text(pinInput);
        // Checks stop at the first failure and focus that field. For the PIN the code checks only
        // the length, so "123" gets the 4-digit error.
        if (number.isEmpty()) {
            numberInput.setError("Required...");
            numberInput.requestFocus();
            return;
        }
        if (amount.isEmpty()) {
            amountInput.setError("Required...");
            amountInput.requestFocus();
            return;
        }
        if (pin.length() != 4) {
            pinInput.setError("Pin must be 4 digits");
            pinInput.requestFocus();
            return;
        }
        Helper.hideKeyboard(this);
        // The dialog is shown before the request is queued. onResponse dismisses it, and the error
        // path hands it to showError.
        progressDialog.show();
        JSONObject payload;
        try {
            // getSelectedItem returns null when the spinner has no items. In that case toString
            // throws here before anything is sent.
            payload = new JSONObject().put("number", number).put("operator", operatorSpinner.getSelectedItem().toString())
                    .put("amount", amount).put("pin", pin);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The payload is non-null, so RechargeRequest passes method 1, Volley's POST. The activity
        // is both listeners, so onResponse and onErrorResponse receive the outcome.
        RechargeRequest request = new RechargeRequest(this, apiUrl, payload, this, this);
        // Allows 10,000 ms per attempt instead of Volley's 2,500 ms default, keeping the default
        // retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10_000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Dismissed first so the dialog closes whatever the status turns out to be.
        progressDialog.dismiss();
        // optBoolean yields false when "status" is missing or unparseable. A malformed answer is
        // therefore treated as a refusal instead of throwing.
        boolean done = response.optBoolean("status");
        if (done) {
            numberInput.setText("");
            amountInput.setText("");
            pinInput.setText("");
            // Reverts the highlighted chip to its unselected background and text colour, then
            // empties the shared slot. The next chip tap then starts with no chip selected.
            if (selectedChip[0] != null) {
                selectedChip[0].setBackgroundResource(R.drawable.chip_unselected_recharge);
                ((TextView) selectedChip[0].getChildAt(0)).setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_unselected));
                selectedChip[0] = null;
            }
        } else {
            // A refusal leaves the form as typed and marks the amount field with the server's
            // "errors" text.
            amountInput.setError(response.optString("errors"));
        }
        // Uses the same key choice as the branch above: "message" on success, "errors" otherwise.
        // The toast text goes to a ToastRunnable in mode 3 with a 100 ms delay.
        new Handler().postDelayed(new ToastRunnable(this, response.optString(done ? "message" : "errors"), 3), 100);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        sessionDialog.showError(this, progressDialog, error);
    }
}
