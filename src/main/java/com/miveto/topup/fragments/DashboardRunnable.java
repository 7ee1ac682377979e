/*
 * Closes the dashboard's loading dialog. Every type takes the default branch, which reads target
 * as a DashboardSuccessListener and dismisses its fragment's loading dialog.
 */
package com.miveto.topup.fragments;

/** Runs after the dashboard's answer: closes the loading dialog. */
final class DashboardRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DashboardRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                ((DashboardSuccessListener) target).fragment.loading.dismiss();
                return;
        }
    }
}
