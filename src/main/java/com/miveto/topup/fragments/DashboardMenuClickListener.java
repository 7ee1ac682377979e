/*
 * Handles every dashboard button, chosen by type. Most types start an activity. Type 1 opens the
 * navigation drawer. Types 3 and 6 show a list in a dialog and fetch its rows. For those two,
 * showList puts up the fragment's loading dialog first, and either the request's success listener
 * or FragmentErrorCallbacks 0 closes it.
 */
package com.miveto.topup.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.miveto.topup.addmoney.AddmoneyActivity;
import com.miveto.topup.addmoney.AllBanksActivity;
import com.miveto.topup.adapters.OfferAdapter;
import com.miveto.topup.adapters.VideoAdapter;
import com.miveto.topup.model.Offer;
import com.miveto.topup.screens.AddUser;
import com.miveto.topup.screens.BankTransfer;
import com.miveto.topup.screens.ChatActionListener;
import com.miveto.topup.screens.ChatActivity;
import com.miveto.topup.screens.CompanyActivity;
import com.miveto.topup.screens.Complain;
import com.miveto.topup.screens.DevActivity;
import com.miveto.topup.screens.History;
import com.miveto.topup.screens.LoanRecordsActivity;
import com.miveto.topup.screens.MyUser;
import com.miveto.topup.screens.PayBill;
import com.miveto.topup.screens.Profile;
import com.miveto.topup.screens.Recharge;
import com.miveto.topup.screens.RemittanceActivity;
import com.miveto.topup.utils.Base;

import java.util.ArrayList;

/** The dashboard's buttons: type 1 opens the drawer, 3 the offer list, 6 the video list, the others a screen. */
public final class DashboardMenuClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final int type;

    public DashboardMenuClickListener(DashboardFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        Class<?> screen;
        // Any type outside 0 to 16, such as 17 or -1, falls to default and opens
        // RemittanceActivity.
        switch (type) {
            case 0:
                screen = Profile.class;
                break;
            case 1:
                // This returns early, so no activity is started.
                fragment.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 2:
                screen = AddmoneyActivity.class;
                break;
            case 3: {
                // the offer list
                Context context = fragment.requireContext();
                // This DashboardCallbacks has no adapter because it only serves taps, which open
                // DrivePurchase. The instance given the adapter below fills the list from the
                // offers response.
                OfferAdapter adapter = new OfferAdapter(context, new ArrayList<Offer>(), new DashboardCallbacks(fragment, null));
                // The dialog and the loading dialog are shown before the request is queued, so the
                // loading dialog is already up when the answer arrives to dismiss it.
                showList(fragment, adapter);
                // The offers address comes from the fragment's native offers() through Base.url. A
                // failure goes through FragmentErrorCallbacks 0 to ResponseMsg.showError, which
                // also dismisses the loading dialog.
                Volley.newRequestQueue(context).add(new DashboardRequest(fragment, Base.url(fragment.offers()), new DashboardCallbacks(fragment, adapter), new FragmentErrorCallbacks(0, fragment)));
                return;
            }
            case 4:
                screen = Recharge.class;
                break;
            case 5:
                screen = ChatActivity.class;
                break;
            case 6: {
                // the video list
                Context context = fragment.requireContext();
                // Mode 2 with the context as target makes a tapped video open its URL with
                // ACTION_VIEW.
                VideoAdapter videoAdapter = new VideoAdapter(context, new ArrayList(), new ChatActionListener(2, context, null));
                showList(fragment, videoAdapter);
                // Mode 4 fills videoAdapter from the "data" array and then dismisses
                // fragment.loading, which is passed in as its value.
                Volley.newRequestQueue(context).add(new DashboardRequest(fragment, Base.url(fragment.videos()),
                        new ChatActionListener(4, videoAdapter, fragment.loading), new FragmentErrorCallbacks(0, fragment)));
                return;
            }
            case 7:
                screen = DevActivity.class;
                break;
            case 8:
                screen = PayBill.class;
                break;
            case 9:
                screen = MyUser.class;
                break;
            case 10:
                screen = LoanRecordsActivity.class;
                break;
            case 11:
                screen = BankTransfer.class;
                break;
            case 12:
                screen = History.class;
                break;
            case 13:
                screen = AllBanksActivity.class;
                break;
            case 14:
                screen = Complain.class;
                break;
            case 15:
                screen = CompanyActivity.class;
                break;
            case 16:
                screen = AddUser.class;
                break;
            default:
                screen = RemittanceActivity.class;
                break;
        }
        // Only the cases that chose a screen reach this line; the others have already returned.
        fragment.startActivity(new Intent(fragment.requireContext(), screen));
    }

    /** Shows adapter's list in a dialog, with the loading dialog over it until the list's request answers. */
    private static void showList(DashboardFragment fragment, RecyclerView.Adapter<?> adapter) {
        // A new list and dialog are built on each tap. The LinearLayoutManager is required because
        // a RecyclerView lays out no rows without a layout manager.
        RecyclerView list = new RecyclerView(fragment.requireContext());
        list.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        list.setAdapter(adapter);
        Dialog dialog = new Dialog(fragment.requireContext());
        dialog.setContentView(list);
        dialog.show();
        // The loading dialog is shown after the list dialog so that it sits on top of it.
        fragment.loading.show();
    }
}
