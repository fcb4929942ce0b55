/*
 * A Robolectric test of the app manager list that marks apps for uninstalling. install() registers
 * fake launcher apps with the shadow package manager, and the activity lists them plus one more
 * entry, three in all. Each tap on an entry toggles its flag in PrefUtils.uninsappsPrefs and swaps
 * its check icon. The uninstall button then starts one ACTION_UNINSTALL_PACKAGE per flagged
 * package, clears those flags, and finishes the activity.
 */
package evnolor.com.evnolor.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.appselect.AppManagerListEliment;
import evnolor.com.evnolor.util.PrefUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    /**
     * Makes the package resolve for a MAIN/LAUNCHER intent, labelled with its own name, with an
     * activity named <package>.Main.
     */
    private static void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void tapsFlagAppsAndUninstallAsksForEachFlaggedOne() {
        install("com.example.notes");
        install("com.example.games");
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Runs the work the activity posted to the main looper so the list is filled before it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lvAppList);
        SharedPreferences flags = PrefUtils.uninsappsPrefs(activity);
        assertEquals(3, list.getCount());

        // Three rounds of taps toggle each example app three times: checked, cleared, checked. So
        // tap != 1 is the expected state, and both apps end flagged.
        for (int tap = 0; tap < 3; tap++) {
            for (int i = 0; i < list.getCount(); i++) {
                AppManagerListEliment app = (AppManagerListEliment) list.getItemAtPosition(i);
                if (app.packageName.startsWith("com.example")) {
                    // Check, clear, check.
                    list.performItemClick(list.getChildAt(i), i, i);
                    // The row view is read after the click, since the adapter redraws the icon for
                    // the new state.
                    ImageView check = list.getChildAt(i).findViewById(R.id.applist_item_check);
                    assertEquals(tap != 1 ? R.drawable.checkbutton : R.drawable.uncheck,
                            shadowOf(check.getDrawable()).getCreatedFromResId());
                    assertEquals(tap != 1, flags.getBoolean(app.packageName, false));
                }
            }
        }

        activity.findViewById(R.id.uninstallbtn).performClick();
        Set<String> uninstalled = new HashSet<>();
        // Drains every started intent; a set is compared because the order of uninstall requests
        // is not fixed.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, intent.getAction());
            uninstalled.add(intent.getData().getSchemeSpecificPart());
        }
        assertEquals(new HashSet<>(Arrays.asList("com.example.notes", "com.example.games")), uninstalled);
        // Flags are removed, not set to false, once their uninstall has been requested.
        assertFalse(flags.contains("com.example.notes"));
        assertFalse(flags.contains("com.example.games"));
        assertTrue(activity.isFinishing());
        // Nothing beyond the two uninstall requests was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
