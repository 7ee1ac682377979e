/*
 * Serves as one callback for several asynchronous calls, with target cast according to which
 * callback fires: Volley responses and errors expect a DrivePurchase, while the Play services
 * success callback expects a LocationHelper. The type field only matters for errors, where 0 shows
 * a toast with the error text and any other value also closes the loading indicator. Responses
 * become a delayed DismissToastRunnable, and locations are reverse-geocoded into a short place
 * string stored on the helper.
 */
package com.miveto.topup.extras;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helpers.AppLogger;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestResultHandler implements com.android.volley.Response.ErrorListener, Response.Listener<JSONObject>, com.google.android.gms.tasks.OnSuccessListener {

    public final int type;
    public final Object target;

    public RequestResultHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Type 0 leaves the loading indicator open; PurchaseButtonListener passes type 2, which
        // takes the default branch.
        switch (type) {

            case 0:
                DrivePurchase drivePurchase = (DrivePurchase) target;
                Toast.makeText(drivePurchase.getContext(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;

            default:
                DrivePurchase purchase = (DrivePurchase) target;
                purchase.loading.dismiss();
                Log.e("@@@", "Error2: " + error.toString());
                Toast.makeText(purchase.getContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onSuccess(Object location) {
        Location place = (Location) location;
        LocationHelper helper = (LocationHelper) target;
        if (place != null) {
            double latitude = place.getLatitude();
            double longitude = place.getLongitude();
            Geocoder geocoder = new Geocoder(helper.activity, Locale.getDefault());

            try {
                // Asks the Geocoder for at most one address for these coordinates; an IOException
                // lands in the catch below.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);

                    String city = address.getLocality();
                    String district = address.getSubAdminArea();
                    String state = address.getAdminArea();
                    String country = address.getCountryName();

                    // Falls back from locality to sub-admin area and drops the city part if both
                    // are null; for example, locality null, sub-admin area D, admin area S and
                    // country C give "D, S, C".
                    city = city != null ? city : district;
                    helper.lastLocation = (city != null ? city + ", " : "") + state + ", " + country;
                } else {
                    helper.lastLocation = "Location not found";
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("@@@", "Geocoder failed: " + e.getMessage());
                helper.lastLocation = "Location not found";
            }
            Log.d("@@@", "Location Saved: Latitude: " + latitude + ", Longitude: " + longitude);
            Log.d("@@@", "Address: " + helper.lastLocation);

            // The callback runs for a found address and for the not-found text, but not when the
            // location itself is null.
            if (helper.callback != null) {
                helper.callback.onLocationReceived(helper.lastLocation);
            }

        } else {
            Log.e("@@@", "Location is null");
        }
    }


    @Override
    public void onResponse(JSONObject jsonResponse) {
        DrivePurchase purchase = (DrivePurchase) target;
        try {
            boolean status = jsonResponse.getBoolean("status");
            if (status) {
                String message = jsonResponse.getString("message");
                purchase.numberInput.setText("");
                purchase.pinInput.setText("");
                // The inputs are cleared at once, while the loading dismissal and toast wait 1500
                // ms on a Handler bound to the thread delivering this response.
                new Handler().postDelayed(new DismissToastRunnable(purchase, message, 0), 1500);
            } else {
                String errors = jsonResponse.getString("errors");
                new Handler().postDelayed(new DismissToastRunnable(purchase, errors, 1), 1500);
            }
        } catch (JSONException e) {
            // A missing status, message or errors key ends up here, and the failure message is
            // shown at once rather than after a delay.
            AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
            new DismissToastRunnable(purchase, "Request failed. Please try again.", 1).run();
        }
    }
}
