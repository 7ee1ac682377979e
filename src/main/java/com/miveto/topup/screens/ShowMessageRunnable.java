/*
 * Shows a short toast with a fixed message on the BankTransfer screen when run.
 * BankTransferResponseHandler posts it 100 ms after a reply. Mode 1 and every other mode produce
 * the same toast.
 */
package com.miveto.topup.screens;

import android.widget.Toast;

public final class ShowMessageRunnable implements Runnable {

    public final int mode;
    public final BankTransfer transfer;
    public final String message;

    public ShowMessageRunnable(BankTransfer transfer, String message, int mode) {
        this.mode = mode;
        this.transfer = transfer;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                Toast.makeText(transfer, message, Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(transfer, message, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
