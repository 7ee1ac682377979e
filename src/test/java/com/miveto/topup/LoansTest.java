/*
 * Robolectric tests that drive the loan screens against the test backend: applying through
 * LoanActivity, listing applications in LoanRecordsActivity, and opening an accepted loan's
 * schedule in InstallmentsActivity. Between steps the tests change a loan by editing the
 * JSONObject held in backend.store's "loans" list. Each new records() screen then fetches the list
 * again and shows the changed status. The second test checks the form's validation order, the
 * refusal of a second pending application and the expired-session message.
 */
package com.miveto.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.adapters.LoanRecordsAdapter;
import com.miveto.topup.screens.InstallmentsActivity;
import com.miveto.topup.screens.LoanActivity;
import com.miveto.topup.screens.LoanRecordsActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoansTest extends AppTestBase {

    /**
     * Clicks the child at position index inside the ViewGroup with id group, so amount and
     * duration are chosen by position and reordering those children changes what the tests apply
     * for.
     */
    private static void pick(LoanActivity activity, int group, int index) {
        ((ViewGroup) activity.findViewById(group)).getChildAt(index).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Applies for 10000 over 12 months. */
    private LoanActivity apply() {
        // Index 1 in each group gives the 10000 amount and 12-month duration asserted below; the
        // terms click must come before apply, because the apply button stays disabled until it is
        // made.
        LoanActivity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        pick(activity, R.id.loan_amounts, 1);
        pick(activity, R.id.loan_durations, 1);
        activity.findViewById(R.id.loan_terms).performClick();
        activity.findViewById(R.id.loan_apply).performClick();
        return activity;
    }

    /**
     * Builds a new records screen on every call so the list is fetched again; waiting for a
     * non-empty list and a closed progress dialog means rows are bound before callers read
     * recyclerView children.
     */
    private LoanRecordsActivity records() {
        LoanRecordsActivity activity = Robolectric.buildActivity(LoanRecordsActivity.class).setup().get();
        waitFor(() -> activity.loanRecords.size() > 0 && !activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void applicationIsShownPendingThenAcceptedOpensInstallments() throws Exception {
        signIn("01700000000");
        LoanActivity activity = apply();
        assertEquals("10000", ((TextView) activity.findViewById(R.id.loan_amount)).getText().toString());
        assertEquals("10%", ((TextView) activity.findViewById(R.id.loan_interest)).getText().toString());
        // The result sheet is a fragment tagged "loan" that appears only once the application
        // request returns, so it is waited for instead of read straight after apply().
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("loan") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("loan");
        assertEquals("Your loan application has been submitted", text(sheet.requireView(), R.id.loan_sheet_message));
        @SuppressWarnings("unchecked")
        List<JSONObject> loans = (List<JSONObject>) backend.store.get("loans");
        JSONObject loan = loans.get(0);
        assertEquals(10000, loan.getInt("amount"));
        assertEquals(12, loan.getInt("month"));
        assertEquals("pending", loan.getString("status"));
        // The sheet's button finishes LoanActivity itself.
        sheet.requireView().findViewById(R.id.loan_sheet_button).performClick();
        assertTrue(activity.isFinishing());

        View row = records().recyclerView.getChildAt(0);
        assertEquals("Pending", text(row, R.id.status));
        // Progress reads paid/months, so a new pending loan shows 0/12 and its action button is
        // hidden.
        assertEquals("0/12", text(row, R.id.loan_progress));
        assertEquals(View.GONE, row.findViewById(R.id.action).getVisibility());

        // Editing the stored object in place marks the loan accepted with one installment paid;
        // only the next records() screen, which fetches again, sees the change.
        loan.put("status", "accepted").put("paid", 1);
        LoanRecordsActivity records = records();
        row = records.recyclerView.getChildAt(0);
        assertEquals("Accepted", text(row, R.id.status));
        row.findViewById(R.id.action).performClick();
        // This intent is reused below to start InstallmentsActivity, so the schedule shown belongs
        // to the accepted loan.
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(InstallmentsActivity.class.getName(), intent.getComponent().getClassName());
        records.findViewById(R.id.loan_new).performClick();
        assertEquals(LoanActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());

        InstallmentsActivity installmentsActivity = Robolectric.buildActivity(InstallmentsActivity.class, intent).setup().get();
        // Worked example: 10000 plus 10% over 12 months is 11000 / 12 = 916.666..., shown as
        // 916.67; with paid = 1 the first row reads Paid and the second Pay.
        waitFor(() -> installmentsActivity.installments.size() == 12 && !installmentsActivity.progressDialog.isShowing());
        RecyclerView installments = installmentsActivity.findViewById(R.id.loan_installments_list);
        assertEquals("Paid", text(installments.getChildAt(0), R.id.installment_status));
        assertEquals("Pay", text(installments.getChildAt(1), R.id.installment_status));
        assertEquals("Amount: 916.67", text(installments.getChildAt(1), R.id.installment_amount));

        loan.put("status", "closed");
        // Closing the first loan lets a second application through, where a pending one would be
        // refused as the next test shows.
        apply();
        waitFor(() -> loans.size() == 2);
        loans.get(1).put("status", "rejected");
        records = records();
        row = records.recyclerView.getChildAt(0);
        // Rows follow store order: the closed loan first, which keeps a visible action, then the
        // rejected one, which has none.
        assertEquals("Loan Closed", text(row, R.id.status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.action).getVisibility());
        row = records.recyclerView.getChildAt(1);
        assertEquals("Rejected", text(row, R.id.status));
        assertEquals(View.GONE, row.findViewById(R.id.action).getVisibility());
        LoanRecordsAdapter.ViewHolder holder = (LoanRecordsAdapter.ViewHolder) records.recyclerView.getChildViewHolder(records.recyclerView.getChildAt(0));
        ((LoanRecordsAdapter) records.recyclerView.getAdapter()).onBindViewHolder(holder, 1); // the closed loan's row reused for the rejected one
        assertEquals(View.GONE, holder.actionView.getVisibility());
    }

    @Test
    public void validationStopsAndRefusals() {
        signIn("01700000000");
        LoanActivity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        View applyButton = activity.findViewById(R.id.loan_apply);
        // Apply starts disabled and the terms click enables it; the amount check runs before the
        // duration check, and neither failed submit reaches the backend, as the still-empty loans
        // list shows.
        assertFalse(applyButton.isEnabled());
        activity.findViewById(R.id.loan_terms).performClick();
        assertTrue(applyButton.isEnabled());
        applyButton.performClick();
        assertEquals("Select loan amount", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.loan_amounts, 0);
        applyButton.performClick();
        assertEquals("Select duration", ShadowToast.getTextOfLatestToast());
        assertTrue(((List) backend.store.get("loans")).isEmpty());

        // The first application stays pending, so the second is refused with a toast and its
        // screen stays open instead of finishing.
        LoanActivity first = apply();
        waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("loan") != null);
        LoanActivity second = apply();
        waitFor(() -> "You already have a pending loan application".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());

        // Replacing the stored token makes the next request fail authentication, and the records
        // screen reports it in responseMsg rather than as a toast.
        backend.userByPhone("01700000000").token = "expired";
        LoanRecordsActivity records = Robolectric.buildActivity(LoanRecordsActivity.class).setup().get();
        waitFor(() -> records.responseMsg.isShowing());
        assertEquals("Your session has expired. Please log in again.", ((TextView) records.responseMsg.findViewById(R.id.msg_text)).getText().toString());
    }
}
