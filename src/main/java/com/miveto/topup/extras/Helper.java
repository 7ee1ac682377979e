/*
 * Static helpers that hide an activity's soft keyboard and copy text to the clipboard with a short
 * "Copied" toast.
 */
package com.miveto.topup.extras;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class Helper {

    public static void hideKeyboard(Activity activity) {
        // The keyboard is closed through the focused view's window token, so when nothing has
        // focus the call does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only plain text is placed on the clipboard, under the label "Copied".
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied", text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }
}
