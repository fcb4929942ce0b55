/*
 * Stand-in for a platform class of Android 16 that Robolectric's WallpaperManager shadow names but
 * that the Android 15 host lacks; without it no WallpaperManager call can run under Robolectric.
 * It is on the test class path only.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {

    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
