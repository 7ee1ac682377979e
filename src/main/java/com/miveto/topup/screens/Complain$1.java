package com.miveto.topup.screens;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** The support contacts load: binds SocialLinkClickListener 0..3 with them. */
public final class Complain$1 implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final Complain context;

    public Complain$1(Complain context) {
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Complain complain = this.context;
        try {
            JSONObject data = response.getJSONObject("data");
            complain.messengerButton.setOnClickListener(new SocialLinkClickListener(0, this, data.getString("messenger")));
            complain.telegramButton.setOnClickListener(new SocialLinkClickListener(1, this, data.getString("telegram")));
            complain.whatsappButton.setOnClickListener(new SocialLinkClickListener(2, this, data.getString("whatsapp")));
            complain.youtubeButton.setOnClickListener(new SocialLinkClickListener(3, this, data.getString("youtube")));
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        complain.progressDialog.dismiss();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        context.progressDialog.dismiss();
        ChatRequest.showError(context, context.progressDialog, error);
    }
}
