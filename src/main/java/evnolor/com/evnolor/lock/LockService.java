/*
 * Runs a lock-creation screen as an overlay window. Each start command drops any overlay already
 * shown, resets the entered secret and touched dots, inflates the layout with the saved
 * background, and fills its lock area with either a numeric keypad or a nine-dot pattern grid.
 * When a valid secret is entered, save writes it with its type to the default shared preferences,
 * where LockPreferences reads them, and stops the service; onDestroy then removes the overlay. The
 * keypad and pattern listeners share mSecret and mTouched, which last for one start only.
 */
package evnolor.com.evnolor.lock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import evnolor.com.evnolor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a new lock of the given type over the screen, in the theme that DesignPrefference holds,
 * and saves the password or pattern entered on it together with its type.
 */
public class LockService extends Service {
    /**
     * A pattern that ends with fewer dots than this is rejected and cleared.
     */
    private static final int MIN_PATTERN_DOTS = 4;
    private WindowManager mWindowManager;
    private View mLockView;
    private int mType;
    /**
     * Digits typed on the keypad, reset on each start command.
     */
    private final StringBuilder mSecret = new StringBuilder();
    /**
     * Dots touched in the current gesture, in touch order; that order becomes the saved pattern.
     */
    private final List<ImageView> mTouched = new ArrayList<ImageView>();

    /** Starts the service to create a new lock of that type: 1 password, 2 pattern. */
    public static void showCreate(Context context, int type) {
        context.startService(new Intent(context, LockService.class).putExtra("type", type));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the previous overlay first makes a second start replace it rather than stack a
        // second window.
        removeLockView();
        // Any type other than 2 builds the keypad, and a missing extra counts as 1.
        mType = intent.getIntExtra("type", 1);
        mSecret.setLength(0);
        mTouched.clear();
        mLockView = LayoutInflater.from(this).inflate(R.layout.layout_alias_locker, null);
        mLockView.setBackgroundResource(DesignPrefference.getDesignBackground(this));
        ViewGroup lock = (ViewGroup) mLockView.findViewById(R.id.lock_lockview);
        if (mType == 2) {
            addPattern(lock);
        } else {
            addKeypad(lock);
        }
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // From Android O on, apps may add overlay windows only as TYPE_APPLICATION_OVERLAY, so
        // older versions get TYPE_PHONE; flags 0 leave the window focusable and touchable.
        mWindowManager.addView(mLockView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT));
        // Not sticky: a killed process does not get the service recreated with a null intent.
        return START_NOT_STICKY;
    }

    /** Digits, a cross that deletes the last one and a tick that saves a password that is not empty. */
    private void addKeypad(ViewGroup lock) {
        int color = DesignPrefference.getColor(this);
        final TextView entered = new TextView(this);
        entered.setTextColor(color);
        entered.setTextSize(32);
        lock.addView(entered);
        GridLayout keypad = new GridLayout(this);
        keypad.setColumnCount(3);
        keypad.setBackgroundResource(DesignPrefference.getKeyboard(this));
        // The twelve keys fill four rows of three: 1 to 9, then cross, 0 and tick.
        for (int i = 1; i <= 12; i++) {
            View key;
            if (i == 10) {
                key = image(DesignPrefference.getCross(this));
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cross does nothing on an empty entry.
                        if (mSecret.length() > 0) {
                            mSecret.setLength(mSecret.length() - 1);
                            entered.setText(mSecret);
                        }
                    }
                });
            } else if (i == 12) {
                key = image(DesignPrefference.getTick(this));
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry is never saved.
                        if (mSecret.length() > 0) {
                            save(mSecret.toString());
                        }
                    }
                });
            } else {
                final TextView digit = new TextView(this);
                // i % 11 turns key 11 into 0 and leaves 1 to 9 as they are.
                digit.setText(String.valueOf(i % 11));
                digit.setTextColor(color);
                digit.setTextSize(32);
                digit.setPadding(36, 16, 36, 16);
                digit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSecret.append(digit.getText());
                        entered.setText(mSecret);
                    }
                });
                key = digit;
            }
            keypad.addView(key);
        }
        lock.addView(keypad);
    }

    /**
     * Nine dots; a touched dot shows as pressed. A pattern of fewer than four dots shows the cancel
     * image on its dots and is then cleared.
     */
    private void addPattern(ViewGroup lock) {
        final GridLayout dots = new GridLayout(this);
        dots.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            ImageView dot = image(DesignPrefference.getUnpress(this));
            // The tags number the dots 1 to 9 row by row, so a gesture along the top row and then
            // onto the right column's middle dot saves "1236".
            dot.setTag(i);
            dots.addView(dot);
        }
        final Runnable clear = new Runnable() {
            @Override
            public void run() {
                for (ImageView dot : mTouched) {
                    dot.setImageResource(DesignPrefference.getUnpress(LockService.this));
                }
                mTouched.clear();
            }
        };
        // The listener sits on the grid, so the event coordinates and the dots' getLeft/getTop
        // bounds are both relative to the grid.
        dots.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new gesture cancels a clear still pending from a rejected one and clears
                    // at once, so it starts with no touched dots.
                    dots.removeCallbacks(clear);
                    clear.run();
                }
                for (int i = 0; i < dots.getChildCount(); i++) {
                    ImageView dot = (ImageView) dots.getChildAt(i);
                    // Each dot is added once per gesture, the first time an event falls inside its
                    // bounds.
                    if (!mTouched.contains(dot) && event.getX() >= dot.getLeft() && event.getX() < dot.getRight()
                            && event.getY() >= dot.getTop() && event.getY() < dot.getBottom()) {
                        mTouched.add(dot);
                        dot.setImageResource(DesignPrefference.getPatternPress(LockService.this));
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mTouched.size() < MIN_PATTERN_DOTS) {
                        for (ImageView dot : mTouched) {
                            dot.setImageResource(DesignPrefference.getpatternCancel(LockService.this));
                        }
                        // The cancel images stay for one second before clear resets them.
                        dots.postDelayed(clear, 1000);
                    } else {
                        StringBuilder pattern = new StringBuilder();
                        for (ImageView dot : mTouched) {
                            pattern.append(dot.getTag());
                        }
                        save(pattern.toString());
                    }
                }
                // Returning true for ACTION_DOWN is what makes the grid receive the move and up
                // events that follow.
                return true;
            }
        });
        lock.addView(dots);
    }

    private ImageView image(int resource) {
        ImageView view = new ImageView(this);
        view.setImageResource(resource);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    private void save(String secret) {
        // Only this type's secret is replaced; the other type's secret stays stored, and TYPE
        // decides which one counts. commit writes synchronously, so listeners such as
        // LockPreferences see the new values before the service stops.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(mType == 2 ? LockPreferences.PATTERN : LockPreferences.PASSWORD, secret)
                .putInt(LockPreferences.TYPE, mType).commit();
        Toast.makeText(this, "Lock saved", Toast.LENGTH_SHORT).show();
        // stopSelf leads to onDestroy, which removes the overlay.
        stopSelf();
    }

    private void removeLockView() {
        // Does nothing before the first overlay or after it is removed, so onStartCommand and
        // onDestroy can both call it.
        if (mLockView != null) {
            mWindowManager.removeView(mLockView);
            mLockView = null;
        }
    }

    @Override
    public void onDestroy() {
        removeLockView();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
