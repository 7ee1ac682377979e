/*
 * Loan application form. onCreate shows the fixed interest as text, so "10" appears as "10%". It
 * builds one chip row for amounts and one for durations from string-array resources, and ties the
 * apply button to the terms checkbox through EnableButtonListener. Chip clicks go to
 * OptionSelectListener, which receives the slot to write the choice into and the TextView to show
 * it. LoanClickListener modes 0 and 1 are on apply and close and can reach apiUrl, the selections
 * and preferences through the public fields.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.EnableButtonListener;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.utils.Base;

public class LoanActivity extends AppCompatActivity {

    /**
     * One-element arrays, so a listener can write the chosen value into a slot it shares with this
     * activity. The element stays null until something writes it.
     */
    public final String[] selectedAmount = new String[1];
    public final String[] selectedDuration = new String[1];
    /**
     * Only displayed here; nothing in this class sends it.
     */
    public String interest = "10";
    public String apiUrl;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    static {
        System.loadLibrary("native-lib");
    }

    private native String applyLoan();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_activity);
        apiUrl = Base.url(applyLoan());
        preferences = new SharedPreferenceManager(this);
        progressDialog = new Loading(this);
        ((TextView) findViewById(R.id.loan_interest)).setText(interest + "%");

        bindChips((LinearLayout) findViewById(R.id.loan_amounts), R.array.loan_amounts, selectedAmount, (TextView) findViewById(R.id.loan_amount));
        bindChips((LinearLayout) findViewById(R.id.loan_durations), R.array.loan_durations, selectedDuration, (TextView) findViewById(R.id.loan_duration));

        Button applyButton = findViewById(R.id.loan_apply);
        ((CheckBox) findViewById(R.id.loan_terms)).setOnCheckedChangeListener(new EnableButtonListener(applyButton));
        applyButton.setOnClickListener(new LoanClickListener(this, 0));
        findViewById(R.id.loan_close).setOnClickListener(new LoanClickListener(this, 1));
    }

    /**
     * Inflates one loan_chip per resource string into group, and uses the chip's first child as
     * its label.
     */
    private void bindChips(LinearLayout group, int options, String[] values, TextView targetView) {
        // A holder for the currently picked chip, shared by every chip listener in this group
        // only, so the amount row and the duration row track their selections separately.
        RelativeLayout[] selected = new RelativeLayout[1];
        for (String option : getResources().getStringArray(options)) {
            RelativeLayout chip = (RelativeLayout) getLayoutInflater().inflate(R.layout.loan_chip, group, false);
            TextView chipText = (TextView) chip.getChildAt(0);
            chipText.setText(option);
            chip.setOnClickListener(new OptionSelectListener(this, selected, chip, chipText, values, targetView, 0));
            group.addView(chip);
        }
    }
}
