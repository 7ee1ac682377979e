/*
 * Runs one deferred UI step chosen by type, casting target to the class that step needs. Types 0,
 * 1, 3 and 4 dismiss a loading dialog reached through different owners. Type 2 opens MainActivity
 * and finishes the AddmoneyActivity. Callers post it through a Handler with a delay, so it runs
 * after the response handling that posted it has returned.
 */
package com.miveto.topup.addmoney;

import android.content.Intent;

import com.miveto.topup.MainActivity;

public final class DelayedAction implements Runnable {
    public final int type;
    public final Object target;

    public DelayedAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's class must match the type. A mismatch throws ClassCastException when the
        // step runs, not when it is posted.
        switch (type) {
            case 0:
                ((AllBanksActivity.GatewayRequest) target).activity.loadingDialog.dismiss();
                return;
            case 1:
                ((AutoAddMoney.DepositRequest) target).autoAddMoney.loadingDialog.dismiss();
                return;
            case 2:
                AddmoneyActivity addmoneyActivity = (AddmoneyActivity) target;
                addmoneyActivity.startActivity(new Intent(addmoneyActivity, MainActivity.class));
                // Finishing after startActivity removes AddmoneyActivity from the back stack once
                // MainActivity opens.
                addmoneyActivity.finish();
                return;
            case 3:
                ((AllBanksActivity) target).loadingDialog.dismiss();
                return;
            default:
                ((AutoAddMoney) target).loadingDialog.dismiss();
                return;
        }
    }
}
