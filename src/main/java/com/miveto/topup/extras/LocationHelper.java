/*
 * Fetches the device's last known location for an activity, first asking for fine location
 * permission when it has not been granted.
 */
package com.miveto.topup.extras;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;

/** Finds the device's place; RequestResultHandler 0 resolves it into lastLocation for the callback. */
public class LocationHelper {

    /**
     * The activity's onRequestPermissionsResult must match this code and call getLastLocation
     * again after a grant, because the first call only asks and then returns.
     */
    public static final int PERMISSION_CODE = 100;

    public interface LocationCallback {
        void onLocationReceived(String location);
    }

    public final Activity activity;
    public String lastLocation;
    public LocationCallback callback;

    public LocationHelper(Activity activity, LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void getLastLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_CODE);
            return;
        }
        // The answer arrives asynchronously. Only a success listener is added, so a failed lookup
        // reaches no callback.
        LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                .addOnSuccessListener(new RequestResultHandler(0, this));
    }
}
