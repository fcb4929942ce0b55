/*
 * Reads and writes one boolean under Constant.neverShowAgian in the default shared preferences.
 */
package evnolor.com.evnolor.gallerylocker;

import android.content.Context;
import android.preference.PreferenceManager;

import evnolor.com.evnolor.util.Constant;

/**
 * Whether "Never" was picked on the disclosure; false until then.
 */
public class Preferences {

    public static boolean getShow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constant.neverShowAgian, false);
    }

    public static void setShow(Context context, boolean show) {
        // commit blocks until the value is written to disk.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(Constant.neverShowAgian, show).commit();
    }
}
