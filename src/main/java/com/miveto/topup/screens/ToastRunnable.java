package com.miveto.topup.screens;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final int mode;
    public final String message;

    public ToastRunnable(androidx.appcompat.app.AppCompatActivity activity, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        String message=this.message;
        androidx.appcompat.app.AppCompatActivity activity=this.activity;
        switch (this.mode){
            case 0:{
                int groupCode = GroupActivity.screenCode;
                GroupActivity groupActivity=(GroupActivity)activity;
                Toast.makeText(groupActivity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:{
                int messageCode = MessageActivity.screenCode;
                MessageActivity messageActivity=(MessageActivity)activity;
                Toast.makeText(messageActivity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 2:{
                Profile profile=(Profile)activity;
                profile.progressDialog.dismiss();
                profile.loadProfile();
                Toast.makeText(profile, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 3:{
                int requestCode = Recharge.screenCode;
                Recharge groupActivity=(Recharge)activity;
                Toast.makeText(groupActivity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default:{
                int sendMoneyCode = SendMoney.screenCode;
                SendMoney groupActivity=(SendMoney)activity;
                Toast.makeText(groupActivity, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
