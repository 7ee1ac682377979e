/*
 * Opens the private "miveto_session" preferences and one editor for them. Edits take effect only
 * after apply or commit.
 */
package com.miveto.topup.extras;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context) {
        prefs = context.getSharedPreferences("miveto_session", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
