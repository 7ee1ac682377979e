/*
 * Tests login, the dashboard and navigation. openDashboard builds MainActivity and waits until the
 * balance text is filled, which marks the account load as done. dashboard() returns the fragment
 * shown in main_container. The tests check the saved session after login, the dashboard's content
 * and notice, logout on a rejected token, each menu button's target screen and the bottom bar's
 * fragments.
 */
package com.miveto.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.addmoney.AddmoneyActivity;
import com.miveto.topup.addmoney.AllBanksActivity;
import com.miveto.topup.addmoney.AutoAddMoney;
import com.miveto.topup.auth.PInActivity;
import com.miveto.topup.backend.Backend;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.fragments.DashboardFragment;
import com.miveto.topup.fragments.HistoryFragment;
import com.miveto.topup.screens.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestBase {

    private MainActivity openDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView balance = main.findViewById(R.id.balance);
        waitFor(() -> balance.getText().length() > 0);
        return main;
    }

    private DashboardFragment dashboard(MainActivity main) {
        return (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void loginRefusesEmptyFieldsShowsServerErrorAndOpensMain() {
        PInActivity login = Robolectric.buildActivity(PInActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        // An empty phone number is caught before any request. A wrong PIN reaches the server, its
        // error shows on the PIN field and no screen starts.
        assertEquals("Enter your phone number", login.phoneInput.getError());
        login.phoneInput.setText("01700000000");
        login.pinInput.setText("9999");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> login.pinInput.getError() != null);
        assertEquals("Wrong phone number or PIN", login.pinInput.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.pinInput.setText("1234");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful login stores the server token, user id 1 and the PIN, and it sets the
        // static userName.
        SharedPreferences prefs = new SharedPreferenceManager(login).prefs;
        assertEquals(backend.userByPhone("01700000000").token, prefs.getString("token", null));
        assertEquals(1, prefs.getInt("user_id", 0));
        assertEquals("1234", prefs.getString("user_pin", null));
        assertEquals("Demo User", PInActivity.userName);
    }

    @Test
    public void dashboardShowsAccountBannersNoticeAndBankingOnce() {
        signIn("01700000000");
        MainActivity main = openDashboard();
        DashboardFragment fragment = dashboard(main);
        // The balance is shown as a double's text, so 5000 reads "5000.0".
        assertEquals("5000.0", fragment.balanceText.getText().toString());
        assertEquals("Demo User", fragment.navNameText.getText().toString());
        assertEquals("01700000000", fragment.navPhoneText.getText().toString());
        // The slider's first child holds one view per banner, which is two here.
        assertEquals(2, ((ViewGroup) fragment.bannerSlider.getChildAt(0)).getChildCount());
        assertTrue(fragment.bannerItems.get(0).imageUrl.endsWith("/uploads/banner-1.png"));
        // The notice HTML is rendered, so no raw paragraph tag remains in the text.
        assertFalse(fragment.noticeText.getText().toString().contains("<p>"));
        assertEquals(4, fragment.menuList.getAdapter().getItemCount());
        // The notice dialog is showing, and showNoticeDialog has been saved as false.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(fragment.loading.isShowing());
        assertFalse(fragment.preferences.prefs.getBoolean("showNoticeDialog", true));
    }

    @Test
    public void expiredSessionOpensDialogWhoseActionLogsOut() {
        Backend.User user = signIn("01700000000");
        // Changing the backend token invalidates the saved one, so the dashboard load shows
        // "Unauthenticated." in responseDialog.
        user.token = "renewed";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment fragment = dashboard(main);
        waitFor(() -> fragment.responseDialog.isShowing());
        assertEquals("Unauthenticated.", ((TextView) fragment.responseDialog.findViewById(R.id.msg_title)).getText().toString());
        // The dialog's button logs out: PInActivity is started and the saved token is removed.
        fragment.responseDialog.findViewById(R.id.msg_button).performClick();
        assertEquals(PInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(fragment.preferences.prefs.getString("token", null));
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        signIn("01700000000");
        MainActivity main = openDashboard();
        // Each row pairs a view id with the activity its click must start, and each click is
        // checked against the next started intent.
        Object[][] table = {{R.id.profile_image, Profile.class}, {R.id.add_money, AddmoneyActivity.class},
                {R.id.app_gift_point, Recharge.class}, {R.id.call, ChatActivity.class}, {R.id.follow_us, DevActivity.class},
                {R.id.subscription, PayBill.class}, {R.id.my_referral, MyUser.class}, {R.id.turnover_list, LoanRecordsActivity.class},
                {R.id.crpk, BankTransfer.class}, {R.id.my_payment_request, History.class}, {R.id.add_fund, AllBanksActivity.class},
                {R.id.helps, Complain.class}, {R.id.signature, CompanyActivity.class}, {R.id.add_cp, AddUser.class},
                {R.id.b_point_btn, RemittanceActivity.class}};
        for (Object[] row : table) {
            main.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Each wait round draws the decor view onto an offscreen bitmap until the drawer reports
        // that it is open.
        main.findViewById(R.id.menuIcon).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        // Menu grid position 1 opens SendMoney and passes that item's provider name.
        RecyclerView grid = dashboard(main).menuList;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(SendMoney.class.getName(), send.getComponent().getClassName());
        assertEquals("Nagad", send.getStringExtra("provider_name"));
    }

    @Test
    public void bottomBarSwitchesToAddMoneyAndHistoryWithColouredRows() throws Exception {
        Backend.User user = signIn("01700000000");
        backend.addHistory(user, "Recharge", 50, "pending", new JSONObject().put("Number", "01711111111"));
        MainActivity main = openDashboard();
        // Bottom bar items swap the fragment in main_container. The history tab waits until its
        // single added row is loaded.
        main.bottomNav.setSelectedItemId(R.id.nav_add_money);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AutoAddMoney);

        main.bottomNav.setSelectedItemId(R.id.nav_history);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HistoryFragment
                && ((HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).historyItems.size() == 1);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // A pending status uses the status_pending colour, and details print as "key: value". The
        // amount gets two decimals and BDT, so 50 becomes "50.00 BDT".
        TextView status = list.getChildAt(0).findViewById(R.id.status);
        assertEquals(main.getColor(R.color.status_pending), status.getCurrentTextColor());
        assertEquals("Number: 01711111111", ((TextView) list.getChildAt(0).findViewById(R.id.details)).getText().toString());
        assertEquals("50.00 BDT", ((TextView) list.getChildAt(0).findViewById(R.id.amount)).getText().toString());
    }
}
