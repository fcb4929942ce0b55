/*
 * Disclosure screen with two buttons: one records that the screen should stop appearing, and the
 * other just closes it.
 */
package evnolor.com.evnolor.gallerylocker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import evnolor.com.evnolor.R;

public class DisclosureGalleryLocker extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosure_gallery_locker);
    }

    public void onBtnClick(View v) {
        switch (v.getId()) {
            // SplashActivity opens this screen only while Preferences.getShow returns false, and
            // this is the one button that calls setShow(true).
            case R.id.btnNever:
                Preferences.setShow(this, true);
                finish();
                return;
            case R.id.btnOk:
                finish();
                return;
            default:
                return;
        }
    }
}
