package com.miveto.topup.fragments;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.miveto.topup.addmoney.AddmoneyActivity;
import com.miveto.topup.addmoney.AllBanksActivity;
import com.miveto.topup.screens.AddUser;
import com.miveto.topup.screens.BankTransfer;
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
        DashboardFragment fragment = this.fragment;
        Class<?> screen;
        switch (type) {
            case 0:
                screen = Profile.class;
                break;
            case 1:
                fragment.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 2:
                screen = AddmoneyActivity.class;
                break;
            case 3: {
                // the offer list
                android.content.Context context = fragment.requireContext();
                java.util.ArrayList<com.miveto.topup.model.Offer> offers = new java.util.ArrayList<>();
                com.miveto.topup.adapters.OfferAdapter adapter = new com.miveto.topup.adapters.OfferAdapter(context, offers, new DashboardCallbacks(fragment));
                androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
                list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
                list.setAdapter(adapter);
                android.app.Dialog dialog = new android.app.Dialog(context);
                dialog.setContentView(list);
                dialog.show();
                fragment.loading.show();
                String[] urlParts = fragment.offers().split(":");
                com.android.volley.toolbox.Volley.newRequestQueue(context).add(new DashboardRequest(fragment, com.miveto.topup.utils.Base.combine(urlParts[0], urlParts[1]) + urlParts[2], response -> {
                    org.json.JSONArray rows = response.optJSONArray("offers");
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        com.miveto.topup.model.Offer offer = new com.miveto.topup.model.Offer();
                        offer.id = rows.optJSONObject(i).optInt("id");
                        offer.title = rows.optJSONObject(i).optString("title");
                        offer.image = rows.optJSONObject(i).optString("image");
                        offer.amount = rows.optJSONObject(i).optString("amount");
                        offers.add(offer);
                    }
                    adapter.notifyDataSetChanged();
                    fragment.loading.dismiss();
                }, new FragmentErrorCallbacks(0, fragment)));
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
                android.content.Context context = fragment.requireContext();
                androidx.recyclerview.widget.RecyclerView videoList = new androidx.recyclerview.widget.RecyclerView(context);
                videoList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
                com.miveto.topup.adapters.VideoAdapter videoAdapter = new com.miveto.topup.adapters.VideoAdapter(context,
                        new java.util.ArrayList(), new com.miveto.topup.screens.ChatActionListener(2, context, null));
                videoList.setAdapter(videoAdapter);
                android.app.Dialog videoDialog = new android.app.Dialog(context);
                videoDialog.setContentView(videoList);
                videoDialog.show();
                fragment.loading.show();
                String[] urlParts = fragment.videos().split(":");
                com.android.volley.toolbox.Volley.newRequestQueue(context).add(new DashboardRequest(fragment,
                        com.miveto.topup.utils.Base.combine(urlParts[0], urlParts[1]) + urlParts[2],
                        new com.miveto.topup.screens.ChatActionListener(4, videoAdapter, fragment.loading),
                        new FragmentErrorCallbacks(0, fragment)));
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
        fragment.startActivity(new Intent(fragment.requireContext(), screen));
    }
}
