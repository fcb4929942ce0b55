package evnolor.com.evnolor.util;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared static values; the String fields hold the literal keys or texts, and apklist is one
 * mutable list shared by all callers.
 */
public class Constant {

    public static String neverShowAgian = "neverShow";
    public static String bolPrivacyChecked = "checked";
    public static String nevershowFindmyCell = "never";
    public static String bolGetSimChangeAlerts = "AntiTheftSimChangeAlerts";
    public static String mCurrentSimNumber = "SimNo";

    public static ArrayList<File> apklist = new ArrayList<File>();
    public static int ringMode = 2;

    // Preference keys of the wallpaper category that PreferenceData keeps.
    public static String wallpaper_group = "wallpaperGroup";
    public static String poetry_type = "poetryType";
    // The favourite images and, at the same index, the category and sub-category each was added from.
    public static ArrayList<String> favouritePosts = new ArrayList<String>();
    public static ArrayList<String> favouritePostCategoryName = new ArrayList<String>();
    public static ArrayList<String> favouritePostSubCategoryName = new ArrayList<String>();
}
