/*
 * Applies a dashboard reply to DashboardFragment: user details, banner slider, scrolling notice,
 * mobile banking grid and notice text, plus a notice dialog shown once. Each getX call throws
 * JSONException on a missing or mistyped key, which skips all later sections and only dismisses
 * the loading dialog. A reply whose status is false changes nothing but still schedules
 * DashboardRunnable.
 */
package com.miveto.topup.fragments;

import com.android.volley.Response;

import android.content.SharedPreferences;
import android.os.Handler;

import com.denzcoskun.imageslider.models.SlideModel;
import com.miveto.topup.model.MBankingModel;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DashboardSuccessListener implements Response.Listener<JSONObject> {

    public final DashboardFragment fragment;

    public DashboardSuccessListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject jsonResponse) {
        try {
            if (jsonResponse.getBoolean("status")) {
                JSONObject data = jsonResponse.getJSONObject("data");

                // Only the text views are guarded by the attached check; the lists, slider and
                // dialog below are updated either way.
                if (fragment.isAdded() && fragment.getContext() != null) {
                    // Concatenation prints the double in Java form, so a balance of 250 shows as
                    // 250.0.
                    fragment.balanceText.setText("" + data.getDouble("balance"));
                    fragment.nameText.setText(data.getString("name"));
                    fragment.phoneText.setText(data.getString("phone"));

                    fragment.navPhoneText.setText(data.getString("phone"));
                    fragment.navNameText.setText(data.getString("name"));
                    data.getString("email");
                }

                // Cleared first so that a refetch on the next resume replaces the banners instead
                // of appending to them.
                fragment.bannerItems.clear();
                Object bannersObj = jsonResponse.get("banners");
                // Banners may arrive keyed by arbitrary names or as an array, and each entry's
                // banner path is appended to iconBaseUrl with a slash, so base B and path p.png
                // give B/p.png; any other shape leaves the slider empty.
                if (bannersObj instanceof JSONObject) {
                    JSONObject bannerObject = (JSONObject) bannersObj;
                    Iterator<String> keys = bannerObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject bannerInfo = bannerObject.getJSONObject(key);
                        String imageUrl = DashboardFragment.iconBaseUrl + "/" + bannerInfo.getString("banner");
                        fragment.bannerItems.add(new SlideModel(imageUrl));
                    }

                } else if (bannersObj instanceof JSONArray) {
                    JSONArray bannerArray = (JSONArray) bannersObj;
                    for (int i = 0; i < bannerArray.length(); i++) {
                        JSONObject bannerInfo = bannerArray.getJSONObject(i);
                        String imageUrl = DashboardFragment.iconBaseUrl + "/" + bannerInfo.getString("banner");
                        fragment.bannerItems.add(new SlideModel(imageUrl));
                    }
                }

                fragment.bannerSlider.setImageList(fragment.bannerItems);

                JSONObject noticeObj = jsonResponse.getJSONObject("notice");
                String noticeText = noticeObj.getString("notice");

                // Strips anything between angle brackets, so "<b>Hi</b> all" becomes "Hi all";
                // entities such as &amp; are left as they are.
                String cleanedNotice = noticeText.replaceAll("<[^>]*>", "");
                fragment.noticeText.setText(cleanedNotice);

                JSONArray categoriesArray = jsonResponse.getJSONArray("m_banking");
                fragment.mobileBankingItems.clear();
                for (int i = 0; i < categoriesArray.length(); i++) {
                    JSONObject categoryObj = categoriesArray.getJSONObject(i);

                    MBankingModel category = new MBankingModel();

                    category.name = categoryObj.getString("name");
                    category.image = categoryObj.getString("logo");

                    fragment.mobileBankingItems.add(category);
                }

                fragment.mobileBankingAdapter.notifyDataSetChanged();

                JSONObject settings = jsonResponse.getJSONObject("settings");
                settings.getString("terms");
                String privacyUrl = settings.getString("privacy");

                settings.getString("noway");

                JSONObject dashboardNotice = jsonResponse.getJSONObject("dashboard_notice");
                String generalNotice = dashboardNotice.getString("notice");
                String packageNotice = dashboardNotice.getString("package_notice");
                fragment.rateNotice = dashboardNotice.getString("rate_notice");

                // The preference defaults to true and is set to false right after the dialog
                // opens, so the notice shows once until that flag is reset.
                if (fragment.preferences.prefs.getBoolean("showNoticeDialog", true)) {
                    fragment.responseDialog.show();
                    fragment.responseDialog.showMessage("Notice", generalNotice);
                    fragment.responseDialog.bindCloseButton();

                    SharedPreferences.Editor editor = fragment.preferences.editor;
                    editor.putBoolean("showNoticeDialog", false);
                    editor.apply();
                }
            }

            // Scheduled 100 ms later for both status values, while the catch path dismisses the
            // loading dialog directly instead.
            new Handler().postDelayed(new DashboardRunnable(0, this), 100);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.loading.dismiss();
        }
    }
}
