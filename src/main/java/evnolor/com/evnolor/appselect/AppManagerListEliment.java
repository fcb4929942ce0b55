package evnolor.com.evnolor.appselect;

import android.graphics.drawable.Drawable;

/**
 * One row of the app list.
 */
public class AppManagerListEliment {
    public final CharSequence label;
    public final Drawable icon;
    public String packageName;
    public boolean checked;

    public AppManagerListEliment(CharSequence label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    /** A row without a package is not an app. */
    public boolean isApp() {
        return packageName != null;
    }
}
