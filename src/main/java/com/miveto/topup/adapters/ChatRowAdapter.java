/*
 * Shows a mixed list of GroupChat and Chats messages as one-line TextView rows. Direct messages
 * are labelled by comparing each sender's id with the user id given at construction.
 */
package com.miveto.topup.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.model.Chats;
import com.miveto.topup.model.GroupChat;

import java.util.ArrayList;

import recycler.RowAdapter;
import recycler.RowHolder;

/** Chat rows: a GroupChat shows "name: message", a Chats row "You" or "Support" before its message. */
public class ChatRowAdapter extends RowAdapter {
    /**
     * Raw list: any element that is not a GroupChat is cast to Chats, so an element of another
     * type throws ClassCastException at bind time.
     */
    public final ArrayList items;
    public final int userId;

    public ChatRowAdapter(RecyclerView recyclerView, ArrayList items, int userId) {
        this.items = items;
        this.userId = userId;
        // The constructor attaches a vertical LinearLayoutManager and itself to the RecyclerView,
        // so constructing the adapter is all a caller needs to do.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // setPadding takes pixels, not dp.
        view.setPadding(16, 8, 16, 8);
        return new RowHolder(view);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        Object item = items.get(position);
        String text;
        if (item instanceof GroupChat) {
            text = ((GroupChat) item).name + ": " + ((GroupChat) item).message;
        } else {
            Chats chat = (Chats) item;
            // Example: with userId 7, a Chats row from user 7 saying "hi" shows "You: hi", and the
            // same row from any other user shows "Support: hi".
            text = (chat.userId == userId ? "You: " : "Support: ") + chat.message;
        }
        ((TextView) holder.itemView).setText(text);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
