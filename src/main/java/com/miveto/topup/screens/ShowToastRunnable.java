/*
 * Shows a short toast with a fixed message on a GlobalRecharge screen; RechargeHandler posts it
 * 100 ms after a recharge reply, with mode 0 for success and 1 for failure.
 */
package com.miveto.topup.screens;

import android.widget.Toast;

public final class ShowToastRunnable implements Runnable {
    public final String message;
    public final GlobalRecharge activity;
    public final int mode;

    public ShowToastRunnable(GlobalRecharge activity, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Both branches show the same toast.
        switch (this.mode) {
            case 0:{
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default:{
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
