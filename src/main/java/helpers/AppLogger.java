package helpers;

import android.util.Log;

import com.miveto.topup.extras.SharedPreferenceManager;

import java.util.Map;

public final class AppLogger {

    public static void logError(Throwable e, String tag) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logError(Throwable e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString(), e);
    }

    /** Appends the saved token to the "Bearer " prefix and puts it in the headers under key. */
    public static void appendAuthorization(SharedPreferenceManager preferences, StringBuilder prefix, Map headers, String key) {
        prefix.append(preferences.prefs.getString("token", ""));
        headers.put(key, prefix.toString());
    }
}
