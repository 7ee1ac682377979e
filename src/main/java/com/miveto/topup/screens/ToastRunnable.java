/*
 * Shows a short toast on any AppCompatActivity, with the delay set by the caller through a
 * Handler. Mode 2 also treats the activity as a Profile screen, closing its progress dialog and
 * reloading the profile before the toast.
 */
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
        switch (this.mode){
            // Modes 0, 1 and 3 and any other value besides 2 all show just this plain toast.
            case 0:{
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:{
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 2:{
                // This cast needs the activity to be a Profile; a mode-2 runnable built for
                // another screen throws ClassCastException.
                Profile profile=(Profile)activity;
                profile.progressDialog.dismiss();
                profile.loadProfile();
                Toast.makeText(profile, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 3:{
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
