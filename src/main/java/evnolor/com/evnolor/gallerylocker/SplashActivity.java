/*
 * Start screen that opens the disclosure screen on top of itself whenever Preferences.getShow is
 * false, then leads either to the menu or to the lock designs.
 */
package evnolor.com.evnolor.gallerylocker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.lock.LockDesignsActivity;

public class SplashActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_ENABLE = 5;
    boolean enablelock;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The disclosure activity is started over this one, and the splash still finishes creating
        // itself underneath.
        if (!Preferences.getShow(this)) {
            startActivity(new Intent(this, DisclosureGalleryLocker.class));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        tinyDB = new TinyDB(this);
    }

    public void onSplashClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
                // Calling finish() before starting the menu removes the splash from the back
                // stack, so Back from the menu does not return here; the lock button leaves the
                // splash in place.
                finish();
                startActivity(new Intent(this, MenuActivity.class));
                return;
            case R.id.lockbtn:
                startActivity(new Intent(this, LockDesignsActivity.class));
                return;
            default:
                return;
        }
    }


}
