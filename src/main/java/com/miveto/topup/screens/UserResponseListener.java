/*
 * Shared by Profile and CompanyActivity. The mode decides how the response is read and also which
 * activity type the dialogs are taken from. The pairing that works is Profile with mode 0 or 1 and
 * CompanyActivity with mode 2, because progressDialog() and onErrorResponse cast to
 * CompanyActivity only for mode 2. Every other mode is treated as Profile.
 */
package com.miveto.topup.screens;

import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.miveto.topup.extras.Loading;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** Mode 0 fills Profile, 1 answers Profile's update, any other loads CompanyActivity's images. */
public final class UserResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final AppCompatActivity activity;
    public final int mode;

    public UserResponseListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        try {
            switch (mode) {
                case 0: {
                    Profile profile = (Profile) activity;
                    // The name goes to both the header text and the editable input, so the form
                    // starts from the saved values.
                    profile.nameText.setText(data.getString("name"));
                    profile.phoneText.setText(data.getString("phone"));
                    profile.nameInput.setText(data.getString("name"));
                    profile.emailInput.setText(data.getString("email"));
                    profile.addressInput.setText(data.getString("address"));
                    break;
                }
                case 1: {
                    // A successful update returns before the dismiss at the end. On this path the
                    // ToastRunnable in mode 2 is posted instead, and the dialog is not dismissed
                    // here.
                    if (response.getBoolean("status")) {
                        new Handler().post(new ToastRunnable(activity, response.getString("message"), 2));
                        return;
                    }
                    // A refusal toasts the "errors" text immediately and then falls through to the
                    // dismiss.
                    Toast.makeText(activity, response.getString("errors"), Toast.LENGTH_SHORT).show();
                    break;
                }
                default: {
                    CompanyActivity company = (CompanyActivity) activity;
                    // The image URLs are also stored as the views' tags, so they can be read back
                    // from the views later.
                    company.frontImageView.setTag(data.getString("front_image"));
                    company.backImageView.setTag(data.getString("back_image"));
                    Glide.with(company).load(data.getString("front_image")).into(company.frontImageView);
                    Glide.with(company).load(data.getString("back_image")).into(company.backImageView);
                    break;
                }
            }
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        // Reached after every mode except a successful update, including after a JSONException.
        progressDialog().dismiss();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        (mode == 2 ? ((CompanyActivity) activity).sessionDialog : ((Profile) activity).sessionDialog).showError(activity, progressDialog(), error);
    }

    /**
     * Casts by mode alone: 2 means CompanyActivity, and any other value means Profile.
     */
    private Loading progressDialog() {
        return mode == 2 ? ((CompanyActivity) activity).progressDialog : ((Profile) activity).progressDialog;
    }
}
