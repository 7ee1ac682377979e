/*
 * Global recharge form. onCreate builds the submit URL and the operators URL with Base.url from
 * two native strings. It wires four PIN boxes so that any edit rebuilds pin, and fills a spinner
 * from the operators list. It then shows progressDialog and queues a RechargeRequest for the
 * operators, with OperatorsListener and RechargeHandler mode 1 as its callbacks. Submit uses
 * RechargeHandler mode 0, which reads the state kept in the public fields: inputs, pin, operator
 * and apiUrl.
 */
package com.miveto.topup.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.miveto.topup.R;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.utils.Base;

import java.util.ArrayList;

/** Global recharge: operators from the backend; number, amount and 4 PIN digits joined into pin. */
public class GlobalRecharge extends AppCompatActivity implements TextWatcher, AdapterView.OnItemSelectedListener {

    public EditText numberInput;
    public EditText amountInput;
    public EditText pinInput1;
    public EditText pinInput2;
    public EditText pinInput3;
    public EditText pinInput4;
    /**
     * The order matters: box i's key listener points at box i-1, and joinPin receives the boxes in
     * this order.
     */
    public EditText[] pins;
    /**
     * Null until the first edit in any PIN box. After that it is recomputed by joinPin on every
     * change.
     */
    public String pin;
    /**
     * Stays null until the spinner reports a selection, so it is null while operators is empty.
     */
    public String operator;
    public String apiUrl;
    public Spinner operatorSpinner;
    /**
     * Final and shared with operatorAdapter. Whoever fills it must call notifyDataSetChanged on
     * the adapter before the spinner shows the new items.
     */
    public final ArrayList<String> operators = new ArrayList<>();
    public ArrayAdapter<String> operatorAdapter;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public SharedPreferenceManager sessionManager;

    static {
        System.loadLibrary("native-lib");
    }

    private native String globalRecharge();

    private native String globalOperators();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_global);
        apiUrl = Base.url(globalRecharge());
        String operatorsUrl = Base.url(globalOperators());
        sessionManager = new SharedPreferenceManager(this);
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        numberInput = findViewById(R.id.recharge_global_number);
        amountInput = findViewById(R.id.recharge_global_amount);
        pinInput1 = findViewById(R.id.recharge_pin1);
        pinInput2 = findViewById(R.id.recharge_pin2);
        pinInput3 = findViewById(R.id.recharge_pin3);
        pinInput4 = findViewById(R.id.recharge_pin4);
        pins = new EditText[] {pinInput1, pinInput2, pinInput3, pinInput4};
        // Every box shares this activity as its TextWatcher, so afterTextChanged runs for
        // whichever box changed. Box 0 has no box before it, so it gets no key listener.
        for (int i = 0; i < pins.length; i++) {
            pins[i].addTextChangedListener(this);
            if (i > 0) {
                pins[i].setOnKeyListener(new BackspaceFocusListener(pins[i], pins[i - 1], i));
            }
        }
        operatorSpinner = findViewById(R.id.recharge_global_operator);
        operatorAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, operators);
        operatorSpinner.setAdapter(operatorAdapter);
        operatorSpinner.setOnItemSelectedListener(this);
        findViewById(R.id.recharge_global_submit).setOnClickListener(new RechargeHandler(this, 0));

        progressDialog.show();
        // The spinner stays empty until this request's listener fills operators. A new request
        // queue is created for the call.
        Volley.newRequestQueue(this).add(new RechargeRequest(this, operatorsUrl, null, new OperatorsListener(this), new RechargeHandler(this, 1)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s is the text of the box that changed; all four boxes are passed with it.
        pin = TransferScreen.joinPin(pins, s);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes operators directly because the adapter is built on that same list.
        operator = operators.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
