/*
 * Dismisses whichever dialog the button belongs to, whatever button index is passed.
 */
package com.miveto.topup.screens;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
