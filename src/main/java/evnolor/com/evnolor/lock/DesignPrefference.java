package evnolor.com.evnolor.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import evnolor.com.evnolor.R;

/**
 * Keeps the visual theme choices as plain names in the default shared preferences and turns them
 * into drawable or colour values. Names are matched ignoring case. An unset or unknown name always
 * gives the fallback resource of that getter.
 */
public        class DesignPrefference {
    private SharedPreferences preferences;
   public static Bitmap bitmap;
    public DesignPrefference() {
    }

    public static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }


    /**
     * commit() writes synchronously, so the new name can be read back as soon as this returns.
     */
    public static void setDesignBackground(Context context, String designName) {
        String designid=designName;
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putString("background", designid);
        editor2.commit();

    }

    public static int getDesignBackground(Context context)
    {

        // An unset value reads as the empty string. That matches no name and so gives default_bg.
        String previouslyEncodedImage = getSharedPreferences(context).getString("background","");
        if(previouslyEncodedImage.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_bg;
        }

        else if(previouslyEncodedImage.equalsIgnoreCase("heart"))
        {
            return R.drawable.heart_bg;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_bg;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_bg;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("car"))
        {
            return R.drawable.car_bg;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_bg;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_bg;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_bg;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("baloon"))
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
        String designid=designName;
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putString("pattern_press", designid);
        editor2.commit();
    }
    /**
     * There is no "car" branch here, so "car" gives the plain pattern_press image.
     */
    public static int getPatternPress(Context context)
    {  String previouslyEncodedImage;
        previouslyEncodedImage = getSharedPreferences(context).getString("pattern_press","");
        if(previouslyEncodedImage.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_pattern_press;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("heart"))
        {
            return R.drawable.heart_pattern_press;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_pattern_press;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_pattern_press;
        }

        else if(previouslyEncodedImage.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_pattern_press;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_pattern_press;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_pattern_press;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("baloon"))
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
        String designid=designName;
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putString("pattern_cancel", designid);
        editor2.commit();
    }
    public static int getpatternCancel(Context context)
    {  String previouslyEncodedImage;
        previouslyEncodedImage = getSharedPreferences(context).getString("pattern_cancel","");
        if(previouslyEncodedImage.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_pattern_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("heart"))
        {
            return R.drawable.heart_pattern_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_pattern_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_pattern_cancel;
        }

        else if(previouslyEncodedImage.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_pattern_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_pattern_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_pattern_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("baloon"))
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
        String designid=designName;
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putString("keyboard", designid);
        editor2.commit();
    }
    /**
     * This getter has a "car" branch but no "heart" branch, so "heart" gives the plain keyboard
     * image.
     */
    public static int getKeyboard(Context context)
    {  String previouslyEncodedImage;
        previouslyEncodedImage = getSharedPreferences(context).getString("keyboard","");
        if(previouslyEncodedImage.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_keyboard;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("car"))
        {
            return R.drawable.car_keyboard;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_keyboard;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_keyboard;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_keyboard;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_keyboard;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_keyboard;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("baloon"))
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
        String designid=designName;
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putString("unpress", designid);
        editor2.commit();
    }
    public static int getUnpress(Context context)
    {  String previouslyEncodedImage;
        previouslyEncodedImage = getSharedPreferences(context).getString("unpress","");
        if(previouslyEncodedImage.equalsIgnoreCase("flower"))
        {
            return R.drawable.flower_pattern_unpress;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("heart"))
        {
            return R.drawable.heart_pattern_unpress;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("lamp"))
        {
            return R.drawable.lamp_pattern_unpress;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("firefly"))
        {
            return R.drawable.firefly_pattern_unpress;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_pattern_unpress;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.pumpkin_pattern_unpress;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("santa"))
        {
            return R.drawable.santa_pattern_unpress;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("baloon"))
        {
            return R.drawable.baloon_pattern_unpress;
        }
        else
        {
            // The fallback here is pattern_press, the same image that getPatternPress uses as its
            // fallback.
            return R.drawable.pattern_press;
        }
    }
    public static void setCross(Context context, String designName )
    {
        String designid=designName;
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putString("cross", designid);
        editor2.commit();
    }
    public static int getCross(Context context)
    {  String previouslyEncodedImage;
        previouslyEncodedImage = getSharedPreferences(context).getString("cross","");
        if(previouslyEncodedImage.equalsIgnoreCase("flower"))
        {
            return R.drawable.ic_action_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("heart"))
        {
            return R.drawable.white_ic_action_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("lamp"))
        {
            return R.drawable.ic_action_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("firefly"))
        {
            return R.drawable.ic_action_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_ic_action_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.white_ic_action_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("santa"))
        {
            return R.drawable.white_ic_action_cancel;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("baloon"))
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
        String designid=designName;
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putString("tick", designid);
        editor2.commit();
    }
    /**
     * Only "flower", "lamp", "firefly" and "fire" give something other than
     * white_ic_action_accept. Every other name, including an unset value, gives that image.
     */
    public static int getTick(Context context)
    {  String previouslyEncodedImage;
        previouslyEncodedImage = getSharedPreferences(context).getString("tick","");
        if(previouslyEncodedImage.equalsIgnoreCase("flower"))
        {
            return R.drawable.ic_action_accept;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("heart"))
        {
            return R.drawable.white_ic_action_accept;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("lamp"))
        {
            return R.drawable.ic_action_accept;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("firefly"))
        {
            return R.drawable.ic_action_accept;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("fire"))
        {
            return R.drawable.fire_ic_action_accept;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("pumpkin"))
        {
            return R.drawable.white_ic_action_accept;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("santa"))
        {
            return R.drawable.white_ic_action_accept;
        }
        else if(previouslyEncodedImage.equalsIgnoreCase("baloon"))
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
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putInt("Color", color);
        editor2.commit();
    }
   /**
    * Only the exact values Color.BLACK, Color.WHITE and Color.BLUE are recognised. A stored BLUE
    * is returned as #462151, not as pure blue. Any other value, and an unset one, gives black.
    */
   public static int getColor(Context context)
    {
        int previouslyEncodedImage;

        previouslyEncodedImage = getSharedPreferences(context).getInt("Color",Color.BLACK);
        if(previouslyEncodedImage==Color.BLACK)
        {
            return Color.BLACK;
        }
        else  if(previouslyEncodedImage==Color.WHITE)
        {
            return Color.WHITE;
        }
        else  if(previouslyEncodedImage==Color.BLUE)
        {
            return Color.parseColor("#462151");
        }
        else
        {
            return Color.BLACK;
        }
    }
    public static void setDesignName(Context context, String DesignName )
    {
        String designid=DesignName;
        SharedPreferences.Editor editor2 = getSharedPreferences(context).edit();
        editor2.putString("Design_Name", designid);
        editor2.commit();
    }
    /**
     * Returns the stored name as it is. When nothing is stored the result is "default", so it is
     * never null.
     */
    public static String getDesignName(Context context)
    {

        String previouslyEncodedImage = getSharedPreferences(context).getString("Design_Name","default");
        if(previouslyEncodedImage.equals("default"))
        {
            return "default";
        }

        return previouslyEncodedImage;
    }


}
