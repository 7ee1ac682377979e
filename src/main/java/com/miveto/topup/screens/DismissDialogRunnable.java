/*
 * Closes the progress dialog of a GlobalRecharge screen when run; RechargeHandler posts it through
 * a Handler about 100 ms after a recharge reply.
 */
package com.miveto.topup.screens;

public final class DismissDialogRunnable implements Runnable{
    public final GlobalRecharge activity;
    public final int mode;

    public DismissDialogRunnable(GlobalRecharge activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Every mode value ends in the same dismiss call.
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
