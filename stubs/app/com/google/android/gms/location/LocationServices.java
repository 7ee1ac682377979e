/*
 * Stand-in for Google Play services' LocationServices (no Play services host here, so the real
 * library's listener never fires). Only the member the app calls.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
