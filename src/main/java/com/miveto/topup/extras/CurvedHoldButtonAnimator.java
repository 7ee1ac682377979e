package com.miveto.topup.extras;

public final class CurvedHoldButtonAnimator implements Runnable {

    public final CurvedHoldButton button;

    public CurvedHoldButtonAnimator(CurvedHoldButton controller) {
        this.button = controller;
    }

    @Override
    public final void run() {
        while (true) {
            CurvedHoldButton fragment = this.button;

            if (!fragment.pressed) {
                break;
            }

            float progress = fragment.progress;

            if (!(progress < 100.0f)) {
                break;
            }

            fragment.progress = progress + 2.0f;

            CurvedHoldButton.OnProgressListener listener = fragment.progressListener;

            if (listener != null) {
                listener.onProgress();
            }

            fragment.postInvalidate();

            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
