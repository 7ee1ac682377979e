/*
 * Shows mobile banking options as tappable rows with a Glide-loaded icon and a name. Each bind
 * attaches an ItemClickListener built from this adapter and the row position. The OnMBankingClick
 * listener and the items list are kept as public fields on the adapter.
 */
package com.miveto.topup.adapters;

import recycler.RowAdapter;
import recycler.RowHolder;

import listeners.ItemClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miveto.topup.R;
import com.miveto.topup.model.MBankingModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MobileBankingAdapter extends RowAdapter {
    public final Context context;
    public final ArrayList items;
    public final OnMBankingClick listener;

    public interface OnMBankingClick {
        /**
         * Receives the whole list plus the tapped index, not the single item.
         */
        void onItemClick(ArrayList items, int position);
    }

    public MobileBankingAdapter(Context context, ArrayList items, OnMBankingClick listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mobile_banking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MBankingModel item = (MBankingModel) items.get(position);

        vh.nameView.setText(item.name);
        Glide.with(context)
                .load(item.image)
                .into(vh.iconView);

        // The listener is rebuilt on every bind, so the position it carries matches the item just
        // shown; 2 is passed as a fixed value.
        vh.itemView.setOnClickListener(new ItemClickListener(this, position, 2));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RowHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_icon);
            nameView = itemView.findViewById(R.id.item_name);
        }
    }
}
