/*
 * Displays offers as tappable cards with a title and a Glide-loaded image. Clicks go through an
 * ItemClickListener built from this adapter and the row position. The DashboardCallbacks listener
 * is kept as a public field next to the list.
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
import com.miveto.topup.fragments.DashboardCallbacks;
import com.miveto.topup.model.Offer;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OfferAdapter extends RowAdapter {

    public final Context context;
    /**
     * A raw list whose elements are cast to Offer when bound.
     */
    public final ArrayList items;
    public final DashboardCallbacks listener;

    public OfferAdapter(Context context, ArrayList items, DashboardCallbacks listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_offer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Offer item = (Offer) items.get(position);

        vh.titleView.setText(item.title);

        // The image load is tied to the adapter's context. Glide replaces any earlier load into
        // the same recycled view.
        Glide.with(context)
                .load(item.image)
                .into(vh.imageView);

        // Rebuilt on each bind so the stored position matches this row; 3 is passed as a fixed
        // value.
        vh.itemView.setOnClickListener(new ItemClickListener(this, position, 3));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RowHolder {
        public final TextView titleView;
        public final ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.offer_image);
            titleView = itemView.findViewById(R.id.offer_title);
        }
    }
}
