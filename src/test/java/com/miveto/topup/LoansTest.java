package com.miveto.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.extras.RegistrationConfirmationBottomSheet;
import com.miveto.topup.screens.InstallmentsActivity;
import com.miveto.topup.screens.LoanActivity;
import com.miveto.topup.screens.LoanRecordsActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoansTest extends AppTestBase {

    private static void pick(LoanActivity activity, int group, int index) {
        ((ViewGroup) activity.findViewById(group)).getChildAt(index).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private JSONObject storedLoan(int index) {
        return ((List<JSONObject>) backend.store.get("loans")).get(index);
    }

    /** Chooses 10000 for 12 months, accepts the terms and applies; returns the screen. */
    private LoanActivity apply() {
        LoanActivity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        pick(activity, R.id.loan_amounts, 1);
        pick(activity, R.id.loan_durations, 1);
        activity.findViewById(R.id.loan_terms).performClick();
        activity.findViewById(R.id.loan_apply).performClick();
        return activity;
    }

    private RecyclerView records() {
        LoanRecordsActivity activity = Robolectric.buildActivity(LoanRecordsActivity.class).setup().get();
        waitFor(() -> activity.loanRecords.size() > 0 && !activity.progressDialog.isShowing());
        return activity.recyclerView;
    }

    @Test
    public void applicationIsSubmittedAndShownPending() throws Exception {
        signIn("01700000000");
        LoanActivity activity = apply();
        assertEquals("10000", ((TextView) activity.findViewById(R.id.loan_amount)).getText().toString());
        assertEquals("10%", ((TextView) activity.findViewById(R.id.loan_interest)).getText().toString());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("loan") != null);
        RegistrationConfirmationBottomSheet sheet = (RegistrationConfirmationBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("loan");
        assertEquals("Your loan application has been submitted", text(sheet.requireView(), R.id.loan_sheet_message));
        JSONObject loan = storedLoan(0);
        assertEquals(10000, loan.getInt("amount"));
        assertEquals(12, loan.getInt("month"));
        assertEquals("pending", loan.getString("status"));
        sheet.requireView().findViewById(R.id.loan_sheet_button).performClick();
        assertTrue(activity.isFinishing());

        View row = records().getChildAt(0);
        assertEquals("Pending", text(row, R.id.status));
        assertEquals("0/12", text(row, R.id.loan_progress));
        assertEquals(View.GONE, row.findViewById(R.id.action).getVisibility());
    }

    @Test
    public void acceptedLoanOpensItsInstallments() throws Exception {
        signIn("01700000000");
        LoanActivity applied = apply();
        waitFor(() -> applied.getSupportFragmentManager().findFragmentByTag("loan") != null);
        storedLoan(0).put("status", "accepted").put("paid", 1);

        RecyclerView list = records();
        View row = list.getChildAt(0);
        assertEquals("Accepted", text(row, R.id.status));
        row.findViewById(R.id.action).performClick();
        Intent intent = shadowOf((LoanRecordsActivity) list.getContext()).getNextStartedActivity();
        assertEquals(InstallmentsActivity.class.getName(), intent.getComponent().getClassName());
        list.getRootView().findViewById(R.id.loan_new).performClick();
        assertEquals(LoanActivity.class.getName(), shadowOf((LoanRecordsActivity) list.getContext()).getNextStartedActivity().getComponent().getClassName());

        InstallmentsActivity activity = Robolectric.buildActivity(InstallmentsActivity.class, intent).setup().get();
        waitFor(() -> activity.installments.size() == 12 && !activity.progressDialog.isShowing());
        RecyclerView installments = activity.findViewById(R.id.loan_installments_list);
        assertEquals("Paid", text(installments.getChildAt(0), R.id.installment_status));
        assertEquals("Pay", text(installments.getChildAt(1), R.id.installment_status));
        assertEquals("Amount: 916.67", text(installments.getChildAt(1), R.id.installment_amount));
    }

    @Test
    public void validationStopsAndRefusals() {
        signIn("01700000000");
        LoanActivity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        View applyButton = activity.findViewById(R.id.loan_apply);
        assertFalse(applyButton.isEnabled());
        activity.findViewById(R.id.loan_terms).performClick();
        assertTrue(applyButton.isEnabled());
        applyButton.performClick();
        assertEquals("Select loan amount", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.loan_amounts, 0);
        applyButton.performClick();
        assertEquals("Select duration", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.get("loans") == null);

        LoanActivity first = apply();
        waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("loan") != null);
        LoanActivity second = apply();
        waitFor(() -> "You already have a pending loan application".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());

        new com.miveto.topup.extras.SharedPreferenceManager(activity).editor.putString("token", "expired").apply();
        LoanRecordsActivity records = Robolectric.buildActivity(LoanRecordsActivity.class).setup().get();
        waitFor(() -> records.responseMsg.isShowing());
        assertEquals("Your session has expired. Please log in again.", ((TextView) records.responseMsg.findViewById(R.id.msg_text)).getText().toString());
    }
}
