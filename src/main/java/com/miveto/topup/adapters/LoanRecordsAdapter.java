/*
 * Lists loan records as rows with an id, repayment progress, details, a count, a status badge and
 * an action button. onBindViewHolder works in three steps: it writes the plain fields, then sets
 * the action button's visibility and listener, then restyles the status badge for the four known
 * status values. The owning LoanRecordsActivity supplies the context for inflation and for tint
 * colours.
 */
package com.miveto.topup.adapters;

import recycler.RowAdapter;
import recycler.RowHolder;

import handlers.FabClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miveto.topup.R;
import com.miveto.topup.model.LoanRecords;
import com.miveto.topup.screens.LoanRecordsActivity;

import java.util.ArrayList;

public class LoanRecordsAdapter extends RowAdapter {

    /**
     * A raw list whose elements are cast to LoanRecords when bound.
     */
    public final ArrayList records;
    public final LoanRecordsActivity activity;

    public LoanRecordsAdapter(LoanRecordsActivity activity, ArrayList records) {
        this.activity = activity;
        this.records = records;
    }

    public static class ViewHolder extends RowHolder {

        public final TextView idView;

        public final TextView progressView;
        public final TextView titleView;
        public final TextView detailView;
        public final TextView countView;
        public final TextView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            idView = itemView.findViewById(R.id.loan_id);
            progressView = itemView.findViewById(R.id.loan_progress);
            // The status badge is held as titleView and found by the status id.
            titleView = itemView.findViewById(R.id.status);
            detailView = itemView.findViewById(R.id.loan_detail);
            countView = itemView.findViewById(R.id.count);
            actionView = itemView.findViewById(R.id.action);
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_loan_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        LoanRecords item = (LoanRecords) records.get(position);
        // Appending an empty string turns count into text before it reaches setText.
        vh.countView.setText(item.count + "");
        // Shows the raw status first. The switch below overwrites it only for accepted, closed,
        // pending and rejected.
        vh.titleView.setText(item.status);
        // Progress 3 with a total of 6 shows as "3/6".
        vh.progressView.setText(item.progress + "/" + item.total);
        vh.detailView.setText(item.details);
        vh.idView.setText(item.id + "");

        // This check ignores case and throws if status is null. Other records hide the action, so
        // a recycled row does not keep it.
        if (item.status.equalsIgnoreCase("accepted") || item.status.equalsIgnoreCase("closed")) {
            vh.actionView.setVisibility(View.VISIBLE);
            // A new FabClickListener is built on each bind, with this adapter and a fixed 1.
            vh.actionView.setOnClickListener(new FabClickListener(1, this));
        } else {
            vh.actionView.setVisibility(View.GONE);
        }

        // Unlike the visibility check above, this switch is case-sensitive. So a status of
        // "Accepted" with a capital shows the action button but keeps its raw label and badge.
        switch (item.status) {
            case "accepted":
                vh.titleView.setText("Accepted");
                vh.titleView.setBackgroundResource(R.drawable.status_bg);
                vh.titleView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.status_success));
                break;

            case "closed":
                vh.titleView.setText("Loan Closed");
                vh.titleView.setBackgroundResource(R.drawable.status_bg);
                vh.titleView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.status_closed));
                break;

            case "pending":
                vh.titleView.setText("Pending");
                vh.titleView.setBackgroundResource(R.drawable.status_bg);
                vh.titleView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.status_pending));
                break;

            case "rejected":
                vh.titleView.setText("Rejected");
                vh.titleView.setBackgroundResource(R.drawable.status_bg);
                vh.titleView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.status_cancelled));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return records.size();
    }
}
