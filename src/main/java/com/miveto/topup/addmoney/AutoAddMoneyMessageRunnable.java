/*
 * Shows the result of an automatic deposit on an AutoAddMoney fragment. It dismisses the loading
 * dialog, opens the response dialog with a title and the given message, binds its close button and
 * toasts the same message. Type 0 uses the title "Congrats" and any other type uses "Sorry";
 * otherwise the two branches match.
 */
package com.miveto.topup.addmoney;

import android.widget.Toast;

public final class AutoAddMoneyMessageRunnable implements Runnable {
    public final AutoAddMoney autoAddMoney;
    public final int type;
    public final String message;

    public AutoAddMoneyMessageRunnable(AutoAddMoney autoAddMoney, String message, int type) {
        this.type = type;
        this.autoAddMoney = autoAddMoney;
        this.message = message;
    }


    @Override
    public final void run() {
        switch (type) {
            case 0:

                autoAddMoney.loadingDialog.dismiss();
                autoAddMoney.responseMsg.show();
                autoAddMoney.responseMsg.showMessage("Congrats", message);
                autoAddMoney.responseMsg.bindCloseButton();
                // The toast uses the fragment's context, which getContext() returns only while the
                // fragment is attached.
                Toast.makeText(autoAddMoney.getContext(), message, Toast.LENGTH_SHORT).show();
                return;
            default:

                autoAddMoney.loadingDialog.dismiss();
                autoAddMoney.responseMsg.show();
                autoAddMoney.responseMsg.showMessage("Sorry", message);
                autoAddMoney.responseMsg.bindCloseButton();
                Toast.makeText(autoAddMoney.getContext(), message, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
