/*
 * Robolectric tests for the top-up flows: local recharge on Recharge, international recharge on
 * GlobalRecharge, and buying a data offer through the DrivePurchase sheet opened from
 * MainActivity's offer list. Each test signs in a backend user and drives the form views directly.
 * It then checks the toast, the user's balance and the history entries the backend records.
 * Failure paths cover field validation, wrong PIN, low balance, a reply with no message and a
 * stale token that raises the session dialog. Balance figures rest on 01700000000 starting at 5000
 * and 01800000000 at 1000, as the unchanged balances after refusals show.
 */
package com.miveto.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.backend.Backend;
import com.miveto.topup.extras.DrivePurchase;
import com.miveto.topup.screens.GlobalRecharge;
import com.miveto.topup.screens.Recharge;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends AppTestBase {

    /**
     * Compares only with the latest toast, so a wait for a message that is already showing from an
     * earlier step passes at once.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks submit and waits for the expected toast, because the outcome appears only after the
     * backend request completes.
     */
    private void submitRecharge(Recharge screen, String expectedToast) {
        screen.findViewById(R.id.recharge_submit).performClick();
        waitFor(() -> toast(expectedToast));
    }

    @Test
    public void rechargeByChipMovesBalanceAndOpensGlobal() throws Exception {
        Backend.User user = signIn("01700000000");
        Recharge screen = Robolectric.buildActivity(Recharge.class).setup().get();
        // Chip index 1 is the 100 amount; clicking it fills the amount field and recolours the
        // chip's first child text with the selected colour.
        RelativeLayout chip = (RelativeLayout) ((ViewGroup) screen.findViewById(R.id.recharge_chips)).getChildAt(1);
        chip.performClick();
        assertEquals("100", screen.amountInput.getText().toString());
        assertEquals(ContextCompat.getColor(screen, R.color.text_selected), ((TextView) chip.getChildAt(0)).getCurrentTextColor());
        screen.numberInput.setText("01711111111");
        screen.pinInput.setText("1234");
        submitRecharge(screen, "Recharge of 100 to 01711111111 successful");
        // 5000 - 100 = 4900.
        assertEquals(4900, user.balance, 0);
        // A second click on the already selected chip keeps the amount at 100 rather than clearing
        // it.
        chip.performClick();
        assertEquals("100", screen.amountInput.getText().toString());
        // The operator stored in the recharge history is worked out from the number, since the
        // test never enters one.
        assertEquals("Grameenphone", backend.historiesOf(user, "Recharge").optJSONObject(0).optJSONObject("details").optString("operator"));

        screen.findViewById(R.id.recharge_global).performClick();
        assertEquals(GlobalRecharge.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeStopsOnMissingFieldsAndShowsWrongPinAndLowBalance() throws Exception {
        Backend.User user = signIn("01800000000");
        Recharge screen = Robolectric.buildActivity(Recharge.class).setup().get();
        // An empty submit stops at the number field; once number and amount are set, the next stop
        // is the four-digit PIN rule, so the checks run in field order.
        screen.findViewById(R.id.recharge_submit).performClick();
        assertEquals("Required...", screen.numberInput.getError());
        screen.numberInput.setText("01711111111");
        screen.amountInput.setText("2000");
        screen.findViewById(R.id.recharge_submit).performClick();
        assertEquals("Pin must be 4 digits", screen.pinInput.getError());
        screen.pinInput.setText("1111");
        // 1111 is refused as a wrong PIN; 4321 passes the PIN check and then fails the balance
        // check, because 2000 is above the 1000 balance, which stays unchanged.
        submitRecharge(screen, "Wrong PIN");
        screen.pinInput.setText("4321");
        submitRecharge(screen, "Insufficient balance");
        assertEquals(1000, user.balance, 0);
        // With a stale token the request is rejected, and the screen must show the session dialog
        // and close the progress dialog.
        user.token = "stale";
        screen.findViewById(R.id.recharge_submit).performClick();
        waitFor(() -> screen.sessionDialog.isShowing() && !screen.progressDialog.isShowing());
    }

    private GlobalRecharge openGlobal() {
        // Waiting for the progress dialog to close means the operator list has loaded before tests
        // touch the spinner.
        GlobalRecharge screen = Robolectric.buildActivity(GlobalRecharge.class).setup().get();
        waitFor(() -> !screen.progressDialog.isShowing());
        return screen;
    }

    /**
     * Writes one character per PIN box and blanks the rest, so "43" fills the first two boxes and
     * leaves two empty, which the screen treats as no PIN.
     */
    private void enterPin(GlobalRecharge screen, String pin) {
        for (int i = 0; i < 4; i++) {
            screen.pins[i].setText(i < pin.length() ? pin.substring(i, i + 1) : "");
        }
    }

    @Test
    public void globalRechargeLoadsOperatorsAndRecharges() throws Exception {
        Backend.User user = signIn("01700000000");
        GlobalRecharge screen = openGlobal();
        // Four operators load; selecting position 1 updates screen.operator asynchronously, hence
        // the wait.
        assertEquals(4, screen.operators.size());
        screen.operatorSpinner.setSelection(1);
        waitFor(() -> "Airtel (India)".equals(screen.operator));
        screen.numberInput.setText("919876543210");
        screen.amountInput.setText("300");
        enterPin(screen, "1234");
        // screen.pin is assembled once all four boxes are filled, and after a successful recharge
        // it is reset to null along with the cleared number field.
        assertEquals("1234", screen.pin);
        screen.findViewById(R.id.recharge_global_submit).performClick();
        waitFor(() -> toast("Global recharge of 300 to 919876543210 successful"));
        // 5000 - 300 = 4700, with exactly one Global Recharge history entry.
        assertEquals(4700, user.balance, 0);
        assertEquals(1, backend.historiesOf(user, "Global Recharge").length());
        assertEquals("", screen.numberInput.getText().toString());
        assertNull(screen.pin);
    }

    @Test
    public void globalRechargeChecksPinShowsLowBalanceAndExpiredSession() throws Exception {
        Backend.User user = signIn("01800000000");
        GlobalRecharge screen = openGlobal();
        screen.numberInput.setText("919876543210");
        screen.amountInput.setText("5000");
        enterPin(screen, "43");
        // The incomplete-PIN and wrong-PIN messages are asserted straight after the click with no
        // wait, so those checks run before any backend reply.
        screen.findViewById(R.id.recharge_global_submit).performClick();
        assertEquals("Enter your pin", ShadowToast.getTextOfLatestToast());
        enterPin(screen, "1234");
        screen.findViewById(R.id.recharge_global_submit).performClick();
        assertEquals("Your pin is wrong...", ShadowToast.getTextOfLatestToast());
        enterPin(screen, "4321");
        screen.findViewById(R.id.recharge_global_submit).performClick();
        // Low balance shows both as a toast and as the amount field's error, since 5000 is above
        // the 1000 balance.
        waitFor(() -> toast("Insufficient balance"));
        assertEquals("Insufficient balance", screen.amountInput.getError().toString());
        assertEquals(1000, user.balance, 0);
        backend.on("POST", "/api/global-recharge", true, req -> new JSONObject().put("status", true)); // no "message"
        // A success status with no message falls back to the generic failure toast, and the
        // progress dialog must still be dismissed.
        screen.findViewById(R.id.recharge_global_submit).performClick();
        waitFor(() -> toast("Request failed. Please try again."));
        assertFalse(screen.progressDialog.isShowing());

        user.token = "stale";
        // A new screen built with a stale token fails its first load and shows the session dialog
        // titled "Unauthenticated.".
        GlobalRecharge expired = Robolectric.buildActivity(GlobalRecharge.class).setup().get();
        waitFor(() -> expired.sessionDialog.isShowing() && !expired.progressDialog.isShowing());
        assertEquals("Unauthenticated.", ((TextView) expired.sessionDialog.findViewById(R.id.msg_title)).getText().toString());
    }

    private DrivePurchase openOffer(int position) {
        // Waiting for the balance text means MainActivity's first load has finished before the
        // offer list is opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TextView) main.findViewById(R.id.balance)).getText().length() > 0);
        main.findViewById(R.id.order_to_offer).performClick();
        RecyclerView found = null;
        // The offer list is a dialog whose content view's first child is a RecyclerView, and the
        // loop keeps the last such dialog; list is a final copy of found so the lambda below can
        // read it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View child = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            found = child instanceof RecyclerView ? (RecyclerView) child : found;
        }
        RecyclerView list = found;
        // The holder for position exists only once the list is bound and laid out; clicking its
        // item opens the DrivePurchase sheet as the latest dialog.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        DrivePurchase sheet = (DrivePurchase) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private void buy(DrivePurchase sheet, String number, String pin) {
        sheet.numberInput.setText(number);
        sheet.pinInput.setText(pin);
        sheet.findViewById(R.id.recharge_offer_buy).performClick();
    }

    @Test
    public void offerListOpensDrivePurchaseThatBuysTheOffer() throws Exception {
        Backend.User user = signIn("01700000000");
        DrivePurchase sheet = openOffer(1);
        assertEquals("30 GB 30 days", ((TextView) sheet.findViewById(R.id.recharge_offer_title)).getText().toString());
        // Offer 1 is "30 GB 30 days"; the balance falls from 5000 to 4501, so 499 is debited, and
        // the bought-for number is kept in the Drive Offer history.
        buy(sheet, "01711111111", "1234");
        waitFor(() -> toast("30 GB 30 days bought for 01711111111"));
        assertEquals(4501, user.balance, 0);
        assertEquals("01711111111", backend.historiesOf(user, "Drive Offer").optJSONObject(0).optJSONObject("details").optString("number"));
        assertEquals("", sheet.numberInput.getText().toString());
        assertTrue(!sheet.loading.isShowing());
    }

    @Test
    public void drivePurchaseStopsOnBadNumberOrPinAndShowsLowBalance() throws Exception {
        Backend.User user = signIn("01700000000");
        // A balance of 100 lets every earlier check pass and leaves the purchase to fail on
        // balance.
        user.balance = 100;
        DrivePurchase sheet = openOffer(0);
        // Ten digits fail the length rule before the PIN is looked at, three PIN digits fail next,
        // and 4321 is the wrong PIN for this user and leaves the sheet open.
        buy(sheet, "0171111111", "1234");
        assertEquals("Number must be 11 digits", sheet.numberInput.getError());
        buy(sheet, "01711111111", "123");
        assertEquals("Pin must be 4 digits", sheet.pinInput.getError());
        buy(sheet, "01711111111", "4321");
        assertEquals("You entered wrong pin", sheet.pinInput.getError());
        assertTrue(sheet.isShowing());
        buy(sheet, "01711111111", "1234");
        waitFor(() -> toast("Insufficient balance"));
        assertEquals(100, user.balance, 0);
        // The sheet is shown again so the close button is tested on a showing sheet, whatever the
        // failed purchase did to it.
        sheet.show();
        sheet.findViewById(R.id.recharge_offer_close).performClick();
        assertTrue(!sheet.isShowing());
    }
}
