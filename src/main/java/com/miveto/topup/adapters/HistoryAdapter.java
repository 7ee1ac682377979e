/*
 * Turns a list of HistoryItem records into rows that show a title, an amount, a colour-coded
 * status, a date and a multi-line details block. onCreateViewHolder inflates the row and fills the
 * holder's view fields. onBindViewHolder reads the item at the given position from the shared
 * items list and writes it into those views, and getItemCount reports that list's size.
 */
package com.miveto.topup.adapters;

import recycler.RowAdapter;
import recycler.RowHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miveto.topup.R;
import com.miveto.topup.model.HistoryItem;

import java.util.ArrayList;
import java.util.Map;

public class HistoryAdapter extends RowAdapter {
    public final Context context;
    /**
     * A raw list shared with the caller; every element must be a HistoryItem, or binding throws
     * ClassCastException.
     */
    public final ArrayList items;

    public HistoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's constructor does not look up its views, so they are set here right after
        // construction and stay null until then.
        viewHolder.titleView = view.findViewById(R.id.title);
        viewHolder.amountView = view.findViewById(R.id.amount);
        viewHolder.statusView = view.findViewById(R.id.status);
        viewHolder.dateView = view.findViewById(R.id.date);
        viewHolder.detailsView = view.findViewById(R.id.details);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        HistoryItem item = (HistoryItem) items.get(position);
        ViewHolder vh = (ViewHolder) holder;

        // Title and Amount
        vh.titleView.setText(item.title);
        // Appends the currency suffix, so an amount of 50 shows as "50 BDT".
        vh.amountView.setText(item.amount + " BDT");

        // Status with color
        vh.statusView.setText(item.status);
        String status = item.status;
        // The literal is the receiver, so a null status matches nothing and falls through to
        // status_other. Case is ignored, so Approved and SUCCESS both get the success colour, as
        // accepted does.
        if ("success".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(R.color.status_success));
        } else if ("accepted".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(R.color.status_success));
        } else if ("approved".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(R.color.status_success));
        } else if ("pending".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(R.color.status_pending));
        } else if ("cancelled".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(R.color.status_cancelled));
        } else if ("rejected".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(R.color.status_rejected));
        } else {
            vh.statusView.setTextColor(context.getResources().getColor(R.color.status_other));
        }

        // Date
        vh.dateView.setText(item.date);

        // Details (generate from Map)
        StringBuilder details = new StringBuilder();
        // Each map entry becomes a "key: value" line in the map's iteration order. For example,
        // two entries give "Operator: A", a newline, "Number: B" and a newline, and trim then
        // drops the last newline. An empty map leaves the details text empty.
        for (Map.Entry<String, String> entry : item.details.entrySet()) {
            details.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        vh.detailsView.setText(details.toString().trim());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RowHolder {
        public TextView titleView, amountView, statusView, dateView, detailsView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
