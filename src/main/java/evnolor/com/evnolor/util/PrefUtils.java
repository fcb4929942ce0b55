package evnolor.com.evnolor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import evnolor.com.evnolor.lock.LockPreferences;

public class PrefUtils {
    private final Context mContext;

    public PrefUtils(Context context) {
        mContext = context;
    }

    /** The uninstall flags, package name to boolean. */
    public static SharedPreferences uninsappsPrefs(Context context) {
        return context.getSharedPreferences("uninsapps", Context.MODE_PRIVATE);
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /** True while the secret of the saved lock type is empty, and while no lock is saved. */
    public boolean isCurrentPasswordEmpty() {
        LockPreferences lock = new LockPreferences(mContext);
        return TextUtils.isEmpty(lock.type == 2 ? lock.pattern : lock.password);
    }
}
