package com.miveto.topup.fragments;

/** Starts the notice marquee once the dashboard is laid out. */
final class DashboardDelayedTask implements Runnable {
    public final DashboardFragment fragment;
    public final int type;

    public DashboardDelayedTask(DashboardFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                fragment.noticeText.setSelected(true);
                return;
        }
    }
}
