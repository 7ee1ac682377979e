package com.miveto.topup.adapters;

import recycler.RowAdapter;
import recycler.RowHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miveto.topup.model.HistoryItem;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows history rows. Every element of items must be a HistoryItem, because binding casts each
 * one.
 */
public class HistoryAdapter extends RowAdapter {
    public final Context context;
    public final ArrayList items;

    public HistoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558518, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.titleView = view.findViewById(2131362282);
        view.findViewById(2131362528);
        viewHolder.amountView = view.findViewById(2131362574);
        viewHolder.statusView = view.findViewById(2131362695);
        viewHolder.dateView = view.findViewById(2131362155);
        viewHolder.detailsView = view.findViewById(2131362167);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        HistoryItem item = (HistoryItem) items.get(position);
        ViewHolder vh = (ViewHolder) holder;

        // Title and Amount
        vh.titleView.setText(item.title);
        // The amount always gets a fixed " BDT" suffix, so a null amount appears as "null BDT".
        vh.amountView.setText(item.amount + " BDT");

        // Status with color
        vh.statusView.setText(item.status);
        String status = item.status;
        // Matching ignores case. Success, accepted and approved share one color. Any other value,
        // null included, falls through to the last color, because equalsIgnoreCase(null) returns
        // false.
        if ("success".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(2131099768));
        } else if ("accepted".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(2131099768));
        } else if ("approved".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(2131099768));
        } else if ("pending".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(2131100476));
        } else if ("cancelled".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(2131100448));
        } else if ("rejected".equalsIgnoreCase(status)) {
            vh.statusView.setTextColor(context.getResources().getColor(2131099715));
        } else {
            vh.statusView.setTextColor(context.getResources().getColor(2131099776));
        }

        // Date
        vh.dateView.setText(item.date);

        // Details (generate from Map)
        StringBuilder details = new StringBuilder();
        // Each entry becomes one "key: value" line, in the map's own iteration order. details must
        // not be null, or this loop throws.
        for (Map.Entry<String, String> entry : item.details.entrySet()) {
            details.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        // The trim drops the newline after the last entry, so {"Fee": "10"} shows "Fee: 10". An
        // empty map gives empty text.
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
