/*
 * Shows the home dashboard. onCreateView derives request URLs from strings returned by native
 * methods and wires up the views, list adapter and numbered click listeners; onResume then shows
 * the loading dialog and sends an authorized GET. DashboardSuccessListener writes the reply back
 * into the public fields here, so onCreateView must run first, leaving the loading dialog,
 * preferences, lists and adapter in place. The static iconBaseUrl is shared so the listener can
 * resolve banner image paths, and request errors go to FragmentErrorCallbacks with code 0.
 */
package com.miveto.topup.fragments;

import com.android.volley.RequestQueue;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miveto.topup.R;
import com.miveto.topup.adapters.MobileBankingAdapter;
import com.miveto.topup.extras.Loading;
import com.miveto.topup.extras.ResponseMsg;
import com.miveto.topup.extras.SharedPreferenceManager;
import com.miveto.topup.model.MBankingModel;
import com.miveto.topup.utils.Base;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DashboardFragment extends Fragment {

    public SharedPreferenceManager preferences;
    public Loading loading;
    public ResponseMsg responseDialog;

    public TextView noticeText;
    public ImageSlider bannerSlider;
    public ImageView menuIcon;
    public DrawerLayout drawerLayout;
    /**
     * Static, so it holds the last value set by any instance and is read by
     * DashboardSuccessListener to build banner URLs.
     */
    public static String iconBaseUrl;
    public String baseUrl;

    public TextView nameText;
    public TextView phoneText;
    public TextView balanceText;

    public ArrayList<MBankingModel> mobileBankingItems;
    public ArrayList<SlideModel> bannerItems;
    public RecyclerView menuList;
    public MobileBankingAdapter mobileBankingAdapter;

    /**
     * Filled from the rate_notice field of each successful dashboard reply.
     */
    public String rateNotice;

    public TextView navNameText;
    public TextView navPhoneText;

    static {
        // Loads the JNI library when the class loads; without it the native methods below fail
        // with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private native String data();

    private native String safeLogout();

    private native String icon();

    native String videos();

    native String offers();

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the fragment refetches the dashboard and
        // repopulates the lists.
        loading.show();

        com.android.volley.toolbox.JsonObjectRequest dashboardRequest = new DashboardRequest(this, baseUrl, new DashboardSuccessListener(this), new FragmentErrorCallbacks(0, this));
        // Caching is turned off for this request, and the queue's cache is cleared after queuing,
        // so each fetch goes to the network.
        dashboardRequest.setShouldCache(false);

        // A new Volley queue is created on each resume, and only while the fragment is attached
        // and has a context.
        if (isAdded() && getContext() != null) {
            RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(requireContext());
            requestQueue.add(dashboardRequest);
            requestQueue.getCache().clear();
        }
    }


    @Override
    public final void onStart() {
        super.onStart();

        // The drawer belongs to the hosting activity's layout, not this fragment's view, so it is
        // looked up through the activity.
        drawerLayout = getActivity().findViewById(R.id.drawer_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // String.split drops trailing empty parts, so a value ending in a colon yields fewer
        // parts; baseUrl is set only when exactly three parts result, with the first two joined by
        // Base.combine and the third appended.
        String[] urlParts = data().split(":");

        if (urlParts.length == 3) {
            baseUrl = Base.combine(urlParts[0], urlParts[1]) + urlParts[2];
        }

        String[] urlParts2 = safeLogout().split(":");

        if (urlParts2.length == 3) {
            String safeLogoutUrl = Base.combine(urlParts2[0], urlParts2[1]) + urlParts2[2];
        }

        // Unlike the other URLs, this one expects exactly two parts, with nothing appended.
        String[] urlParts3 = icon().split(":");
        if (urlParts3.length == 2) {
            iconBaseUrl = Base.combine(urlParts3[0], urlParts3[1]);
        }

        loading = new Loading(requireContext());

        preferences = new SharedPreferenceManager(requireContext());

        menuList = view.findViewById(R.id.recyclerView);

        bannerSlider = view.findViewById(R.id.image_slider);

        noticeText = view.findViewById(R.id.tvNotice);

        menuIcon = view.findViewById(R.id.menuIcon);

        nameText = view.findViewById(R.id.name);
        CircleImageView profileImageView = view.findViewById(R.id.profile_image);

        phoneText = view.findViewById(R.id.phone);

        balanceText = view.findViewById(R.id.balance);

        TextView tvMessage = view.findViewById(R.id.tvMessage);

        responseDialog = new ResponseMsg(getContext());

        NavigationView navigationView = view.findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);

        navNameText = headerView.findViewById(R.id.header_name);
        navPhoneText = headerView.findViewById(R.id.header_phone);
        CircleImageView profileImageView2 = headerView.findViewById(R.id.header_profile_image);

        LinearLayout navCpGuest = headerView.findViewById(R.id.cp_guest);

        bannerItems = new ArrayList<>();

        // A single-line MARQUEE TextView with a repeat limit of -1 scrolls without end, but only
        // while it is selected or focused, which is why the focusable flags are set.
        noticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        noticeText.setSingleLine(true);
        noticeText.setMarqueeRepeatLimit(-1);
        noticeText.setFocusable(true);
        noticeText.setFocusableInTouchMode(true);
        noticeText.setHorizontallyScrolling(true);

        // DashboardDelayedTask with code 0 is posted on the notice view to run one second after
        // creation.
        noticeText.postDelayed(new DashboardDelayedTask(this, 0), 1000);

        mobileBankingItems = new ArrayList<>();

        // The adapter holds the same list that DashboardSuccessListener clears and refills before
        // calling notifyDataSetChanged.
        mobileBankingAdapter = new MobileBankingAdapter(requireContext(), mobileBankingItems, new FragmentErrorCallbacks(1, this));

        // Four columns; 13 item views are kept cached off-screen so they are not rebound on
        // scroll.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        menuList.setLayoutManager(gridLayoutManager);
        menuList.setItemViewCacheSize(13);
        menuList.setAdapter(mobileBankingAdapter);

        View crpk = view.findViewById(R.id.crpk);
        // Each menu view gets its own DashboardMenuClickListener code from 2 to 17, with the
        // profile image using 0 and the menu icon 1; the code selects the action, so reusing one
        // would make two views do the same thing.
        crpk.setOnClickListener(new DashboardMenuClickListener(this, 11));

        View addMoney = view.findViewById(R.id.add_money);
        addMoney.setOnClickListener(new DashboardMenuClickListener(this, 2));

        View orderToOffer = view.findViewById(R.id.order_to_offer);
        orderToOffer.setOnClickListener(new DashboardMenuClickListener(this, 3));

        View appGiftPoint = view.findViewById(R.id.app_gift_point);
        appGiftPoint.setOnClickListener(new DashboardMenuClickListener(this, 4));

        View call = view.findViewById(R.id.call);
        call.setOnClickListener(new DashboardMenuClickListener(this, 5));

        View watchAds = view.findViewById(R.id.watch_ads);
        watchAds.setOnClickListener(new DashboardMenuClickListener(this, 6));

        View followUs = view.findViewById(R.id.follow_us);
        followUs.setOnClickListener(new DashboardMenuClickListener(this, 7));

        View subscription = view.findViewById(R.id.subscription);
        subscription.setOnClickListener(new DashboardMenuClickListener(this, 8));

        View myReferral = view.findViewById(R.id.my_referral);
        myReferral.setOnClickListener(new DashboardMenuClickListener(this, 9));

        View turnOverList = view.findViewById(R.id.turnover_list);
        turnOverList.setOnClickListener(new DashboardMenuClickListener(this, 10));

        View myPaymentRequest = view.findViewById(R.id.my_payment_request);
        myPaymentRequest.setOnClickListener(new DashboardMenuClickListener(this, 12));

        View addFund = view.findViewById(R.id.add_fund);
        addFund.setOnClickListener(new DashboardMenuClickListener(this, 13));

        View helps = view.findViewById(R.id.helps);
        helps.setOnClickListener(new DashboardMenuClickListener(this, 14));

        View signature = view.findViewById(R.id.signature);
        signature.setOnClickListener(new DashboardMenuClickListener(this, 15));

        View addCp = view.findViewById(R.id.add_cp);
        addCp.setOnClickListener(new DashboardMenuClickListener(this, 16));

        View bPoint = view.findViewById(R.id.b_point_btn);
        bPoint.setOnClickListener(new DashboardMenuClickListener(this, 17));

        profileImageView.setOnClickListener(new DashboardMenuClickListener(this, 0));
        menuIcon.setOnClickListener(new DashboardMenuClickListener(this, 1));

        return view;
    }

}
