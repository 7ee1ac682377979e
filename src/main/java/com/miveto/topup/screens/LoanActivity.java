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

    public static int screenCode;
    public final String[] selectedAmount = new String[1];
    public final String[] selectedDuration = new String[1];
    public String interest;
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
        String[] urlParts = applyLoan().split(":");
        apiUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];
        preferences = new SharedPreferenceManager(this);
        progressDialog = new Loading(this);
        interest = getString(R.string.loan_interest);
        ((TextView) findViewById(R.id.loan_interest)).setText(interest + "%");

        bindChips((LinearLayout) findViewById(R.id.loan_amounts), selectedAmount, (TextView) findViewById(R.id.loan_amount));
        bindChips((LinearLayout) findViewById(R.id.loan_durations), selectedDuration, (TextView) findViewById(R.id.loan_duration));

        Button applyButton = findViewById(R.id.loan_apply);
        applyButton.setEnabled(false);
        ((CheckBox) findViewById(R.id.loan_terms)).setOnCheckedChangeListener(new EnableButtonListener(applyButton));
        applyButton.setOnClickListener(new LoanClickListener(this, 0));
        findViewById(R.id.loan_close).setOnClickListener(new LoanClickListener(this, 1));
    }

    private void bindChips(LinearLayout group, String[] values, TextView targetView) {
        RelativeLayout[] selected = new RelativeLayout[1];
        for (int i = 0; i < group.getChildCount(); i++) {
            RelativeLayout chip = (RelativeLayout) group.getChildAt(i);
            chip.setOnClickListener(new OptionSelectListener(this, selected, chip, (TextView) chip.getChildAt(0), values, targetView, 0));
        }
    }
}
