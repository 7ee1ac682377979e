/*
 * Runs after a delay posted by AddUserResponseHandler. Action 0 dismisses the progress dialog,
 * opens MyUser and finishes AddUser. Any other action only dismisses the dialog.
 */
package com.miveto.topup.screens;

import android.content.Intent;

public final class DelayedAddUserAction implements Runnable {
    public final int action;
    public final AddUser addUser;

    public DelayedAddUserAction(AddUser addUser, int action) {
        this.action = action;
        this.addUser = addUser;
    }

    @Override
    public final void run() {
        if (this.action == 0) {
            addUser.progressDialog.dismiss();
            addUser.startActivity(new Intent(addUser, MyUser.class));
            addUser.finish();
            return;
        }
        addUser.progressDialog.dismiss();
    }
}
