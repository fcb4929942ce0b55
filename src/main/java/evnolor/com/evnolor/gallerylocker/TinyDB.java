/*
 * Stores a string list under a key as one string joined by SEPARATOR, and splits it back on read.
 */
package evnolor.com.evnolor.gallerylocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps lists of strings in the default shared preferences, each joined into one string.
 */
public class TinyDB {
    private static final String SEPARATOR = "\u241E";
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ArrayList<String> getListString(String key) {
        // A missing key reads as an empty string, which splits into an empty list; an item that
        // contains SEPARATOR comes back as two items.
        return new ArrayList<String>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), SEPARATOR)));
    }

    public void putListString(String key, ArrayList<String> list) {
        // apply writes to disk in the background.
        preferences.edit().putString(key, TextUtils.join(SEPARATOR, list)).apply();
    }
}
