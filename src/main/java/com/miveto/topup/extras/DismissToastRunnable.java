package com.miveto.topup.extras;

import android.widget.Toast;

public final class DismissToastRunnable implements Runnable {

    public final int switchingField;
    public final DrivePurchase field;
    public final String msg;

    public DismissToastRunnable(DrivePurchase instance, String message, int selector) {
        this.switchingField = selector;
        this.field = instance;
        this.msg = message;
    }

    @Override
    public final void run() {

        switch (switchingField) {

            case 0:
                DrivePurchase success = field;
                success.loading.dismiss();
                Toast.makeText(success.getContext(), msg, 0).show();
                break;

            default:
                DrivePurchase context1 = field;
                context1.loading.dismiss();
                Toast.makeText(context1.getContext(), msg, 0).show();
                break;
        }
    }
}
