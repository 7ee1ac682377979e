package com.miveto.topup.screens;

/** Scrolls MessageActivity's thread to its last row (mode 0). */
public final class ScrollToEndRunnable implements Runnable {
    public final MessageActivity activity;
    public final int mode;

    public ScrollToEndRunnable(MessageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        int messageCode = MessageActivity.screenCode;
        activity.recyclerView.scrollToPosition(activity.chatList.size() - 1);
    }
}
