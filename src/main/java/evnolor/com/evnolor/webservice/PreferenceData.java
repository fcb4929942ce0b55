/*
 * Reads and writes three values in the app's default SharedPreferences: a wallpaper group index
 * and a poetry type index, stored under keys from Constant, and a boolean stored under
 * "firstTime".
 */
package evnolor.com.evnolor.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import evnolor.com.evnolor.util.Constant;

public class PreferenceData {

    public static SharedPreferences getSharedPreferences(Context ctx) {

        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }
    public static void setWallpapersGroup(Context ctx, int pos) {

        SharedPreferences.Editor editor;
        editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constant.wallpaper_group, pos);
        // commit() writes synchronously and returns whether it succeeded; that result is ignored
        // here and in the other setters.
        editor.commit();
    }
    public static int getWallpapersGroup(Context ctx) {
        // Returns 0 when nothing was stored; OnlineBackgrounds stores -2 here before opening the
        // detail screen.
        return getSharedPreferences(ctx).getInt(Constant.wallpaper_group, 0);
    }

    public static void setPoetryType(Context ctx, int x) {

        SharedPreferences.Editor editor;
        editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constant.poetry_type, x);
        editor.commit();
    }
    public static int getPoetryType(Context ctx) {
        return getSharedPreferences(ctx).getInt(Constant.poetry_type, 0);
    }
    public static void setDemo(Context ctx, Boolean value) {

        SharedPreferences.Editor editor;
        editor = getSharedPreferences(ctx).edit();
        editor.putBoolean("firstTime", value);
        editor.commit();
    }
    public static Boolean getDemo(Context ctx) {
        // Defaults to true, so this reads true until setDemo stores a value.
        return getSharedPreferences(ctx).getBoolean("firstTime", true);
    }

}
