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
}
