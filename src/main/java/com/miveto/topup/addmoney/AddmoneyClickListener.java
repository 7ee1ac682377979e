/*
 * Click handler for AddmoneyActivity: type 0 finishes the activity, and any other type copies the
 * activity's accountNumber to the clipboard through Helper.
 */
package com.miveto.topup.addmoney;

import android.view.View;

import com.miveto.topup.extras.Helper;

public final class AddmoneyClickListener implements View.OnClickListener {
    public final AddmoneyActivity addmoneyActivity;
    public final int type;

    public AddmoneyClickListener(AddmoneyActivity addmoneyActivity, int type) {
        this.type = type;
        this.addmoneyActivity = addmoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                addmoneyActivity.finish();
                return;
            default:
                // Every type other than 0 lands here, so values such as 1 or 5 behave alike.
                Helper.copyToClipboard(addmoneyActivity, addmoneyActivity.accountNumber);
                return;
        }
    }
}
