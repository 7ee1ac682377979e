/*
 * Binds a list of BankGateway records to rows inflated from the item_mobile_gateway layout. Each
 * row loads its logo with Glide and gets a GatewayClickListener built with mode 2, this adapter
 * and the row's gateway, which carries the tap to the listener field.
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

import com.bumptech.glide.Glide;
import com.miveto.topup.R;
import com.miveto.topup.model.BankGateway;

import java.util.ArrayList;

/** Bank gateway rows; a tap hands the gateway to listener. */
public class BankGatewayAdapter extends RowAdapter {

    public final Context context;
    public final ArrayList<BankGateway> items;
    /**
     * Receiver of row taps; AllBanksActivity passes an AllBanksGatewayListener here.
     */
    public final OnGatewayTwoMethod listener;

    public interface OnGatewayTwoMethod {
        void onGatewayClick(BankGateway gateway);
    }

    public BankGatewayAdapter(Context context, ArrayList<BankGateway> items, OnGatewayTwoMethod listener) {
        this.context = context;
        // The list is kept by reference, so its owner appends to it and then calls
        // notifyDataSetChanged on this adapter, as AllBanksActivity's GatewayRequest does.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_mobile_gateway, parent, false));
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        BankGateway item = items.get(position);
        // The mobile-gateway layout is reused, so country is written into its gateway_code view
        // and the account holder into its description view.
        View row = holder.itemView;
        Glide.with(context).load(item.logo).into((ImageView) row.findViewById(R.id.logo));
        ((TextView) row.findViewById(R.id.row_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.gateway_code)).setText(item.country);
        ((TextView) row.findViewById(R.id.description)).setText(item.accountHolder);
        // A new listener is set at every bind, so a recycled row reports the gateway it currently
        // shows rather than an earlier one.
        row.setOnClickListener(new GatewayClickListener(2, this, item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
