/*
 * Lists mobile payment gateways as rows with a logo, name, code and description. onBindViewHolder
 * loads the logo through Glide and fills the three text views. It then attaches a
 * GatewayClickListener that carries this adapter and the bound MobileGateway itself, not a
 * position.
 */
package com.miveto.topup.adapters;

import recycler.RowAdapter;
import recycler.RowHolder;

import listeners.GatewayClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miveto.topup.R;
import com.miveto.topup.model.MobileGateway;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MobileGatewayAdapter extends RowAdapter {

    public final Context context;
    public final ArrayList items;
    public final OnGatewayOneMethod listener;

    public interface OnGatewayOneMethod {
        /**
         * Called with a single MobileGateway, unlike the list-and-index callbacks of the other
         * adapters.
         */
        void onGatewaySelected(MobileGateway gateway);
    }

    public MobileGatewayAdapter(Context context, ArrayList items, OnGatewayOneMethod listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static class ViewHolder extends RowHolder {

        public final TextView nameView;
        public final TextView codeView;
        public final TextView descriptionView;
        public final ImageView logoView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.row_name);
            codeView = itemView.findViewById(R.id.gateway_code);
            descriptionView = itemView.findViewById(R.id.description);
            logoView = itemView.findViewById(R.id.logo);
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_mobile_gateway, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MobileGateway item = (MobileGateway) items.get(position);

        // Glide.with(context) ties the load to that context. A new load into the same view
        // replaces any earlier request, so a recycled row does not end up with a stale logo.
        Glide.with(context)
                .load(item.logo)
                .into(vh.logoView);

        vh.nameView.setText(item.name);
        vh.codeView.setText(item.code);
        vh.descriptionView.setText(item.description);

        // Passing item captures the gateway for this bind, with a fixed 1.
        vh.itemView.setOnClickListener(new GatewayClickListener(1, this, item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
