/*
 * Advances a CurvedHoldButton's progress while it stays pressed, adding 2 every 50 ms and asking
 * for a redraw each step, so from 0 it reaches 100 after 50 steps, about 2.5 seconds.
 */
package com.miveto.topup.extras;

public final class CurvedHoldButtonAnimator implements Runnable {

    public final CurvedHoldButton button;

    public CurvedHoldButtonAnimator(CurvedHoldButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        while (true) {
            if (!button.pressed) {
                break;
            }

            float progress = button.progress;

            // Written as a negated test so that a NaN progress also ends the loop.
            if (!(progress < 100.0f)) {
                break;
            }

            button.progress = progress + 2.0f;

            CurvedHoldButton.OnProgressListener listener = button.progressListener;

            if (listener != null) {
                listener.onProgress();
            }

            button.postInvalidate();

            try {
                // An interrupt is only printed, so only a release or reaching 100 ends the loop.
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
