/*
 * Home menu with image, video and audio buttons. Each button inflates the same two-choice layout
 * into a dialog. The btnFeature image opens TattoGallery with a "type" extra. The btnAdd image
 * sets the static MainActivityGalleryLocker.type and then opens MainActivityGalleryLocker. So the
 * two routes pass the media kind differently: one through the intent and one through shared static
 * state.
 */
package evnolor.com.evnolor.gallerylocker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import evnolor.com.evnolor.R;

public class MenuActivity extends AppCompatActivity {
    private LinearLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, or Android throws
        // AndroidRuntimeException, so it comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    /**
     * True when an active network exists and is connected or connecting; with no active network it
     * returns false.
     */
    private boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void requestNewInterstitial() {
    }

    /**
     * Dispatches on the clicked view's id; any id other than the three media buttons does nothing.
     */
    public void onMenuClick(View v) {
        switch (v.getId()) {
            case R.id.btnImage:
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null root, the dialog hosts the layout instead of a parent view, so the
                // layout root's own layout params are ignored.
                View layout = inflater.inflate(R.layout.namelayoutonpic, null);
                ImageView full = (ImageView) layout.findViewById(R.id.btnFeature);
                ImageView top = (ImageView) layout.findViewById(R.id.btnAdd);
                // Declared final so the click listeners below can dismiss this same dialog.
                final AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
                dialog.setCancelable(true);
                dialog.show();
                // The btnFeature image is set per button: image_center here, and audio_center for
                // both the video and audio buttons.
                full.setImageResource(R.drawable.image_center);
                full.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        // TattoGallery receives "image" here, while the btnAdd route below stores
                        // "images"; each destination gets its own spelling.
                        MenuActivity.this.startActivity(new Intent(MenuActivity.this, TattoGallery.class).putExtra("type", "image"));
                    }
                });
                top.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The media kind travels in a static field that stays set after the target
                        // activity ends and changes only when the next choice is made.
                        MainActivityGalleryLocker.type = "images";
                        MenuActivity.this.startActivity(new Intent(MenuActivity.this, MainActivityGalleryLocker.class));
                    }
                });
                return;
            case R.id.btnVideo:
                LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout1 = inflater1.inflate(R.layout.namelayoutonpic, null);
                ImageView full1 = (ImageView) layout1.findViewById(R.id.btnFeature);
                ImageView top1 = (ImageView) layout1.findViewById(R.id.btnAdd);
                final AlertDialog dialog1 = new AlertDialog.Builder(this).setView(layout1).create();
                dialog1.setCancelable(true);
                dialog1.show();
                full1.setImageResource(R.drawable.audio_center);
                full1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Unlike the other two branches, this one starts the activity before it
                        // dismisses the dialog.
                        MenuActivity.this.startActivity(new Intent(MenuActivity.this, TattoGallery.class).putExtra("type", "video"));
                        dialog1.dismiss();
                    }
                });
                top1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // Same static route as the image case, with "video".
                        MainActivityGalleryLocker.type = "video";
                        MenuActivity.this.startActivity(new Intent(MenuActivity.this, MainActivityGalleryLocker.class));
                    }
                });
                return;
            case R.id.btnAudio:
                LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout2 = inflater2.inflate(R.layout.namelayoutonpic, null);
                ImageView full2 = (ImageView) layout2.findViewById(R.id.btnFeature);
                ImageView top2 = (ImageView) layout2.findViewById(R.id.btnAdd);
                final AlertDialog dialog2 = new AlertDialog.Builder(this).setView(layout2).create();
                dialog2.setCancelable(true);
                dialog2.show();
                full2.setImageResource(R.drawable.audio_center);
                full2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog2.dismiss();
                        MenuActivity.this.startActivity(new Intent(MenuActivity.this, TattoGallery.class).putExtra("type", "audio"));
                    }
                });
                top2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog2.dismiss();
                        // Same static route as the image case, with "audio".
                        MainActivityGalleryLocker.type = "audio";
                        MenuActivity.this.startActivity(new Intent(MenuActivity.this, MainActivityGalleryLocker.class));
                    }
                });
                return;
            default:
                return;
        }
    }
}
