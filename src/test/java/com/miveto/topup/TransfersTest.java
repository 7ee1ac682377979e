/*
 * Robolectric tests for the money-out screens. SendMoney, BankTransfer and PayBill submit by
 * holding a CurvedHoldButton, RemittanceActivity by a plain click, and a successful send opens
 * ConfirmScreenActivity. Each test walks the checks in the order the screen runs them: required
 * fields, provider, PIN, balance and session. It then confirms the debit, the receiver's credit
 * where there is one, and the history entry. The helpers share one pattern: trigger a submit, then
 * wait on a toast or field error that only the step under test produces.
 */
package com.miveto.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.miveto.topup.backend.Backend;
import com.miveto.topup.extras.CurvedHoldButton;
import com.miveto.topup.screens.BankTransfer;
import com.miveto.topup.screens.ConfirmScreenActivity;
import com.miveto.topup.screens.PayBill;
import com.miveto.topup.screens.RemittanceActivity;
import com.miveto.topup.screens.SendMoney;
import com.miveto.topup.screens.TransferScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TransfersTest extends AppTestBase {

    /** Holds the button (from 90, to be quick) to 100, then lets go. */
    private static void hold(CurvedHoldButton button) {
        // Starting at 90 shortens the hold; ACTION_UP is sent only after progress has reached 100
        // and at least 500 ms have passed since ACTION_DOWN.
        button.progress = 90f;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        long heldUntil = System.currentTimeMillis() + 500; // the animator reaches 100 and posts its task well before
        waitFor(() -> button.progress >= 100f && System.currentTimeMillis() > heldUntil);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Each submit stops on the next empty field, which then gets its value. */
    private static void requiredInOrder(Runnable submit, Object... fieldsAndValues) {
        // Arguments alternate field and value; each pass submits, expects that field to carry
        // "Required...", then fills it, so fields must be listed in the order the screen validates
        // them, and an odd count throws on the missing value.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            EditText field = (EditText) fieldsAndValues[i];
            submit.run();
            assertEquals("Required...", String.valueOf(field.getError()));
            field.setText((String) fieldsAndValues[i + 1]);
        }
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Puts one character in each of the four boxes; a pin shorter than four characters makes
     * substring throw.
     */
    private static void typePin(TransferScreen screen, String pin) {
        EditText[] digits = {screen.pinDigitInput1, screen.pinDigitInput2, screen.pinDigitInput3, screen.pinDigitInput4};
        for (int i = 0; i < 4; i++) {
            digits[i].setText(pin.substring(i, i + 1));
        }
    }

    private static void toastAfter(Runnable submit, String text) {
        // Clearing earlier toasts first stops the wait from passing on a message with the same
        // text left from a previous step.
        ShadowToast.reset();
        submit.run();
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendMoneyCreditsTheReceiverAndOpensTheConfirmation() throws Exception {
        Backend.User user = signIn("01700000000");
        // The extras give the provider name shown in the header and a logo URL served by the test
        // backend.
        Intent intent = new Intent().putExtra("provider_name", "bKash").putExtra("provider_logo", backend.baseUrl() + "/uploads/bkash.png");
        SendMoney screen = Robolectric.buildActivity(SendMoney.class, intent).setup().get();
        assertEquals("bKash", text(screen.findViewById(R.id.transfer_provider_name)));
        screen.accountNumberInput.setText("01800000000");
        screen.amountInput.setText("200");
        typePin(screen, "1234");
        hold(screen.holdButton);
        waitFor(screen::isFinishing);
        // Sender 5000 - 200 = 4800; receiver 01800000000 goes from 1000 to 1200.
        assertEquals(4800, user.balance, 0.001);
        assertEquals(1200, backend.userByPhone("01800000000").balance, 0.001);
        assertEquals(1, backend.historiesOf(user, "Send Money").length());

        Intent confirm = shadowOf(screen).getNextStartedActivity();
        // The confirmation is built from the intent SendMoney started, which carries the
        // transaction_id that the copy button places on the clipboard.
        ConfirmScreenActivity done = Robolectric.buildActivity(ConfirmScreenActivity.class, confirm).setup().get();
        assertEquals("01800000000", text(done.findViewById(R.id.transfer_number)));
        assertEquals("200 BDT", text(done.findViewById(R.id.transfer_amount)));
        done.findViewById(R.id.transfer_copy).performClick();
        ClipboardManager clipboard = done.getSystemService(ClipboardManager.class);
        assertEquals(confirm.getStringExtra("transaction_id"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Call dials the receiver through a tel: URI; home starts MainActivity and finishes the
        // confirmation.
        done.findViewById(R.id.transfer_call).performClick();
        assertEquals("tel:01800000000", shadowOf(done).getNextStartedActivity().getDataString());
        done.findViewById(R.id.transfer_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void sendMoneyStopsOnEachCheckAndShowsRefusals() throws Exception {
        Backend.User user = signIn("01700000000");
        SendMoney screen = Robolectric.buildActivity(SendMoney.class).setup().get();
        Runnable submit = () -> hold(screen.holdButton);
        // Delete on the empty second PIN box moves focus back to the first box.
        screen.pinDigitInput2.requestFocus();
        screen.pinDigitInput2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(screen.pinDigitInput1.hasFocus());
        // 9000 is above the 5000 balance, yet the wrong PIN is what gets reported and nothing is
        // debited.
        requiredInOrder(submit, screen.accountNumberInput, "01900000000", screen.amountInput, "9000");
        toastAfter(submit, "Enter your pin");
        typePin(screen, "9999");
        toastAfter(submit, "Wrong PIN");
        assertEquals(5000, user.balance, 0.001);
        // An expired token brings up the session dialog carrying the session-expired text instead
        // of a toast.
        user.token = "expired";
        submit.run();
        waitFor(screen.sessionDialog::isShowing);
        assertEquals("Your session has expired. Please log in again.",
                text(screen.sessionDialog.findViewById(R.id.msg_text)));
    }

    @Test
    public void bankTransferDebitsRecordsAndClearsTheForm() throws Exception {
        Backend.User user = signIn("01700000000");
        BankTransfer screen = Robolectric.buildActivity(BankTransfer.class).setup().get();
        Runnable submit = () -> hold(screen.holdButton);
        requiredInOrder(submit, screen.accountNameInput, "Rahim", screen.districtInput, "Dhaka",
                screen.accountNumberInput, "123456789");
        // Amount is set directly, outside the required-order walk.
        screen.amountInput.setText("500");
        toastAfter(submit, "Enter your pin");
        typePin(screen, "4321");
        // A wrong PIN shows as a toast and is also set as the amount field's error.
        toastAfter(submit, "Wrong PIN");
        assertEquals("Wrong PIN", String.valueOf(screen.amountInput.getError()));
        typePin(screen, "1234");
        toastAfter(submit, "Bank transfer request submitted");
        // 5000 - 500 = 4500; the recorded bank_name comes from the screen, since the test never
        // types one.
        assertEquals(4500, user.balance, 0.001);
        assertEquals("Sonali Bank", backend.historiesOf(user, "Bank Transfer").getJSONObject(0).getJSONObject("details").getString("bank_name"));
        // A successful transfer clears the form, so every field and the PIN are filled again
        // below.
        assertEquals("", screen.accountNumberInput.getText().toString());

        backend.on("POST", "/api/bank-transfer", true, req -> new JSONObject().put("status", true)); // no "message"
        for (EditText field : new EditText[]{screen.accountNameInput, screen.districtInput, screen.accountNumberInput, screen.amountInput}) {
            field.setText("1");
        }
        typePin(screen, "1234");
        // With no message in the reply the screen shows the generic failure toast and still
        // dismisses its progress dialog.
        toastAfter(submit, "Request failed. Please try again.");
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void payBillDebitsAndRecordsTheBill() throws Exception {
        Backend.User user = signIn("01700000000");
        PayBill screen = Robolectric.buildActivity(PayBill.class).setup().get();
        Runnable submit = () -> hold(screen.holdButton);
        requiredInOrder(submit, screen.accountNumberInput, "5551234", screen.billingDateInput, "2024-05",
                screen.customerNameInput, "Karim", screen.customerNumberInput, "01712345678");
        screen.amountInput.setText("6000");
        // A provider must be chosen before the PIN is asked for; biller1 is recorded as DESCO.
        toastAfter(submit, "Select Billing Provider");
        screen.findViewById(R.id.transfer_biller1).performClick();
        toastAfter(submit, "Enter your pin");
        screen.pinInput.setText("1234");
        // 6000 is above the 5000 balance; lowering the amount to 750 succeeds and leaves 4250.
        toastAfter(submit, "Insufficient balance");
        screen.amountInput.setText("750");
        toastAfter(submit, "Bill paid successfully");
        assertEquals(4250, user.balance, 0.001);
        assertEquals("DESCO", backend.historiesOf(user, "Bill Pay").getJSONObject(0).getJSONObject("details").getString("billing_name"));
    }

    @Test
    public void remittanceDebitsRecordsAndHandlesRefusals() throws Exception {
        Backend.User user = signIn("01700000000");
        RemittanceActivity screen = Robolectric.buildActivity(RemittanceActivity.class).setup().get();
        // Remittance submits on a plain click, so no hold is needed.
        Runnable submit = () -> screen.findViewById(R.id.transfer_submit).performClick();
        requiredInOrder(submit, screen.receiverInput, "Ali", screen.accountInput, "998877", screen.amountInput, "1000");
        toastAfter(submit, "Enter your pin");
        screen.pinInput.setText("0000");
        toastAfter(submit, "Wrong PIN");
        screen.pinInput.setText("1234");
        // An expired token opens the session dialog titled "Unauthenticated."; signing in again
        // lets the same screen's next submit go through.
        user.token = "expired";
        submit.run();
        waitFor(screen.sessionDialog::isShowing);
        assertEquals("Unauthenticated.", text(screen.sessionDialog.findViewById(R.id.msg_title)));
        signIn("01700000000");
        toastAfter(submit, "Remittance request submitted");
        // 5000 - 1000 = 4000.
        assertEquals(4000, user.balance, 0.001);
        assertEquals(1, backend.historiesOf(user, "Remittance").length());
    }
}
