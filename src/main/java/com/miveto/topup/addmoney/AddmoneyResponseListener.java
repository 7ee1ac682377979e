/*
 * Reads Volley JSON responses for AddmoneyActivity and writes the results into fields that
 * activity shares. These are its rates map, currency map and list, spinner and adapter, pin input
 * and loading dialog. The rates branch refills the collections and selects the user's currency.
 * The submission branch dismisses the dialog, shows the server message and posts a DelayedAction
 * that returns to MainActivity. Errors go to onErrorResponse, which pulls a message and session
 * out of the error body and shows them in the activity's responseMsg dialog on a 401.
 */
package com.miveto.topup.addmoney;

import com.android.volley.VolleyError;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.miveto.topup.model.CurrencyItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import helpers.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves two requests and type selects the branch in onResponse. Type 0 rebuilds the
 * currency rates and spinner. Any other value handles the add-money submission result.
 */
public final class AddmoneyResponseListener implements com.android.volley.Response.Listener<JSONObject>, com.android.volley.Response.ErrorListener {
    public final AddmoneyActivity addmoneyActivity;
    public final int type;

    public AddmoneyResponseListener(AddmoneyActivity addmoneyActivity, int type) {
        this.type = type;
        this.addmoneyActivity = addmoneyActivity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (type) {
            case 0:
                try {
                    Log.i("@@@", response.toString());
                    // A false "success" returns without touching the collections, so the previous
                    // spinner contents stay. A missing "success" key throws and reaches the catch.
                    if (response.getBoolean("success")) {
                        JSONArray dataArray = response.getJSONArray("data");
                        // optString gives "BDT" when the key is absent, so that code is the one
                        // matched for the spinner selection.
                        String userCurrencyCode = response.optString("user_currency_code", "BDT");
                        // The three collections are cleared before any parsing. A JSONException
                        // after this point returns with them partly refilled; the catch notifies
                        // the adapter.
                        addmoneyActivity.ratesMap.clear();
                        addmoneyActivity.currencyMap.clear();
                        addmoneyActivity.currencyList.clear();
                        HashSet<String> activeCurrencies = new HashSet<>();
                        // Each data entry must supply base, base_flag, base_symbol and a rates
                        // object. A missing key throws and abandons the rest of the loop.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataItem = dataArray.getJSONObject(i);
                            String base = dataItem.getString("base");
                            String baseFlag = dataItem.getString("base_flag");
                            String baseSymbol = dataItem.getString("base_symbol");
                            // put replaces, so a base listed twice keeps its last flag. A code
                            // first added from rates gets its flag replaced when it later appears
                            // as a base.
                            addmoneyActivity.currencyMap.put(base, new CurrencyItem(base, baseFlag));
                            activeCurrencies.add(base);
                            JSONObject ratesObject = dataItem.getJSONObject("rates");
                            HashMap<String, Double> ratesMap = new HashMap<>();
                            Iterator<String> keys = ratesObject.keys();
                            while (keys.hasNext()) {
                                String currencyCode = keys.next();
                                double rate = ratesObject.getDouble(currencyCode);
                                ratesMap.put(currencyCode, rate);
                                // Codes seen only as rate targets get a CurrencyItem with an empty
                                // flag, and containsKey keeps a flag already set by a base.
                                // Example: [{base "USD", rates {"BDT": 110}}] gives USD with its
                                // flag and BDT with "".
                                if (!addmoneyActivity.currencyMap.containsKey(currencyCode)) {
                                    addmoneyActivity.currencyMap.put(currencyCode, new CurrencyItem(currencyCode, ""));
                                }
                                activeCurrencies.add(currencyCode);
                            }
                            addmoneyActivity.ratesMap.put(base, ratesMap);
                        }
                        // activeCurrencies is a HashSet. Each code is listed once, and the spinner
                        // order follows hash iteration rather than the order in the response.
                        for (String activeCurrency : activeCurrencies) {
                            CurrencyItem currencyItem = addmoneyActivity.currencyMap.get(activeCurrency);
                            if (currencyItem != null) {
                                addmoneyActivity.currencyList.add(currencyItem);
                            }
                        }
                        // Notifying before setSelection makes the adapter's positions refer to the
                        // refilled list.
                        addmoneyActivity.currencyAdapter.notifyDataSetChanged();
                        int selectedPosition = 0;
                        // The loop has no break, but the set above lets each code occur once. If
                        // nothing matches userCurrencyCode, position 0 stays selected.
                        for (int i = 0; i < addmoneyActivity.currencyList.size(); i++) {
                            if (addmoneyActivity.currencyList.get(i).code.equals(userCurrencyCode)) {
                                selectedPosition = i;
                            }
                        }
                        addmoneyActivity.currencySpinner.setSelection(selectedPosition);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    AppLogger.logError(e, new StringBuilder("Error parsing response: "), "Error");
                    addmoneyActivity.currencyAdapter.notifyDataSetChanged();
                    return;
                }
            default:
                try {
                    // Dismissing first closes the dialog even when getBoolean throws on a missing
                    // "status".
                    addmoneyActivity.loadingDialog.dismiss();
                    boolean status = response.getBoolean("status");
                    Log.e("@@@", response.toString());
                    if (status) {
                        Toast.makeText(addmoneyActivity, response.getString("message"), Toast.LENGTH_SHORT).show();
                        // DelayedAction type 2 starts MainActivity and finishes this activity 500
                        // ms after the toast.
                        new Handler().postDelayed(new DelayedAction(2, addmoneyActivity), 500);
                        return;
                    } else if (response.has("pin")) {
                        addmoneyActivity.loadingDialog.dismiss();
                        addmoneyActivity.pinInput.setError(response.getString("pin"));
                        addmoneyActivity.pinInput.requestFocus();
                        Log.e("@@@", "Res Error: " + response);
                        return;
                    } else if (response.has("errors")) {
                        addmoneyActivity.loadingDialog.dismiss();
                        addmoneyActivity.pinInput.setError(response.getString("errors"));
                        addmoneyActivity.pinInput.requestFocus();
                        return;
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    addmoneyActivity.loadingDialog.dismiss();
                    AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
                    return;
                }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Dismissed before anything else so every error outcome closes the loading dialog.
        addmoneyActivity.loadingDialog.dismiss();
        // networkResponse is null when no HTTP reply arrived, and that case shows
        // error.getMessage() instead.
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            String message = "An error occurred.";
            String session = "";
            try {
                // The body is decoded with the platform default charset. A body that is not JSON
                // keeps the default message and an empty session.
                JSONObject errorObj = new JSONObject(new String(networkResponse.data));
                message = errorObj.optString("message", "An error occurred.");
                if (errorObj.has("errors")) {
                    JSONObject nested = errorObj.getJSONObject("errors");
                    if (nested.has("session")) {
                        session = nested.getString("session");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On a 401 the message and session are shown in responseMsg. The session may still be
            // empty here, which makes the toast empty.
            if (networkResponse.statusCode == 401) {
                addmoneyActivity.responseMsg.show();
                addmoneyActivity.responseMsg.showMessage(message, session);
                addmoneyActivity.responseMsg.bindAction(addmoneyActivity, addmoneyActivity.loadingDialog);
                Toast.makeText(addmoneyActivity, session, Toast.LENGTH_SHORT).show();
            } else {
                // Status codes other than 401 show only the message, prefixed with "Error: ".
                Toast.makeText(addmoneyActivity, "Error: " + message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(addmoneyActivity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
