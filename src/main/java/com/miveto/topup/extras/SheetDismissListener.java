/*
 * Closes one of two kinds of dialog on click: type 0 treats the target as a
 * RegistrationConfirmationBottomSheet and also finishes its activity, and any other type dismisses
 * a ResponseMsg.
 */
package com.miveto.topup.extras;

import android.view.View;

public final class SheetDismissListener implements View.OnClickListener {

    public final int type;
    /**
     * Typed as View.OnCreateContextMenuListener so either target fits; the type passed must match
     * the object, or the cast throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener dialog;

    public SheetDismissListener(View.OnCreateContextMenuListener dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                RegistrationConfirmationBottomSheet bottomSheet = (RegistrationConfirmationBottomSheet) dialog;
                bottomSheet.dismiss();
                bottomSheet.requireActivity().finish();
                break;

            default:
                ((ResponseMsg) dialog).dismiss();
                break;
        }
    }
}
