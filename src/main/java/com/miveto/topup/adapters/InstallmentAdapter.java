/*
 * Shows installments as rows with a bill number, amount, last date and a status badge. The owning
 * InstallmentsActivity serves as the context both for inflating rows and for resolving tint
 * colours. The holder looks up its four views once, when it is created, and onBindViewHolder fills
 * them from the Installment at the given position.
 */
package com.miveto.topup.adapters;

import recycler.RowAdapter;
import recycler.RowHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miveto.topup.R;
import com.miveto.topup.model.Installment;
import com.miveto.topup.screens.InstallmentsActivity;

import java.util.ArrayList;

public class InstallmentAdapter extends RowAdapter {

    /**
     * A raw list whose elements are cast to Installment when bound.
     */
    public final ArrayList installments;
    public final InstallmentsActivity activity;

    public InstallmentAdapter(InstallmentsActivity activity, ArrayList installments) {
        this.activity = activity;
        this.installments = installments;
    }

    public static class ViewHolder extends RowHolder {

        public final TextView billNoView;
        public final TextView amountView;
        public final TextView lastDateView;
        public final TextView statusView;

        public ViewHolder(View itemView) {
            super(itemView);
            billNoView = itemView.findViewById(R.id.bill_no);
            amountView = itemView.findViewById(R.id.installment_amount);
            lastDateView = itemView.findViewById(R.id.last_date);
            statusView = itemView.findViewById(R.id.installment_status);
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_installment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Installment item = (Installment) installments.get(position);

        // Labels are prefixed in code, so bill number 12 shows as "Bill No: #12".
        vh.billNoView.setText("Bill No: #" + item.billNo);
        vh.amountView.setText("Amount: " + item.amount);
        vh.lastDateView.setText("Last Date: " + item.lastDate);
        // Matching is case-sensitive, and a null status throws NullPointerException. unpaid shows
        // a Pay badge tinted with the cancelled colour, and paid shows a Paid badge tinted with
        // the success colour; both use the same status_bg drawable.
        switch (item.status) {
            case "unpaid":
                vh.statusView.setText("Pay");
                vh.statusView.setBackgroundResource(R.drawable.status_bg);
                vh.statusView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.status_cancelled));
                break;

            case "paid":
                vh.statusView.setText("Paid");
                vh.statusView.setBackgroundResource(R.drawable.status_bg);
                vh.statusView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.status_success));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return installments.size();
    }
}
