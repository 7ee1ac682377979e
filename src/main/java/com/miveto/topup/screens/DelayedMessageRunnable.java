/*
 * A Runnable that dismisses LoanActivity's progress dialog and then shows message. Mode 0 shows it
 * in a RegistrationConfirmationBottomSheet tagged "loan"; any other mode shows it as a short
 * Toast.
 */
package com.miveto.topup.screens;

import android.widget.Toast;

import com.miveto.topup.extras.RegistrationConfirmationBottomSheet;

public final class DelayedMessageRunnable implements Runnable {
    public final LoanActivity activity;
    public final String message;
    public final int mode;

    public DelayedMessageRunnable(LoanActivity activity, String message, int mode) {
        this.activity = activity;
        this.message = message;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Dismissed before either branch, so the dialog is gone by the time the sheet or toast
        // appears.
        this.activity.progressDialog.dismiss();
        switch (this.mode) {
            case 0:
                // Showing a DialogFragment after the activity has saved its state throws
                // IllegalStateException, so this must run while the activity is active.
                new RegistrationConfirmationBottomSheet(this.message).show(this.activity.getSupportFragmentManager(), "loan");
                break;
            default:
                Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
