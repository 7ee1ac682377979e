package com.miveto.topup.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.miveto.topup.R;
import com.miveto.topup.extras.CurvedHoldButton;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.utils.Base;

/** What the transfer screens share: dialogs, session, URL, PIN and the hold-to-confirm button. */
public abstract class TransferScreen extends AppCompatActivity implements CurvedHoldButton.OnProgressListener, TextWatcher {

    public EditText pinDigitInput1, pinDigitInput2, pinDigitInput3, pinDigitInput4;
    public CurvedHoldButton holdButton;
    public String pin;
    public String requestUrl;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public SharedPreferenceManager preferences;
    public int taskMode;

    static {
        System.loadLibrary("native-lib");
    }

    /** Shows layout and reads url from the screen's native method; a hold button runs PendingTask taskMode at 100. */
    void setUp(int layout, int taskMode, String url) {
        setContentView(layout);
        this.taskMode = taskMode;
        requestUrl = Base.url(url);
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        preferences = new SharedPreferenceManager(this);
        holdButton = findViewById(R.id.transfer_hold);
        if (holdButton != null) {
            holdButton.progressListener = this;
        }
    }

    /** Runs on the animator's thread; at 100 the task runs on the UI thread. */
    @Override
    public void onProgress() {
        if (holdButton.progress >= 100f) {
            runOnUiThread(new PendingTask(taskMode, this));
        }
    }

    /** One PIN box: joined by afterTextChanged, backspace on it empty goes back to previous. */
    EditText pinDigit(int id, EditText previous, int mode) {
        EditText digit = findViewById(id);
        digit.addTextChangedListener(this);
        digit.setOnKeyListener(new BackspaceFocusListener(digit, previous, mode));
        return digit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Sets pin (null until complete) from the single PIN box or the four, moving focus to the next box. */
    @Override
    public void afterTextChanged(Editable s) {
        if (pinDigitInput1 == null) {
            pin = s.length() == 4 ? s.toString() : null;
            return;
        }
        pin = joinPin(new EditText[] {pinDigitInput1, pinDigitInput2, pinDigitInput3, pinDigitInput4}, s);
    }

    /** The four PIN boxes joined, null until complete; the box that s fills passes focus to the next. */
    static String joinPin(EditText[] digits, Editable s) {
        String joined = "";
        for (int i = 0; i < 4; i++) {
            joined += digits[i].getText();
            if (i < 3 && s.length() == 1 && s == digits[i].getText()) {
                digits[i + 1].requestFocus();
            }
        }
        return joined.length() == 4 ? joined : null;
    }
}
