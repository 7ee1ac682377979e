/*
 * Wires four support buttons on the Complain screen to links from the response's "data" object.
 * The keys messenger, telegram, whatsapp and youtube pair by index 0 to 3 with
 * DevActivity.linkButtonIds. The progress dialog is dismissed after parsing whether or not it
 * succeeded. Network failures go through a new ResponseMsg instead.
 */
package com.miveto.topup.screens;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.miveto.topup.extras.ResponseMsg;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** The support contacts load: binds SocialLinkClickListener 0..3 with them. */
public final class SupportLinksListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final Complain context;

    public SupportLinksListener(Complain context) {
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            String[] keys = {"messenger", "telegram", "whatsapp", "youtube"};
            // If a key is missing, getString throws. Buttons bound before it keep their listeners,
            // and those after it stay unbound.
            for (int i = 0; i < 4; i++) {
                context.findViewById(DevActivity.linkButtonIds[i]).setOnClickListener(new SocialLinkClickListener(i, this, data.getString(keys[i])));
            }
        } catch (JSONException e) {
            AppLogger.logError(e, "@@@");
        }
        context.progressDialog.dismiss();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new ResponseMsg(context).showError(context, context.progressDialog, error);
    }
}
