package com.miveto.topup.screens;

import android.widget.Toast;

public final class ShowToastRunnable implements Runnable {
    public final String message;
    public final GlobalRecharge recharge;
    public final int mode;

    public ShowToastRunnable(GlobalRecharge recharge, String message, int mode) {
        this.mode = mode;
        this.recharge = recharge;
        this.message = message;
    }

    @Override
    public final void run() {
        String message=this.message;
        GlobalRecharge activity=this.recharge;
        switch (this.mode) {
            case 0:{
                int screenCode = GlobalRecharge.screenCode;
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default:{
                int screenCode = GlobalRecharge.screenCode;
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
