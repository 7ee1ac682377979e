/*
 * Closes the purchase dialog's loading indicator and shows the given message as a short toast;
 * RequestResultHandler posts it with type 0 after a success and type 1 after a failure.
 */
package com.miveto.topup.extras;

import android.widget.Toast;

public final class DismissToastRunnable implements Runnable {

    public final int type;
    public final DrivePurchase drivePurchase;
    public final String message;

    public DismissToastRunnable(DrivePurchase drivePurchase, String message, int type) {
        this.type = type;
        this.drivePurchase = drivePurchase;
        this.message = message;
    }

    @Override
    public final void run() {

        // Both type values take the same steps, so the type does not change the result.
        switch (type) {

            case 0:
                drivePurchase.loading.dismiss();
                Toast.makeText(drivePurchase.getContext(), message, Toast.LENGTH_SHORT).show();
                break;

            default:
                drivePurchase.loading.dismiss();
                Toast.makeText(drivePurchase.getContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
