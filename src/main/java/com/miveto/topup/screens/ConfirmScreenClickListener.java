/*
 * Handles clicks on the confirm screen by mode. Mode 0 opens the dialer with the screen's
 * phoneNumber, or shows a toast when there is none. Modes 1 and 2 only show fixed toasts. Any
 * other mode starts MainActivity and closes this screen.
 */
package com.miveto.topup.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.miveto.topup.MainActivity;

public final class ConfirmScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final ConfirmScreenActivity activity;

    public ConfirmScreenClickListener(ConfirmScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:

                // Null and empty both count as no number. ACTION_DIAL only fills in the dialer and
                // places no call, so no call permission is involved.
                if (activity.phoneNumber != null && !activity.phoneNumber.isEmpty()) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + activity.phoneNumber));
                    activity.startActivity(dialIntent);
                } else {
                    // Show an error message if the phone number is not available
                    Toast.makeText(activity, "\u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", Toast.LENGTH_SHORT).show();
                }

                return;
            case 1:
                Toast.makeText(activity, "\u0985\u099f\u09cb \u09aa\u09c7 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(activity, "\u09b6\u09c7\u09df\u09be\u09b0 \u0985\u09aa\u09b6\u09a8 \u0986\u09b8\u099b\u09c7...", Toast.LENGTH_SHORT).show();
                return;
            default:
                // Finishing after the start removes the confirm screen from the back stack, so
                // pressing back from MainActivity does not return to it.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
        }
    }
}
