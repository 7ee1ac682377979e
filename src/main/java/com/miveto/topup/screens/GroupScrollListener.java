package com.miveto.topup.screens;

import androidx.recyclerview.widget.RecyclerView;

/** Marks the group chat as scrolled by the user once they drag its list. */
public final class GroupScrollListener extends RecyclerView.OnScrollListener {
    public final GroupActivity activity;

    public GroupScrollListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.userScrolled = true;
        }
    }
}
