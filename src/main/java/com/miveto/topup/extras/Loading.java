/*
 * A dialog that shows only a spinner. Back presses and outside taps cannot cancel it, so whoever
 * shows it must dismiss it.
 */
package com.miveto.topup.extras;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class Loading extends Dialog {

    public Loading(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
