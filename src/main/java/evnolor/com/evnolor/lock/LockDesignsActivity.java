/*
 * A theme picker for the lock screen. Each tile click saves one theme key, such as "flower" or
 * "car", into several DesignPrefference settings. When the lock kind stored in options.type
 * differs from the kind the theme needs, it then calls LockService.showCreate to set up a new lock
 * of that kind. Themes that set keypad, cross and tick images need kind 1; themes that set pattern
 * dot images need kind 2. The service helpers keep mServiceRunning in step with AppLockService,
 * and they show a CustomDialogClass when no password is saved yet.
 */
package evnolor.com.evnolor.lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.ui.CustomDialogClass;
import evnolor.com.evnolor.util.DialogSequencer;
import evnolor.com.evnolor.util.PrefUtils;
import evnolor.com.evnolor.webservice.BackgroundsFetch;

import java.io.ByteArrayOutputStream;

public class LockDesignsActivity extends AppCompatActivity {
    /**
     * Taken from layout_alias_locker, which is inflated with a null parent, so this view is never
     * attached to this screen's own layout.
     */
    private ViewGroup mLockView;
    /**
     * Cached service state, set from AppLockService in onCreate and again by setServiceState.
     */
    private boolean mServiceRunning = false;
    /**
     * Created in onCreate and read by onClick, so clicks that arrive before onCreate finishes
     * would find it null.
     */
    public LockPreferences options;
    /**
     * Handed to addEmptyPasswordDialog and started by toggleService when the empty-password dialog
     * is queued.
     */
    private DialogSequencer mSequencer;
    /**
     * Holds the lock kind most recently passed to LockService.showCreate: 1 for password themes, 2
     * for pattern themes.
     */
    private int type;
    ImageView flowerDesign;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
   //For Hiding ActionBar
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        mSequencer = new DialogSequencer();
        // Uses the application context so the check does not depend on this activity's lifetime.
        mServiceRunning = AppLockService.isRunning(this.getApplicationContext());
        setContentView(R.layout.activity_lock_designs);
        flowerDesign=(ImageView)findViewById(R.id.flower_design);
        // With a null root the layout params of the inflated root are not applied, and
        // findViewById searches only the freshly inflated tree.
        mLockView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_alias_locker, null).findViewById(R.id.lock_lockview);

        // Built last, after the layout is ready.
        options = new LockPreferences(this);
    }


    /**
     * Chooses the work from the clicked view's id, and an id with no matching case does nothing.
     * Each case first writes every preference for its theme, then changes the lock kind only if
     * needed. For example, tapping car_desing_password while options.type is 2 stores "car" and
     * white, sets type to 1 and calls showCreate(this, 1). If options.type is already 1, only the
     * preferences change. "Theme Selected" is shown in every matched case except the wallpaper
     * button, even when showCreate throws.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flower_design:
                // Pattern themes store the same key for background, design name and the three dot
                // states, so all of them switch together.
                DesignPrefference.setDesignBackground(LockDesignsActivity.this,"flower");
                DesignPrefference.setDesignName(this,"flower");
                DesignPrefference.setUnpress(this,"flower");
                DesignPrefference.setPatternPress(this,"flower");
                DesignPrefference.setpatternCancel(this,"flower");
                // Skips recreating the lock when it is already a pattern lock, so switching
                // between two pattern themes keeps the existing pattern.
                if (options.type != 2) {
                    // Exceptions from showCreate are printed and swallowed, so the preferences
                    // written above stay saved and the toast still appears.
                    try {
                        type = 2;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;

            case R.id.btnWall:
                // Opens the wallpaper fetch screen, and finish() removes this picker so Back does
                // not return to it.
                Intent bgfetch=new Intent(this,BackgroundsFetch.class);
                startActivity(bgfetch);
                finish();
                break;

            case R.id.flower_password_design:
                DesignPrefference.setDesignBackground(this,"flower");
                DesignPrefference.setKeyboaerd(this,"flower");
                DesignPrefference.setCross(this,"flower");
                DesignPrefference.setTick(this,"flower");
                // Password themes store a color alongside their images: black for flower, firefly
                // and lamp, white for car, santa, pumpkin and baloon, and blue for fire.
                DesignPrefference.setColor(this,Color.BLACK);
                // Same guard as for patterns, but for kind 1, so a password lock is recreated only
                // when the current lock is not already a password lock.
                if (options.type != 1) {
                    try {
                        type = 1;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.heart_design_pattern:
                // Unlike the other pattern themes, heart does not call setDesignName, so the name
                // stored by an earlier pick is left in place.
                DesignPrefference.setDesignBackground(LockDesignsActivity.this,"heart");
                DesignPrefference.setPatternPress(this,"heart");
                DesignPrefference.setpatternCancel(this,"heart");
                DesignPrefference.setUnpress(this,"heart");
                if (options.type != 2) {
                    try {
                        type = 2;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.car_desing_password:
                DesignPrefference.setDesignBackground(LockDesignsActivity.this,"car");
                DesignPrefference.setKeyboaerd(this,"car");
                DesignPrefference.setCross(this,"car");
                DesignPrefference.setTick(this,"car");
                DesignPrefference.setColor(this,Color.WHITE);
                if (options.type != 1) {
                    try {
                        type = 1;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;

            case R.id.santa_password_design:
                DesignPrefference.setDesignBackground(LockDesignsActivity.this,"santa");
                DesignPrefference.setKeyboaerd(this,"santa");
                DesignPrefference.setCross(this,"santa");
                DesignPrefference.setTick(this,"santa");
                DesignPrefference.setColor(this,Color.WHITE);
                if (options.type != 1) {
                    try {
                        type = 1;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.santa_pattern_design:
                DesignPrefference.setDesignBackground(LockDesignsActivity.this,"santa");
                DesignPrefference.setDesignName(this,"santa");
                DesignPrefference.setUnpress(this,"santa");
                DesignPrefference.setPatternPress(this,"santa");
                DesignPrefference.setpatternCancel(this,"santa");
                if (options.type != 2) {
                    try {
                        type = 2;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.firefly_password_design:
                DesignPrefference.setDesignBackground(LockDesignsActivity.this,"firefly");
                DesignPrefference.setKeyboaerd(this,"firefly");
                DesignPrefference.setCross(this,"firefly");
                DesignPrefference.setTick(this,"firefly");
                DesignPrefference.setColor(this,Color.BLACK);
                if (options.type != 1) {
                    try {
                        type = 1;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.firefly_pattern_design:
                DesignPrefference.setDesignBackground(this,"firefly");
                DesignPrefference.setDesignName(this,"firefly");
                DesignPrefference.setUnpress(this,"firefly");
                DesignPrefference.setPatternPress(this,"firefly");
                DesignPrefference.setpatternCancel(this,"firefly");
                if (options.type != 2) {
                    try {
                        type = 2;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lamp_password_design:
                DesignPrefference.setDesignBackground(this,"lamp");
                DesignPrefference.setKeyboaerd(this,"lamp");
                DesignPrefference.setCross(this,"lamp");
                DesignPrefference.setTick(this,"lamp");
                DesignPrefference.setColor(this,Color.BLACK);

                if (options.type != 1) {
                    try {
                        type = 1;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lamp_pattern_design:
                DesignPrefference.setDesignBackground(this,"lamp");
                DesignPrefference.setDesignName(this,"lamp");
                DesignPrefference.setUnpress(this,"lamp");
                DesignPrefference.setPatternPress(this,"lamp");
                DesignPrefference.setpatternCancel(this,"lamp");
                if (options.type != 2) {
                    try {
                        type = 2;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.pumpkin_pass_design:
                DesignPrefference.setDesignBackground(this,"pumpkin");
                DesignPrefference.setKeyboaerd(this,"pumpkin");
                DesignPrefference.setCross(this,"pumpkin");
                DesignPrefference.setTick(this,"pumpkin");
                DesignPrefference.setColor(this,Color.WHITE);
                if (options.type != 1) {
                    try {
                        type = 1;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.pumpkin_patt_desing:
                DesignPrefference.setDesignBackground(this,"pumpkin");
                DesignPrefference.setDesignName(this,"pumpkin");
                DesignPrefference.setUnpress(this,"pumpkin");
                DesignPrefference.setPatternPress(this,"pumpkin");
                DesignPrefference.setpatternCancel(this,"pumpkin");
                if (options.type != 2) {
                    try {
                        type = 2;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            // The baloon and fire cases store the color before the cross and tick images. Each
            // setter is a separate call, so the order within a case does not change the values
            // saved.
            case R.id.baloon_pass_design:
                DesignPrefference.setDesignBackground(this,"baloon");
                DesignPrefference.setKeyboaerd(this,"baloon");
                DesignPrefference.setColor(this,Color.WHITE);
                DesignPrefference.setCross(this,"baloon");
                DesignPrefference.setTick(this,"baloon");

                if (options.type != 1) {
                    try {
                        type = 1;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.baloon_patt_desing:
                DesignPrefference.setDesignBackground(this,"baloon");
                DesignPrefference.setDesignName(this,"baloon");
                DesignPrefference.setUnpress(this,"baloon");
                DesignPrefference.setPatternPress(this,"baloon");
                DesignPrefference.setpatternCancel(this,"baloon");
                if (options.type != 2) {
                    try {
                        type = 2;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fire_password_design:
                DesignPrefference.setDesignBackground(this,"fire");
                DesignPrefference.setKeyboaerd(this,"fire");
                DesignPrefference.setColor(this,Color.BLUE);
                DesignPrefference.setCross(this,"fire");
                DesignPrefference.setTick(this,"fire");

                if (options.type != 1) {
                    try {
                        type = 1;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fire_pattern_design:
                DesignPrefference.setDesignBackground(this,"fire");
                DesignPrefference.setDesignName(this,"fire");
                DesignPrefference.setUnpress(this,"fire");
                DesignPrefference.setPatternPress(this,"fire");
                DesignPrefference.setpatternCancel(this,"fire");
                if (options.type != 2) {
                    try {
                        type = 2;
                        LockService.showCreate(this, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this,"Theme Selected", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Flips the lock service. If it is running, it is stopped and the new state is false. If it is
     * not running and no password is saved, the dialog is shown and the sequencer started; the
     * state is reported as true although the service is not started here. Otherwise
     * AppLockService.toggle starts the service and returns the resulting state.
     */
    private void toggleService() {
        boolean newState;
        if ( AppLockService.isRunning( this ) ) {
            Log.d( "", "toggleService() Service is running, now stopping" );
            AppLockService.stop( this );
            newState = false;
        } else {
            // addEmptyPasswordDialog has already shown the dialog by the time it returns true.
            if ( addEmptyPasswordDialog( this, mSequencer ) ) {
                mSequencer.start();
                newState = true;
            } else {
                newState = AppLockService.toggle( this );
            }
        }
        setServiceState( newState );
    }

    /**
     * Reads the real service state first, then replaces it with newState whenever they differ, so
     * mServiceRunning always ends equal to newState.
     */
    public void setServiceState(boolean newState) {
        mServiceRunning = AppLockService.isRunning(this.getApplicationContext());
        if (mServiceRunning != newState) {
            mServiceRunning = newState;
        }
    }

    /**
     * Turns a drawable resource into a Base64 string. The resource is decoded to a bitmap,
     * compressed as JPEG at quality 100, and the bytes are encoded. JPEG drops any alpha channel,
     * and Base64.DEFAULT inserts line breaks into the output. If the resource cannot be decoded,
     * decodeResource returns null and the compress call throws a NullPointerException.
     */
    public String getbitmapString(int img)
    {
        Bitmap realImage = BitmapFactory.decodeResource(this.getResources(),img);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        realImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Returns true when PrefUtils reports that the current password is empty, and in that case
     * also shows a CustomDialogClass on this activity. The dialog does not block, so the method
     * returns while it is still open.
     */
    public boolean addEmptyPasswordDialog( final Context context, DialogSequencer sequencer ) {
        final PrefUtils prefUtils = new PrefUtils( context );
        boolean empty = prefUtils.isCurrentPasswordEmpty();
        if ( empty ) {
            // The dialog is tied to this activity rather than to the context argument.
            CustomDialogClass cdd=new CustomDialogClass(LockDesignsActivity.this);
            cdd.show();
        }
        return empty;
    }
}
