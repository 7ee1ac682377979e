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

    public final int switchingField;
    public final Object field;

    public RequestResultHandler(int selector, Object holder) {
        this.switchingField = selector;
        this.field = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        switch (switchingField) {

            case 0:
                DrivePurchase drivePurchase = (DrivePurchase) field;
                Toast.makeText(drivePurchase.getContext(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;

            default:
                DrivePurchase context1 = (DrivePurchase) field;
                context1.loading.dismiss();
                Log.e("@@@", "Error2: " + error.toString());
                Toast.makeText(context1.getContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onSuccess(Object location) {
        Location unityResponse = (Location) location;
        LocationHelper object = (LocationHelper) field;
        if (unityResponse != null) {
            double latitude = unityResponse.getLatitude();
            double longitude = unityResponse.getLongitude();
            Geocoder geocoder = new Geocoder(object.activity, Locale.getDefault());

            try {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);

                    String city = address.getLocality();
                    String district = address.getSubAdminArea();
                    String state = address.getAdminArea();
                    String country = address.getCountryName();

                    city = city != null ? city : district;
                    object.lastLocation = (city != null ? city + ", " : "") + state + ", " + country;
                } else {
                    object.lastLocation = "Location not found";
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("@@@", "Geocoder failed: " + e.getMessage());
                object.lastLocation = "Location not found";
            }
            Log.d("@@@", "Location Saved: Latitude: " + latitude + ", Longitude: " + longitude);
            Log.d("@@@", "Address: " + object.lastLocation);

            if (object.callback != null) {
                object.callback.onLocationReceived(object.lastLocation);
            }

        } else {
            Log.e("@@@", "Location is null");
        }
    }


    @Override
    public void onResponse(JSONObject jsonResponse) {
        DrivePurchase success = (DrivePurchase) field;
        try {
            boolean msg = jsonResponse.getBoolean("status");
            if (msg) {
                String msg2 = jsonResponse.getString("message");
                success.numberInput.setText("");
                success.pinInput.setText("");
                new Handler().postDelayed(new DismissToastRunnable(success, msg2, 0), 1500);
            } else {
                String msg3 = jsonResponse.getString("errors");
                new Handler().postDelayed(new DismissToastRunnable(success, msg3, 1), 1500);
            }
        } catch (JSONException e) {
            AppLogger.logError(e, new StringBuilder("Error1: "), "@@@");
            new DismissToastRunnable(success, "Request failed. Please try again.", 1).run();
        }
    }
}
