package com.miveto.topup.screens;

import android.content.Intent;

/**
 * Runs after an add-user call. Action 0 closes the progress dialog, opens MyUser and finishes
 * AddUser. Any other value only closes the dialog.
 */
public final class DelayedAddUserAction implements Runnable {
    public final int action;
    public final AddUser user;

    public DelayedAddUserAction(AddUser addUser, int action) {
        this.action = action;
        this.user = addUser;
    }

    @Override
    public final void run() {
        if (this.action == 0) {
            this.user.progressDialog.dismiss();
            this.user.startActivity(new Intent(this.user, MyUser.class));
            this.user.finish();
            return;
        }
        this.user.progressDialog.dismiss();
    }
}
