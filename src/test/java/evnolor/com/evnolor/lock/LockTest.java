/*
 * Robolectric tests of the lock theme screen and the lock views it creates. A theme tap toasts
 * "Theme Selected" and starts LockService. openLock then runs that service as the system would and
 * takes the window it adds, the top one, as the lock. In a password lock, child 0 shows the
 * entered digits and child 1 is the keypad, with cancel at child 9 and accept at child 11; a
 * pattern lock has its dot grid at child 0. LockPreferences records the saved lock: type 0 for
 * none, 1 for a password, 2 for a pattern.
 */
package evnolor.com.evnolor.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.Waits;
import evnolor.com.evnolor.ui.CustomDialogClass;
import evnolor.com.evnolor.util.DialogSequencer;
import evnolor.com.evnolor.webservice.BackgroundsFetch;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LockDesignsActivity designs;
    private LockService service;

    @Before
    public void openDesigns() {
        designs = Robolectric.buildActivity(LockDesignsActivity.class).setup().get();
    }

    /** Starts the LockService that the theme asked for, as the system would, and returns its lock. */
    private ViewGroup openLock(int theme) {
        designs.findViewById(theme).performClick();
        assertEquals("Theme Selected", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), intent.getComponent().getClassName());
        // Flags 0 and start id 1 stand for a first, ordinary start of the service.
        service = Robolectric.buildService(LockService.class, intent).create().startCommand(0, 1).get();
        // Lets the service finish adding its lock window before the top window is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) Waits.topWindow();
    }

    private static int resource(ImageView view) {
        // Gives the resource id the view's drawable was created from, so images are compared by
        // id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Draws a pattern through the dots at these indexes. */
    private static void draw(ViewGroup dots, int... indexes) {
        // Every event uses the same time; the first dot gets DOWN and the rest MOVE at their
        // centres, in the dots group's own coordinates. Example: a dot at left 100 with width 60
        // is hit at x 130. The final UP at 0,0 ends the pattern.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < indexes.length; i++) {
            View dot = dots.getChildAt(indexes[i]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            dots.dispatchTouchEvent(MotionEvent.obtain(time, time, action, dot.getLeft() + dot.getWidth() / 2f, dot.getTop() + dot.getHeight() / 2f, 0));
        }
        dots.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void passwordThemeCreatesAPasswordLockInThatTheme() {
        ViewGroup lock = openLock(R.id.car_desing_password);
        assertEquals(R.drawable.car_bg, shadowOf(lock.getBackground()).getCreatedFromResId());
        TextView entered = (TextView) lock.getChildAt(0);
        ViewGroup keypad = (ViewGroup) lock.getChildAt(1);
        assertEquals(R.drawable.car_keyboard, shadowOf(keypad.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.white_ic_action_cancel, resource((ImageView) keypad.getChildAt(9)));
        assertEquals(R.drawable.white_ic_action_accept, resource((ImageView) keypad.getChildAt(11)));
        assertEquals(Color.WHITE, ((TextView) keypad.getChildAt(0)).getCurrentTextColor());

        // Keys 0 to 8 type the digits 1 to 9 and key 10 types 0, so keys 0, 10 and 8 enter "109".
        for (int key : new int[]{0, 10, 8}) {
            keypad.getChildAt(key).performClick();
        }
        assertEquals("109", entered.getText().toString());
        assertEquals(Color.WHITE, entered.getCurrentTextColor());
        keypad.getChildAt(11).performClick();
        LockPreferences saved = new LockPreferences(app);
        assertEquals(1, saved.type);
        assertEquals("109", saved.password);
        // Accepting a non-empty password saves it as type 1 and stops the service, and the design
        // screen's options follow.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(1, designs.options.type);

        designs.findViewById(R.id.pumpkin_pass_design).performClick();
        // Tapping another password theme once a password is saved stores that theme's cross and
        // tick icons.
        assertEquals(R.drawable.white_ic_action_cancel, DesignPrefference.getCross(designs));
        assertEquals(R.drawable.white_ic_action_accept, DesignPrefference.getTick(designs));
    }

    @Test
    public void patternThemeCreatesAPatternLockAndTheSameTypeOpensNoOther() {
        ViewGroup lock = openLock(R.id.santa_pattern_design);
        assertEquals(R.drawable.santa_bg, shadowOf(lock.getBackground()).getCreatedFromResId());
        ViewGroup dots = (ViewGroup) lock.getChildAt(0);
        assertEquals(R.drawable.santa_pattern_unpress, resource((ImageView) dots.getChildAt(4)));
        draw(dots, 0, 1, 2, 5);
        // Dots that are drawn through switch to the pressed image and the others stay unpressed.
        // Indexes 0,1,2,5 are saved as "1236", each index plus one.
        assertEquals(R.drawable.santa_pattern_press, resource((ImageView) dots.getChildAt(5)));
        assertEquals(R.drawable.santa_pattern_unpress, resource((ImageView) dots.getChildAt(4)));
        LockPreferences saved = new LockPreferences(app);
        assertEquals(2, saved.type);
        assertEquals("1236", saved.pattern);

        designs.findViewById(R.id.fire_pattern_design).performClick();
        assertEquals("Theme Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fire_pattern_press, DesignPrefference.getPatternPress(designs));
        // With a pattern already saved, another pattern theme only stores its images and toasts;
        // it starts no new service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anEmptyPasswordAndAShortPatternAreRefused() {
        ViewGroup keypad = (ViewGroup) openLock(R.id.flower_password_design).getChildAt(1);
        keypad.getChildAt(11).performClick();
        assertEquals(0, new LockPreferences(app).type);
        // An empty password is not saved, and the service keeps running.
        assertFalse(shadowOf(service).isStoppedBySelf());
        keypad.getChildAt(0).performClick();
        keypad.getChildAt(1).performClick();
        keypad.getChildAt(9).performClick();
        // Keys 0 and 1 enter "12", and cancel removes the last digit, leaving "1".
        assertEquals("1", ((TextView) ((ViewGroup) keypad.getParent()).getChildAt(0)).getText().toString());

        ViewGroup dots = (ViewGroup) openLock(R.id.heart_design_pattern).getChildAt(0);
        draw(dots, 0, 4, 8);
        // A three-dot pattern is refused: the dots show the cancel image and nothing is saved.
        assertEquals(R.drawable.heart_pattern_cancel, resource((ImageView) dots.getChildAt(4)));
        assertEquals(0, new LockPreferences(app).type);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The cancel image reverts to unpressed after a second of main looper time.
        assertEquals(R.drawable.heart_pattern_unpress, resource((ImageView) dots.getChildAt(4)));
    }

    @Test
    public void wallpapersOpensTheBackgrounds() {
        designs.findViewById(R.id.btnWall).performClick();
        assertEquals(BackgroundsFetch.class.getName(), shadowOf(designs).getNextStartedActivity().getComponent().getClassName());
        // The wallpapers button starts BackgroundsFetch and closes the design screen.
        assertTrue(designs.isFinishing());
    }

    @Test
    public void emptyPasswordDialogShowsOnlyUntilALockIsSaved() {
        // With no lock saved, the method shows the custom dialog and returns true.
        assertTrue(designs.addEmptyPasswordDialog(designs, new DialogSequencer()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ViewGroup dots = (ViewGroup) openLock(R.id.flower_design).getChildAt(0);
        draw(dots, 0, 3, 6, 7);
        // Clearing the recorded dialogs makes the null below prove that no new dialog was shown
        // once the pattern "1478" was saved.
        ShadowDialog.reset();
        assertFalse(designs.addEmptyPasswordDialog(designs, new DialogSequencer()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bitmapStringIsBase64Jpeg() {
        byte[] jpeg = Base64.decode(designs.getbitmapString(R.drawable.flower_bg), Base64.DEFAULT);
        // FF D8 is the JPEG start-of-image marker, and the full decode confirms the bytes are a
        // usable image.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }
}
