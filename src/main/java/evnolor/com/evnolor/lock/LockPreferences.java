package evnolor.com.evnolor.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The saved lock, kept current while this object lives: its type (1 password, 2 pattern, 0 none
 * yet) and the secret of each type.
 */
public class LockPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final String TYPE = "lock_type";
    static final String PASSWORD = "lock_password";
    static final String PATTERN = "lock_pattern";
    public int type;
    public String password;
    public String pattern;

    public LockPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        onSharedPreferenceChanged(preferences, null);
        // A lock saved by LockService while a screen holds this object changes its type too.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        type = preferences.getInt(TYPE, 0);
        password = preferences.getString(PASSWORD, "");
        pattern = preferences.getString(PATTERN, "");
    }
}
