/*
 * Routes a click by mode. In mode 0, target is the loan records screen, and the click opens the
 * new-loan screen. In any other mode, target is the loan records adapter, and the click opens the
 * tapped record's installments with its id as "loan_id". The target must match the mode, or the
 * cast throws.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.miveto.topup.adapters.LoanRecordsAdapter;
import com.miveto.topup.model.LoanRecords;
import com.miveto.topup.screens.InstallmentsActivity;
import com.miveto.topup.screens.LoanActivity;
import com.miveto.topup.screens.LoanRecordsActivity;

/** 0: the new-loan button; 1: a record's action opens its installments. */
public final class FabClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FabClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                LoanRecordsActivity activity = (LoanRecordsActivity) this.target;
                activity.startActivity(new Intent(activity, LoanActivity.class));
                break;
            }
            default: {
                LoanRecordsAdapter adapter = (LoanRecordsAdapter) this.target;
                // The clicked view's parent is taken as the row, so the button must sit directly
                // in the RecyclerView item. The row's adapter position indexes the adapter's
                // records.
                int position = adapter.activity.recyclerView.getChildAdapterPosition((View) view.getParent());
                LoanRecords record = (LoanRecords) adapter.records.get(position);
                adapter.activity.startActivity(new Intent(adapter.activity, InstallmentsActivity.class).putExtra("loan_id", record.id));
                break;
            }
        }
    }
}
