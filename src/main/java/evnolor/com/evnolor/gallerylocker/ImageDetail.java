package evnolor.com.evnolor.gallerylocker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import evnolor.com.evnolor.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDetail extends Activity {
    /**
     * Set on every onCreate: true for the intent-list mode and false for the pathlist mode.
     */
    public static Boolean fullPath;
    public static boolean deleted = false;
    public static ImageView mainImageView;
    /**
     * Start page of the pager; in pathlist mode it equals the "ImgUrl" index.
     */
    public static int pos;
    String abc;
    String activityName;
    private LinearLayout adLayout;
    String imagePath;
    Bitmap bitmap;
    ImageView btEdit;
    private Button deleteBtn;
    LinearLayout footer;
    ImageLoader imageLoader;
    String path;
    int position;
    private List<String> photo = new ArrayList();
    HorizontalScrollView scrollView;
    Uri shareimageUri;
    /**
     * In pathlist mode this refers to the same list object as MainActivityGalleryLocker.pathlist,
     * so changes to that list show up here.
     */
    public List<String> list = new ArrayList();
    private String imgUrl = null;
    private String url = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_detail);

        // When "path" is absent, this index goes straight into pathlist.get, so callers must pass
        // a valid one; the default -1 would throw IndexOutOfBoundsException.
        position = getIntent().getIntExtra("ImgUrl", -1);
        path = getIntent().getStringExtra("path");
        activityName = getIntent().getStringExtra("Activity");
        abc = getIntent().getStringExtra("abc");
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        this.footer = (LinearLayout) findViewById(R.id.footer);
        this.scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        this.url = getIntent().getStringExtra("picked_img_url");
        if (this.path != null) {
            // The first imagePath is the "path" extra itself, not photo.get(pos), because the page
            // listener is registered only after setCurrentItem.
            this.imagePath = this.path;
            fullPath = true;
            // Hides the thumbnail strip when paging a caller-supplied list.
            this.scrollView.setVisibility(View.GONE);
            this.photo = getIntent().getStringArrayListExtra("photo");
            pos = getIntent().getIntExtra("pos", 0);
            PagerAdapter adapter = new PagerAdapter(this, this.photo);
            ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
            pager.setAdapter(adapter);
            pager.setCurrentItem(pos);
        } else {
            fullPath = false;
            this.imagePath = "file://" + MainActivityGalleryLocker.pathlist.get(this.position);
            this.list = MainActivityGalleryLocker.pathlist;
            pos = this.position;
            PagerAdapter adapter = new PagerAdapter(this, this.list);
            ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
            pager.setAdapter(adapter);
            pager.setCurrentItem(pos);
        }
        // Delete and Share act on the page on screen.
        ((ViewPager) findViewById(R.id.viewPager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int page) {
                imagePath = path != null ? photo.get(page) : "file://" + list.get(page);
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    private void requestNewInterstitial() {
    }

    private boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Returns parent/childName and creates only that last directory with mkdir when it is missing;
     * the mkdir result is not checked, so the returned File may still not exist.
     */
    private static File checkPath(File parent, String childName) {
        File child = new File(parent, childName);
        if (!child.exists()) {
            child.mkdir();
        }
        return child;
    }

    /**
     * Uses the same test as isOnline: true when an active network exists and is connected or
     * connecting, and false when there is no active network.
     */
    private boolean isconnected() {
        NetworkInfo innfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return innfo != null && innfo.isConnectedOrConnecting();
    }

    /**
     * Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Handles clicks on the delete and share buttons; any other view id does nothing.
     */
    public void onClickedd(View view) {


        switch (view.getId()) {
            case R.id.deleteBtn:
                deleted();
                return;
            case R.id.btnShare:
                // Sharing goes ahead only with a network connection; without one the user sees a
                // toast and nothing is sent.
                if (isconnected()) {
                    File file = new File(Uri.parse(this.imagePath).getPath());

                    // Other apps read the file through this app's FileProvider, by the read grant below.
                    this.shareimageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TITLE, "Media Lock");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Edited Image");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_STREAM, this.shareimageUri);
                    startActivity(Intent.createChooser(intent, "Share image via :"));
                    return;
                }
                Toast.makeText(this, "No Network Connection", Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }

    /**
     * Asks for confirmation, then deletes the file behind imagePath; RESULT_OK tells the caller to
     * refresh, while a failed delete keeps the screen open with a toast.
     */
    private void deleted() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("remove");
        builder.setMessage("Removed");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                File fileDel = new File(Uri.parse(ImageDetail.this.imagePath).getPath());
                if (fileDel.delete()) {
                    // RESULT_OK is set only after a successful delete; Cancel or a failed delete
                    // leaves the result at its default.
                    ImageDetail.this.setResult(RESULT_OK);
                    ImageDetail.this.finish();
                    return;
                }
                Toast.makeText(ImageDetail.this.getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed, and that
     * leaves the result false.
     */
    private boolean checkFbInstalled() {
        boolean app_installed = false;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return app_installed;
    }
}
