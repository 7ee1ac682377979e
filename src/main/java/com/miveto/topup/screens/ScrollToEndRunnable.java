/*
 * The list size is read only when run executes, so rows added between posting and running are
 * included. An empty chatList gives position -1.
 */
package com.miveto.topup.screens;

/** Scrolls MessageActivity's thread to its last row. */
public final class ScrollToEndRunnable implements Runnable {
    public final MessageActivity activity;

    public ScrollToEndRunnable(MessageActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.recyclerView.scrollToPosition(activity.chatList.size() - 1);
    }
}
