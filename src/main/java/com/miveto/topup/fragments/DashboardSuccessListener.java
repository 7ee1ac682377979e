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

    public DashboardSuccessListener(DashboardFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public final void onResponse(JSONObject jsonResponse) {
        DashboardFragment successListener = this.fragment;
        try {
            if (jsonResponse.getBoolean("status")) {
                JSONObject data = jsonResponse.getJSONObject("data");

                if (successListener.isAdded() && successListener.getContext() != null) {
                    successListener.balanceText.setText("" + data.getDouble("balance"));
                    successListener.nameText.setText(data.getString("name"));
                    successListener.phoneText.setText(data.getString("phone"));

                    successListener.navPhoneText.setText(data.getString("phone"));
                    successListener.navNameText.setText(data.getString("name"));
                    data.getString("email");
                }

                successListener.bannerItems.clear();
                Object bannersObj = jsonResponse.get("banners");
                if (bannersObj instanceof JSONObject) {
                    JSONObject bannerObject = (JSONObject) bannersObj;
                    Iterator<String> keys = bannerObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject bannerInfo = bannerObject.getJSONObject(key);
                        String imageUrl = DashboardFragment.iconBaseUrl + "/" + bannerInfo.getString("banner");
                        successListener.bannerItems.add(new SlideModel(imageUrl));
                    }

                } else if (bannersObj instanceof JSONArray) {
                    JSONArray bannerArray = (JSONArray) bannersObj;
                    for (int i = 0; i < bannerArray.length(); i++) {
                        JSONObject bannerInfo = bannerArray.getJSONObject(i);
                        String imageUrl = DashboardFragment.iconBaseUrl + "/" + bannerInfo.getString("banner");
                        successListener.bannerItems.add(new SlideModel(imageUrl));
                    }
                }

                successListener.bannerSlider.setImageList(successListener.bannerItems);

                JSONObject noticeObj = jsonResponse.getJSONObject("notice");
                String noticeText = noticeObj.getString("notice");

                String cleanedNotice = noticeText.replaceAll("<[^>]*>", "");
                successListener.noticeText.setText(cleanedNotice);

                JSONArray categoriesArray = jsonResponse.getJSONArray("m_banking");
                successListener.mobileBankingItems.clear();
                for (int i = 0; i < categoriesArray.length(); i++) {
                    JSONObject categoryObj = categoriesArray.getJSONObject(i);

                    MBankingModel category = new MBankingModel();

                    category.name = categoryObj.getString("name");
                    category.image = categoryObj.getString("logo");

                    successListener.mobileBankingItems.add(category);
                }

                successListener.mobileBankingAdapter.notifyDataSetChanged();

                JSONObject settings = jsonResponse.getJSONObject("settings");
                settings.getString("terms");
                String privacyUrl = settings.getString("privacy");

                settings.getString("noway");

                JSONObject dashboardNotice = jsonResponse.getJSONObject("dashboard_notice");
                String generalNotice = dashboardNotice.getString("notice");
                String packageNotice = dashboardNotice.getString("package_notice");
                successListener.rateNotice = dashboardNotice.getString("rate_notice");

                if (successListener.preferences.prefs.getBoolean("showNoticeDialog", true)) {
                    successListener.responseDialog.show();
                    successListener.responseDialog.showMessage("Notice", generalNotice);
                    successListener.responseDialog.bindCloseButton();

                    SharedPreferences.Editor editor = successListener.preferences.editor;
                    editor.putBoolean("showNoticeDialog", false);
                    editor.apply();
                }
            }

            new Handler().postDelayed(new DashboardRunnable(0, this), 100);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.loading.dismiss();
        }
    }
}
