package com.miveto.topup.extras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.miveto.topup.R;

/** The message dialog: a title, a text and one button, bound to close it or to end the session. */
public class ResponseMsg extends Dialog {

    public static final int DEFAULT_CODE = 1;

    public ResponseMsg(Context context) {
        super(context);
        setContentView(R.layout.dialog_response);
    }

    public void showMessage(String title, String text) {
        ((TextView) findViewById(R.id.msg_title)).setText(title);
        ((TextView) findViewById(R.id.msg_text)).setText(text);
    }

    public void bindCloseButton() {
        ((Button) findViewById(R.id.msg_button)).setOnClickListener(new SheetDismissListener(this, DEFAULT_CODE));
    }

    /** Session expired: the button clears the session, opens the login screen and finishes activity. */
    public void bindAction(Activity activity, Loading loading) {
        ((Button) findViewById(R.id.msg_button)).setOnClickListener(new SessionExpiredListener(this, activity, loading));
    }
}
