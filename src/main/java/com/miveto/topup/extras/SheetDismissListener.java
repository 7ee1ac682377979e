package com.miveto.topup.extras;

import android.view.View;

public final class SheetDismissListener implements View.OnClickListener {

    public final int switchingField;
    public final View.OnCreateContextMenuListener listener;

    public SheetDismissListener(View.OnCreateContextMenuListener listener, int selector) {
        this.switchingField = selector;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        View.OnCreateContextMenuListener listener = this.listener;

        switch (switchingField) {
            case 0:
                RegistrationConfirmationBottomSheet bottomSheet = (RegistrationConfirmationBottomSheet) listener;
                bottomSheet.dismiss();
                bottomSheet.requireActivity().finish();
                break;

            default:
                int codeType = ResponseMsg.DEFAULT_CODE;
                ResponseMsg context = (ResponseMsg) listener;
                context.dismiss();
                break;
        }
    }
}
