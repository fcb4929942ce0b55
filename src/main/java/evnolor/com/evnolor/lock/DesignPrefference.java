/*
 * Stores the user's chosen design as plain strings, plus one color int, in the default
 * SharedPreferences and maps them back to drawable resource IDs. Each visual part has its own key:
 * background, pattern_press, pattern_cancel, keyboard, unpress, cross and tick. Each part has a
 * setter that writes its key with commit() and a getter that compares the stored name, ignoring
 * case, against a fixed list of names. A getter returns that part's fallback drawable when nothing
 * matches or nothing was saved. The parts share no state beyond the preferences file, so each part
 * keeps its old look until its own setter is called.
 */
package evnolor.com.evnolor.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import evnolor.com.evnolor.R;

public        class DesignPrefference {
    private SharedPreferences preferences;
   /**
    * Static, so one Bitmap reference is shared by every caller in the process.
    */
   public static Bitmap bitmap;
    public DesignPrefference() {
    }

    /**
     * Every getter and setter below goes through this, so all keys live together in the context's
     * default preferences file.
     */
    public static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }


    /**
     * commit() writes synchronously before returning; its success flag is ignored, as in every
     * setter here.
     */
    public static void setDesignBackground(Context context, String designName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("background", designName);
        editor.commit();

    }

    public static int getDesignBackground(Context context)
    {

        // A missing key returns the empty default, which matches no name, so an unset background
        // gives default_bg.
        String designName = getSharedPreferences(context).getString("background","");
        // Matching ignores case, so "Flower" or "FLOWER" both select flower_bg; nine names are
        // recognised here: flower, heart, lamp, firefly, car, fire, pumpkin, santa and baloon.
        if(designName.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_bg;
        }

        else if(designName.equalsIgnoreCase("heart"))
        {
            return R.drawable.heart_bg;
        }
        else if(designName.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_bg;
        }
        else if(designName.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_bg;
        }
        else if(designName.equalsIgnoreCase("car"))
        {
            return R.drawable.car_bg;
        }
        else if(designName.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_bg;
        }
        else if(designName.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_bg;
        }
        else if(designName.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_bg;
        }
        else if(designName.equalsIgnoreCase("baloon"))
        {
            return R.drawable.baloon_bg;
        }
        else
        {
            return R.drawable.default_bg;
        }
    }
    public static void setPatternPress(Context context, String designName )
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored under "pattern_press", the key getPatternPress reads back.
        editor.putString("pattern_press", designName);
        editor.commit();
    }
    public static int getPatternPress(Context context)
    {  String designName;
        designName = getSharedPreferences(context).getString("pattern_press","");
        // Eight names are recognised here, and car is not one of them, so a stored "car" falls
        // through to the plain pattern_press drawable just like an unset key.
        if(designName.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_pattern_press;
        }
        else if(designName.equalsIgnoreCase("heart"))
        {
            return R.drawable.heart_pattern_press;
        }
        else if(designName.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_pattern_press;
        }
        else if(designName.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_pattern_press;
        }

        else if(designName.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_pattern_press;
        }
        else if(designName.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_pattern_press;
        }
        else if(designName.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_pattern_press;
        }
        else if(designName.equalsIgnoreCase("baloon"))
        {
            return R.drawable.baloon_pattern_press;
        }
        else
        {
            return R.drawable.pattern_press;
        }




    }
    public static void setpatternCancel(Context context, String designName)
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored under "pattern_cancel", the key getpatternCancel reads back.
        editor.putString("pattern_cancel", designName);
        editor.commit();
    }
    public static int getpatternCancel(Context context)
    {  String designName;
        designName = getSharedPreferences(context).getString("pattern_cancel","");
        // Same eight names as getPatternPress, so "car" and unset values both give the plain
        // pattern_cancel drawable.
        if(designName.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_pattern_cancel;
        }
        else if(designName.equalsIgnoreCase("heart"))
        {
            return R.drawable.heart_pattern_cancel;
        }
        else if(designName.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_pattern_cancel;
        }
        else if(designName.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_pattern_cancel;
        }

        else if(designName.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_pattern_cancel;
        }
        else if(designName.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_pattern_cancel;
        }
        else if(designName.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_pattern_cancel;
        }
        else if(designName.equalsIgnoreCase("baloon"))
        {
            return R.drawable.baloon_pattern_cancel;
        }
        else
        {
            return R.drawable.pattern_cancel;
        }
    }
    public static void setKeyboaerd(Context context, String designName )
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored under "keyboard", the key getKeyboard reads back.
        editor.putString("keyboard", designName);
        editor.commit();
    }
    public static int getKeyboard(Context context)
    {  String designName;
        designName = getSharedPreferences(context).getString("keyboard","");
        // The recognised names here include car but not heart, so a stored "heart" gets the plain
        // keyboard drawable.
        if(designName.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_keyboard;
        }
        else if(designName.equalsIgnoreCase("car"))
        {
            return R.drawable.car_keyboard;
        }
        else if(designName.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_keyboard;
        }
        else if(designName.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_keyboard;
        }
        else if(designName.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_keyboard;
        }
        else if(designName.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_keyboard;
        }
        else if(designName.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_keyboard;
        }
        else if(designName.equalsIgnoreCase("baloon"))
        {
            return R.drawable.baloon_keyboard;
        }
        else
        {
            return R.drawable.keyboard;
        }
    }
    public static void setUnpress(Context context, String designName )
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored under "unpress", the key getUnpress reads back.
        editor.putString("unpress", designName);
        editor.commit();
    }
    public static int getUnpress(Context context)
    {  String designName;
        designName = getSharedPreferences(context).getString("unpress","");
        // Same eight names as getPatternPress; the fallback is pattern_press, so with no value
        // stored this and getPatternPress return the same drawable.
        if(designName.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_pattern_unpress;
        }
        else if(designName.equalsIgnoreCase("heart"))
        {
            return R.drawable.heart_pattern_unpress;
        }
        else if(designName.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_pattern_unpress;
        }
        else if(designName.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_pattern_unpress;
        }
        else if(designName.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_pattern_unpress;
        }
        else if(designName.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_pattern_unpress;
        }
        else if(designName.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_pattern_unpress;
        }
        else if(designName.equalsIgnoreCase("baloon"))
        {
            return R.drawable.baloon_pattern_unpress;
        }
        else
        {
            return R.drawable.pattern_press;
        }
    }
    public static void setCross(Context context, String designName )
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored under "cross", the key getCross reads back.
        editor.putString("cross", designName);
        editor.commit();
    }
    public static int getCross(Context context)
    {  String designName;
        designName = getSharedPreferences(context).getString("cross","");
        // Only three results are possible: flower, lamp and firefly give ic_action_cancel, fire
        // gives fire_ic_action_cancel, and every other value, including unset, gives
        // white_ic_action_cancel.
        if(designName.equalsIgnoreCase("flower"))
        {
            return R.drawable.ic_action_cancel;
        }
        else if(designName.equalsIgnoreCase("heart"))
        {
            return R.drawable.white_ic_action_cancel;
        }
        else if(designName.equalsIgnoreCase("lamp"))
        {
            return R.drawable.ic_action_cancel;
        }
        else if(designName.equalsIgnoreCase("firefly"))
        {
            return R.drawable.ic_action_cancel;
        }
        else if(designName.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_ic_action_cancel;
        }
        else if(designName.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.white_ic_action_cancel;
        }
        else if(designName.equalsIgnoreCase("santa"))
        {
            return R.drawable.white_ic_action_cancel;
        }
        else if(designName.equalsIgnoreCase("baloon"))
        {
            return R.drawable.white_ic_action_cancel;
        }
        else
        {
            return R.drawable.white_ic_action_cancel;
        }
    }
    public static void setTick(Context context, String designName )
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored under "tick", the key getTick reads back.
        editor.putString("tick", designName);
        editor.commit();
    }
    public static int getTick(Context context)
    {  String designName;
        designName = getSharedPreferences(context).getString("tick","");
        // Mirrors getCross with the accept icons: flower, lamp and firefly give ic_action_accept,
        // fire gives fire_ic_action_accept, and anything else gives white_ic_action_accept.
        if(designName.equalsIgnoreCase("flower"))
        {
            return R.drawable.ic_action_accept;
        }
        else if(designName.equalsIgnoreCase("heart"))
        {
            return R.drawable.white_ic_action_accept;
        }
        else if(designName.equalsIgnoreCase("lamp"))
        {
            return R.drawable.ic_action_accept;
        }
        else if(designName.equalsIgnoreCase("firefly"))
        {
            return R.drawable.ic_action_accept;
        }
        else if(designName.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_ic_action_accept;
        }
        else if(designName.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.white_ic_action_accept;
        }
        else if(designName.equalsIgnoreCase("santa"))
        {
            return R.drawable.white_ic_action_accept;
        }
        else if(designName.equalsIgnoreCase("baloon"))
        {
            return R.drawable.white_ic_action_accept;
        }
        else
        {
            return R.drawable.white_ic_action_accept;
        }
    }
    public static void setColor(Context context,int color)
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Any ARGB int can be stored under "Color", but getColor passes back only black and white
        // unchanged.
        editor.putInt("Color", color);
        editor.commit();
    }
   public static int getColor(Context context)
    {
        int color;

        // Defaults to Color.BLACK when nothing has been stored.
        color = getSharedPreferences(context).getInt("Color",Color.BLACK);
        // Compared by exact int value: a stored Color.BLUE comes back as the color parsed from
        // "#462151", and any other value, for example Color.RED, comes back as black.
        if(color==Color.BLACK)
        {
            return Color.BLACK;
        }
        else  if(color==Color.WHITE)
        {
            return Color.WHITE;
        }
        else  if(color==Color.BLUE)
        {
            return Color.parseColor("#462151");
        }
        else
        {
            return Color.BLACK;
        }
    }
    public static void setDesignName(Context context, String designName )
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored under "Design_Name", the key getDesignName reads back.
        editor.putString("Design_Name", designName);
        editor.commit();
    }
    public static String getDesignName(Context context)
    {

        // A missing key yields "default"; both return paths give the same string, so the result is
        // always the stored name, or "default" when none was saved.
        String designName = getSharedPreferences(context).getString("Design_Name","default");
        if(designName.equals("default"))
        {
            return "default";
        }

        return designName;
    }


}
