/*
 * Drives the add-money screens under Robolectric. Each test signs in through AppTestBase, builds
 * an activity or fragment, clicks its views and pumps the looper until the backend's reply has
 * been handled. Assertions check both the UI (field errors, toasts, started activities, finishing)
 * and the backend's stored histories and user balance. A refused request must therefore leave
 * histories empty, and a pending one must leave the balance at its starting 5000.
 */
package com.miveto.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import A.PaymentClient;

import com.miveto.topup.addmoney.AddmoneyActivity;
import com.miveto.topup.addmoney.AllBanksActivity;
import com.miveto.topup.addmoney.AutoAddMoney;
import com.miveto.topup.addmoney.BankGatewayActivity;
import com.miveto.topup.backend.Backend;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddMoneyTest extends AppTestBase {

    /**
     * Rows exist only after a measure and layout pass, so the list is laid out in a 1000 by 1000
     * box before the holder at position is clicked. A row outside that box would have no holder.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void mobileGatewayAddMoneyChecksFieldsAndPinThenOpensMain() throws Exception {
        Backend.User user = signIn("01700000000");
        AddmoneyActivity screen = Robolectric.buildActivity(AddmoneyActivity.class).setup().get();
        // Waits for two gateways and two currencies to load. The spinner then defaults to BDT, and
        // the USD-to-BDT rate is 120.
        waitFor(() -> screen.gatewayList.size() == 2 && screen.currencyList.size() == 2);
        assertEquals("BDT", screen.currencySpinner.getSelectedItem().toString());
        assertEquals(120.0, screen.ratesMap.get("USD").get("BDT"), 0.001);

        View submit = screen.findViewById(R.id.addmoney_submit);
        // Submitting before a gateway is chosen is refused with a toast. Tapping row 1 then copies
        // that gateway's account number into the screen.
        submit.performClick();
        assertEquals("Choose a gateway", ShadowToast.getTextOfLatestToast());
        tapRow(screen.findViewById(R.id.addmoney_gateways), 1);
        assertEquals("01711000002", screen.accountNumber);
        submit.performClick();
        assertEquals("Enter the amount", screen.amountInput.getError().toString());

        // A wrong PIN goes to the backend and comes back as an error on the PIN field, and no
        // history is recorded.
        screen.amountInput.setText("500");
        screen.pinInput.setText("9999");
        submit.performClick();
        waitFor(() -> screen.pinInput.getError() != null);
        assertEquals("Wrong PIN", screen.pinInput.getError().toString());
        assertEquals(0, backend.histories.size());

        // Amount 0 passes the local empty check, but the request is refused with an error on the
        // PIN field, again without a history.
        screen.amountInput.setText("0");
        screen.pinInput.setText("1234");
        submit.performClick();
        waitFor(() -> "Invalid gateway or amount".equals(String.valueOf(screen.pinInput.getError())));
        assertEquals(0, backend.histories.size());
        // A valid amount and PIN succeed: a toast appears, MainActivity is started and this screen
        // finishes.
        screen.amountInput.setText("500");
        submit.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("Add money request submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        JSONObject row = backend.historiesOf(user, null).getJSONObject(0);
        // The request is stored as pending, so the balance stays at 5000 instead of rising to
        // 5500.
        assertEquals("pending", row.getString("status"));
        assertEquals("Nagad", row.getJSONObject("details").getString("gateway"));
        assertEquals(5000, user.balance, 0.001);
    }

    @Test
    public void expiredSessionOpensTheSessionDialog() {
        // The saved token no longer matches the user's, so each screen's authenticated load fails
        // and shows responseMsg.
        signIn("01700000000").token = "stale";
        AddmoneyActivity screen = Robolectric.buildActivity(AddmoneyActivity.class).setup().get();
        waitFor(() -> screen.responseMsg.isShowing());
        AllBanksActivity banks = Robolectric.buildActivity(AllBanksActivity.class).setup().get();
        waitFor(() -> banks.responseMsg.isShowing());
        // The failed load leaves the bank gateway list empty.
        assertEquals(0, banks.gateways.size());
    }

    @Test
    public void allBanksListsGatewaysAndOpensOne() {
        signIn("01700000000");
        AllBanksActivity screen = Robolectric.buildActivity(AllBanksActivity.class).setup().get();
        // Loading counts as finished only when both gateways are listed and the loading dialog is
        // closed. Row 0 then passes its account number and id 1 in the intent.
        waitFor(() -> screen.gateways.size() == 2 && !screen.loadingDialog.isShowing());
        tapRow(screen.findViewById(R.id.addmoney_banks), 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankGatewayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1051100012341", opened.getStringExtra("ac_number"));
        assertEquals(1, opened.getIntExtra("id", 0));
        screen.findViewById(R.id.addmoney_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bankDepositValidatesAddsBonusAttachesScreenshotAndIsPending() throws Exception {
        Backend.User user = signIn("01700000000");
        // Gateway 2 has a 10 percent bonus and a 500 minimum. Submit checks the amount, then the
        // account number, then the PIN, and each one blocks the request until it is set.
        Intent intent = new Intent().putExtra("id", 2).putExtra("bonus_type", "percent").putExtra("bonus_value", 10)
                .putExtra("min_amount", 500.0);
        BankGatewayActivity screen = Robolectric.buildActivity(BankGatewayActivity.class, intent).setup().get();
        View submit = screen.findViewById(R.id.addmoney_submit);
        submit.performClick();
        assertTrue(screen.amountInput.getError() != null);
        screen.amountInput.setText("1000");
        // The total adds the bonus, so 1000 plus 10 percent gives 1100.00 BDT. The backend later
        // records this total as the amount.
        assertEquals("Total: 1100.00 BDT", screen.totalText.getText().toString());
        submit.performClick();
        assertTrue(screen.accountNumberInput.getError() != null);
        screen.accountNumberInput.setText("01799999999");
        submit.performClick();
        assertTrue(screen.pinInput.getError() != null);

        // The pick button starts an activity for result. Returning its intent with a registered
        // content URI makes the screen read the three bytes into screenshotData in encoded form.
        screen.findViewById(R.id.addmoney_pick).performClick();
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/shot/1");
        shadowOf(screen.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals("AQID", screen.screenshotData);

        screen.pinInput.setText("1111");
        submit.performClick();
        // A wrong PIN is reported in a toast and records nothing.
        waitFor(() -> "Wrong PIN".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.histories.size());
        screen.pinInput.setText("1234");
        submit.performClick();
        waitFor(screen::isFinishing);
        assertEquals("Deposit request submitted", ShadowToast.getTextOfLatestToast());
        JSONObject row = backend.historiesOf(user, null).getJSONObject(0);
        assertEquals("Bank Deposit", row.getString("history_type"));
        assertEquals("pending", row.getString("status"));
        assertEquals("1100.00", row.getString("amount"));
        // The attached image is marked in the history details.
        assertEquals("attached", row.getJSONObject("details").getString("screenshot"));

        // With the token changed after a completed deposit, a fresh screen's submit ends with
        // responseMsg shown.
        user.token = "stale";
        BankGatewayActivity again = Robolectric.buildActivity(BankGatewayActivity.class, intent).setup().get();
        again.amountInput.setText("100");
        again.accountNumberInput.setText("01799999999");
        again.pinInput.setText("1234");
        again.findViewById(R.id.addmoney_submit).performClick();
        waitFor(() -> again.responseMsg.isShowing());
    }

    @Test
    public void autoAddMoneyCreditsOnlyAPaidPayment() throws Exception {
        Backend.User user = signIn("01700000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is shown inside MainActivity, and its view exists only once the fragment
        // transaction has run on the looper.
        AutoAddMoney fragment = new AutoAddMoney();
        main.showFragment(fragment);
        waitFor(() -> fragment.getView() != null);
        View pay = fragment.getView().findViewById(R.id.addmoney_submit);
        pay.performClick();
        assertEquals("Deposit amount is required", fragment.amountInput.getError().toString());

        // An unpaid payment is reported as cancelled: responseMsg shows, the form stays visible
        // and the balance remains 5000.
        fragment.amountInput.setText("250");
        pay.performClick();
        waitFor(() -> "Payment cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fragment.responseMsg.isShowing());
        assertEquals(5000, user.balance, 0.001);
        assertEquals(View.VISIBLE, fragment.formLayout.getVisibility());

        // The paid flag is static, so finally resets it, and a failing wait cannot leave later
        // tests with a paid client.
        PaymentClient.setPaidForTest(true);
        try {
            pay.performClick();
            // A paid 250 is credited at once: 5000 plus 250 gives 5250. The amount field is
            // cleared, and the history is completed with a transaction id starting "BDP".
            waitFor(() -> user.balance == 5250 && !fragment.loadingDialog.isShowing());
        } finally {
            PaymentClient.setPaidForTest(false);
        }
        assertEquals("250.00 BDT added to your balance", ShadowToast.getTextOfLatestToast());
        assertEquals("", fragment.amountInput.getText().toString());
        JSONObject row = backend.historiesOf(user, null).getJSONObject(0);
        assertEquals("completed", row.getString("status"));
        assertTrue(row.getJSONObject("details").getString("transaction_id").startsWith("BDP"));
    }
}
