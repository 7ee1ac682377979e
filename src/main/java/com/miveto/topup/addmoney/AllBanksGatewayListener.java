/*
 * Serves AllBanksActivity in two roles. As the gateway adapter's click callback, it opens
 * BankGatewayActivity for the chosen gateway. As a Volley error listener, it reports a failed
 * request. The click copies the gateway's fields into the intent and forwards the promo and bonus
 * extras from the intent that started AllBanksActivity. The error handler pulls a message and
 * session from the error body and shows a session dialog on 401, or a toast otherwise. In every
 * case it then posts a DelayedAction that dismisses the activity's loading dialog.
 */
package com.miveto.topup.addmoney;

import com.android.volley.VolleyError;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.miveto.topup.adapters.BankGatewayAdapter;
import com.miveto.topup.model.BankGateway;

import java.nio.charset.StandardCharsets;

import helpers.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class AllBanksGatewayListener implements com.android.volley.Response.ErrorListener, BankGatewayAdapter.OnGatewayTwoMethod {


    public final AllBanksActivity allBanksActivity;

    public AllBanksGatewayListener(AllBanksActivity allBanksActivity) {
        this.allBanksActivity = allBanksActivity;
    }

    @Override
    public final void onGatewayClick(BankGateway gateway) {
        // If the starting intent lacks them, promo_code and bonus_type are forwarded as null,
        // bonus_value as 0 and min_amount as 0.0. BankGatewayActivity therefore always receives
        // every key.
        allBanksActivity.startActivity(new Intent(allBanksActivity, BankGatewayActivity.class).putExtra("logo", gateway.logo).putExtra("name", gateway.name).putExtra("id", gateway.id).putExtra("ac_number", gateway.accountNumber).putExtra("ac_holder", gateway.accountHolder).putExtra("country", gateway.country).putExtra("promo_code", allBanksActivity.getIntent().getStringExtra("promo_code")).putExtra("bonus_type", allBanksActivity.getIntent().getStringExtra("bonus_type")).putExtra("bonus_value", allBanksActivity.getIntent().getIntExtra("bonus_value", 0)).putExtra("min_amount", allBanksActivity.getIntent().getDoubleExtra("min_amount", 0.0d)));
    }

    @Override

    public final void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            String message = "An error occurred.";
            String session = "";
            try {
                // The body is decoded explicitly as UTF-8. If parsing fails, the message keeps its
                // default text and the session stays empty.
                JSONObject errorObj = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
                message = errorObj.optString("message", "An error occurred.");
                if (errorObj.has("errors")) {
                    JSONObject nested = errorObj.getJSONObject("errors");
                    if (nested.has("session")) {
                        session = nested.getString("session");
                    }
                }
            } catch (JSONException e) {
                AppLogger.logError(e, "@@@");
            }
            // On a 401 the session dialog is bound to this activity and its loading dialog. The
            // toast and log show the session, which may be empty.
            if (networkResponse.statusCode == 401) {
                allBanksActivity.responseMsg.show();
                allBanksActivity.responseMsg.showMessage(message, session);
                allBanksActivity.responseMsg.bindAction(allBanksActivity, allBanksActivity.loadingDialog);
                Toast.makeText(allBanksActivity, session, Toast.LENGTH_SHORT).show();
                Log.e("@@@", session);
            } else {
                Toast.makeText(allBanksActivity, "Error: " + message, Toast.LENGTH_SHORT).show();
                Log.e("@@@", "Error: " + message);
            }
        } else {
            // A null networkResponse means no HTTP reply arrived, so only the Volley error's own
            // message is available.
            Toast.makeText(allBanksActivity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }
        // Posted for every outcome after 100 ms as DelayedAction type 3, which casts target to
        // AllBanksActivity and dismisses its loading dialog.
        new Handler().postDelayed(new DelayedAction(3, allBanksActivity), 100);
    }
}
