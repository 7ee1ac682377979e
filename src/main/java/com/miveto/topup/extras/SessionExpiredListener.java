/*
 * Ends the session from the expired-session dialog: it closes both dialogs, wipes the saved
 * preferences and restarts at PInActivity.
 */
package com.miveto.topup.extras;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miveto.topup.auth.PInActivity;

public final class SessionExpiredListener implements View.OnClickListener {

    public final ResponseMsg dialog;
    public final Activity activity;
    public final Loading loading;

    public SessionExpiredListener(ResponseMsg dialog, Activity activity, Loading loading) {
        this.dialog = dialog;
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public final void onClick(View view) {
        loading.dismiss();
        dialog.dismiss();
        // clear() removes every key in the session preferences, and apply() writes the change in
        // the background.
        new SharedPreferenceManager(activity).editor.clear().apply();
        Intent intent = new Intent(activity, PInActivity.class);
        // These flags clear the task, so Back cannot return to screens from the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
