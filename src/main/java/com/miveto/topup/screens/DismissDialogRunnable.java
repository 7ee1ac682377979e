package com.miveto.topup.screens;

public final class DismissDialogRunnable implements Runnable{
    public final GlobalRecharge recharge;
    public final int mode;

    public DismissDialogRunnable(GlobalRecharge recharge, int mode) {
        this.recharge = recharge;
        this.mode = mode;
    }

    @Override
    public final void run() {
        GlobalRecharge activity=this.recharge;
        switch (this.mode){
            case 0:{
                activity.progressDialog.dismiss();
                break;
            }
            default:{
                activity.progressDialog.dismiss();
                break;
            }
        }
    }
}
