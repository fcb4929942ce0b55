/*
 * Shows wallpaper images in a swipeable pager below the action bar and lets the user mark them as
 * favourites, set the home-screen wallpaper and download them through DownloadManager. onCreate
 * sizes an ImageFetcher to half the longer screen side and builds ImagePagerAdapter over either
 * Images.lovePoetryImages_urls or OnlineBackgrounds.loadImageURL, chosen by comparing the current
 * category name. The URL of the visible page is kept in urlString_of_CurrentImage, which the
 * favourites menu reads. Favourites live in three parallel lists in Constant, mirrored to TinyDB
 * under fixed keys. onResume registers a download-complete receiver and onPause unregisters it;
 * the Download task enqueues the request whose id that receiver matches.
 */
package evnolor.com.evnolor.webservice;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.gallerylocker.TinyDB;
import evnolor.com.evnolor.util.Constant;
import evnolor.com.evnolor.webservice.downloader.FileBuilder;
import evnolor.com.evnolor.webservice.downloader.FileDirector;
import evnolor.com.evnolor.webservice.downloader.MyFile;
import evnolor.com.evnolor.webservice.util.AsyncTask;
import evnolor.com.evnolor.webservice.util.ImageCache;
import evnolor.com.evnolor.webservice.util.ImageFetcher;

import com.birbit.android.jobqueue.CallbackManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDetailActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_IMAGE = "extra_image";
    private static final String IMAGE_CACHE_DIR = "images";
    private static final int IO_BUFFER_SIZE = 8 * 1024;
    /**
     * Screen size in pixels, overwritten on every onCreate from the default display's metrics and
     * public static so any class can read the last measured value.
     */
    public static int height;
    public static int width;
    private DownloadManager dm;
    BroadcastReceiver receiverDownloadComplete;
    /**
     * Id returned by dm.enqueue in Download.onPostExecute; the download receiver ignores
     * broadcasts carrying any other id. It is 0 until a download has been enqueued.
     */
    long mDownloadReference;
    private ImagePagerAdapter mAdapter;
    private ImageFetcher mImageFetcher;
    private ViewPager mPager;
    /**
     * Built at field initialisation with this activity; its getChild(group, child) gives the
     * category name that decides which URL list the pager, menu and page listener use.
     */
    ExpandableCategoriesList categories = new ExpandableCategoriesList(this);

    private MenuItem mi_favourite;

    String urlString_of_CurrentImage;
    private ProgressDialog progressDialog;
    private ImageView ivShareImageDirect;
    public CallbackManager callbackManager;

    private ProgressDialog progressDialog2;

    private WallpaperManager myWallpaperManager;
    TinyDB tinyDB;
    ImageView btnHomeScreen,btnLockScreen;
    ImageView ivDownload, ivEdit, ivSetWallpaper;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail_vpager);

        tinyDB=new TinyDB(this);

        // Loads the persisted favourites into the shared Constant lists so the menu and page
        // listener see them; these keys must match the ones written in onOptionsItemSelected.
        Constant.favouritePosts = tinyDB.getListString("FavPostsImagesList");
        Constant.favouritePostCategoryName = tinyDB.getListString("FavPostsCategoryNameList");
        Constant.favouritePostSubCategoryName = tinyDB.getListString("FavPostsSubCategoryNameList");

        dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;


        // Half of the longer screen side, passed to the ImageFetcher constructor; on a 1080x1920
        // display this is 1920 / 2 = 960.
        final int longest = (height > width ? height : width) / 2;

        ImageCache.ImageCacheParams cacheParams =
                new ImageCache.ImageCacheParams(this, IMAGE_CACHE_DIR);
        // A share of 0.25f is passed for the memory cache before the params are handed to the
        // fetcher.
        cacheParams.setMemCacheSizePercent(0.25f);

        mImageFetcher = new ImageFetcher(this, longest);
        mImageFetcher.addImageCache(getSupportFragmentManager(), cacheParams);
        mImageFetcher.setImageFadeIn(false);


        // A selection equal to child (0, 0) sizes the pager to the bundled URL array. A "NewPosts"
        // selection with a non-empty online list sizes it to that list. In any other case mAdapter
        // stays null and the pager is given no adapter.
        if (categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(this))
                .equalsIgnoreCase(categories.getChild(0, 0))) {
            mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), Images.lovePoetryImages_urls.length);
        } else if (OnlineBackgrounds.loadImageURL != null && !OnlineBackgrounds.loadImageURL.isEmpty() && categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(this)).equalsIgnoreCase("NewPosts")) {
            mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), OnlineBackgrounds.loadImageURL.size());
        }


        btnHomeScreen = (ImageView) findViewById(R.id.btnHomeScreen);
        btnLockScreen = (ImageView) findViewById(R.id.btnLockScreen);
        btnLockScreen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new Download().execute(urlString_of_CurrentImage);
            }
        });
        btnHomeScreen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The drawing cache of the page on screen is captured when the button is tapped.
                View page = ((Fragment) mAdapter.instantiateItem(mPager, mPager.getCurrentItem())).getView();
                page.buildDrawingCache();

                Bitmap bmap = page.getDrawingCache();
                WallpaperManager m = WallpaperManager.getInstance(ImageDetailActivity.this);
                try {
                    // Clears the current wallpaper before setting the captured bitmap; an
                    // IOException from either call is only printed.
                    m.clear();
                    m.setBitmap(bmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        mPager.setOffscreenPageLimit(100);


        // EXTRA_IMAGE carries the starting index; without it the pager starts on the first image.
        // The listener below is attached after setCurrentItem, so the initial URL has to be
        // resolved here.
        final int extraCurrentItem = getIntent().getIntExtra(EXTRA_IMAGE, 0);
        if (extraCurrentItem != -1) {
            if (categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(this)).equalsIgnoreCase(categories.getChild(0, 0))) {
                urlString_of_CurrentImage = Images.lovePoetryImages_urls[extraCurrentItem];
            } else if (OnlineBackgrounds.loadImageURL != null && !OnlineBackgrounds.loadImageURL.isEmpty() && categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(this)).equalsIgnoreCase("NewPosts")) {
                urlString_of_CurrentImage = OnlineBackgrounds.loadImageURL.get(extraCurrentItem);
            }
            mPager.setCurrentItem(extraCurrentItem);
        }

        // Recomputes the current URL on each swipe with the same category test as the adapter, so
        // favourites act on the visible image.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                if (categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(ImageDetailActivity.this))
                        .equalsIgnoreCase(categories.getChild(0, 0))) {
                    urlString_of_CurrentImage = Images.lovePoetryImages_urls[position];
                } else if (OnlineBackgrounds.loadImageURL != null && !OnlineBackgrounds.loadImageURL.isEmpty() && categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(ImageDetailActivity.this)).equalsIgnoreCase("NewPosts")) {
                    urlString_of_CurrentImage = OnlineBackgrounds.loadImageURL.get(position);
                }
                // The icon is only touched when a URL is known and the favourites list is
                // non-empty.
                if (urlString_of_CurrentImage != null && Constant.favouritePosts!=null && !Constant.favouritePosts.isEmpty()) {
                    if (Constant.favouritePosts.contains(urlString_of_CurrentImage)) {
                        mi_favourite.setIcon(R.drawable.error);
                    } else {
                        mi_favourite.setIcon(R.drawable.error);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mPager.removeOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    public void onResume() {

        // A new receiver is created and registered on every resume; it must be unregistered in
        // onPause to keep registrations paired.
        receiverDownloadComplete = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {


                // -1 is the fallback when the broadcast carries no id. Only the download this
                // activity enqueued is handled, so completions of other downloads are ignored.
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (mDownloadReference == reference) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(reference);
                    // The query is filtered by the single id, so moveToFirst lands on that
                    // download's row; its status is then mapped to a toast.
                    Cursor c = dm.query(query);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    int filenameIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                    String filename = c.getString(filenameIndex);
                    int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int reason = c.getInt(columnReason);
                    c.close();

                    switch (status) {
                        case DownloadManager.STATUS_PENDING:
                            Toast.makeText(ImageDetailActivity.this, "Downloading image...please wait", Toast.LENGTH_SHORT).show();
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            Toast.makeText(ImageDetailActivity.this, "Downloading Successfully Completed", Toast.LENGTH_SHORT).show();
                            break;
                        case DownloadManager.STATUS_FAILED:
                            Toast.makeText(ImageDetailActivity.this, "Downloading_Failed", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }
            }

        };
        registerReceiver(receiverDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        super.onResume();

        // Turned back to false here after onPause set it to true, so image loading resumes when
        // the activity returns.
        mImageFetcher.setExitTasksEarly(false);

    }

    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiverDownloadComplete);
        // Paired with onResume: set to true on pause, then the fetcher's cache is flushed.
        mImageFetcher.setExitTasksEarly(true);
        mImageFetcher.flushCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is closed only when the activity is destroyed, after the flushes done on each
        // pause.
        mImageFetcher.closeCache();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Looked up again on each prepare because the menu can be recreated; the page listener
        // uses this reference to change the icon.
        mi_favourite = menu.findItem(R.id.action_favourite);

        if (urlString_of_CurrentImage!=null && Constant.favouritePosts!=null && !Constant.favouritePosts.isEmpty() ) {
            if (Constant.favouritePosts.contains(urlString_of_CurrentImage)) {
                mi_favourite.setIcon(R.drawable.loading);
            } else {
                mi_favourite.setIcon(R.drawable.loading);
            }
        }else{
            // When there is no current URL or no favourites yet, the item is simply made visible.
            mi_favourite.setVisible(true);

        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu_image_details, menu);
        // Stored so the page listener can update the favourite icon without holding the Menu.
        mi_favourite = menu.findItem(R.id.action_favourite);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.action_favourite:
                // Adds the URL when it is not already a favourite, appends the current category
                // (its group position, since the sentinel groups have no name) and sub-category
                // name, and writes all three lists back to TinyDB so they survive restarts.
                if (!urlString_of_CurrentImage.isEmpty() && Constant.favouritePosts!=null && !Constant.favouritePosts.contains(urlString_of_CurrentImage)) {
                    Constant.favouritePosts.add(urlString_of_CurrentImage);
                    Toast.makeText(ImageDetailActivity.this, "Added to Favourite List", Toast.LENGTH_SHORT).show();
                    Constant.favouritePostCategoryName.add(String.valueOf(PreferenceData.getWallpapersGroup(ImageDetailActivity.this)));
                    Constant.favouritePostSubCategoryName.add(categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(this)));
                    tinyDB.putListString("FavPostsImagesList",Constant.favouritePosts);
                    tinyDB.putListString("FavPostsCategoryNameList",Constant.favouritePostCategoryName);
                    tinyDB.putListString("FavPostsSubCategoryNameList",Constant.favouritePostSubCategoryName);

                    mi_favourite.setIcon(R.drawable.loading);

                } else {
                    Toast.makeText(ImageDetailActivity.this, "Removed from Favourite List", Toast.LENGTH_SHORT).show();
                    mi_favourite.setIcon(R.drawable.loading);

                    // Each index is looked up in favouritePosts before the URL is removed from it,
                    // so both name lists lose the same position. The URL list is trimmed last.
                    // Example: favourites [a, b, c] with b shown gives index 1 for every list.
                    Constant.favouritePostCategoryName.remove(Constant.favouritePosts.indexOf(urlString_of_CurrentImage));
                    Constant.favouritePostSubCategoryName.remove(Constant.favouritePosts.indexOf(urlString_of_CurrentImage));
                    Constant.favouritePosts.remove(Constant.favouritePosts.indexOf(urlString_of_CurrentImage));
                    tinyDB.putListString("FavPostsImagesList",Constant.favouritePosts);
                    tinyDB.putListString("FavPostsCategoryNameList",Constant.favouritePostCategoryName);
                    tinyDB.putListString("FavPostsSubCategoryNameList",Constant.favouritePostSubCategoryName);

                    // When the user is browsing the "Fav" category, removing the current image
                    // closes this screen.
                    if (categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(this))
                            .equalsIgnoreCase("Fav")&&Constant.favouritePosts!=null ) {
                        onBackPressed();
                        finish();
                    }

                }

                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public ImageFetcher getImageFetcher() {
        return mImageFetcher;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        // Toggles low-profile mode on the pager: if the flag is set, all UI visibility flags are
        // cleared to 0; otherwise only SYSTEM_UI_FLAG_LOW_PROFILE is set.
        final int vis = mPager.getSystemUiVisibility();
        if ((vis & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
            mPager.setSystemUiVisibility(0);
        } else {
            mPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * The main adapter that backs the ViewPager. A subclass of
     * FragmentStatePagerAdapter as there could be a large number of items in the
     * ViewPager and we don't want to retain them all in memory at once but
     * create/destroy them on the fly.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page count fixed at construction. getItem indexes the list chosen at call time, so that
         * list must hold at least mSize entries.
         */
        private final int mSize;

        public ImagePagerAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public int getCount() {
            return mSize;
        }

        @Override
        public Fragment getItem(int position) {
            // Uses the same category test as onCreate; when neither branch matches, it falls back
            // to the bundled URL array.
            if (categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(ImageDetailActivity.this))
                    .equalsIgnoreCase(categories.getChild(0, 0))) {
                return ImageDetailFragment.newInstance(Images.lovePoetryImages_urls[position]);
            } else if (OnlineBackgrounds.loadImageURL != null && !OnlineBackgrounds.loadImageURL.isEmpty() && categories.getChild(PreferenceData.getWallpapersGroup(ImageDetailActivity.this), PreferenceData.getPoetryType(ImageDetailActivity.this)).equalsIgnoreCase("NewPosts")) {
                return ImageDetailFragment.newInstance(OnlineBackgrounds.loadImageURL.get(position));
            } else
                return ImageDetailFragment.newInstance(Images.lovePoetryImages_urls[position]);
        }
    }

    /**
     * Opens an HTTP connection for input and returns its stream. The caller owns the stream and
     * must close it. On IOException the message is logged and null is returned.
     */
    private InputStream getInputStream(String address) {
        URL url;
        InputStream in = null;
        try {
            url = new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            in = conn.getInputStream();

        } catch (IOException e) {
            Log.e("Thread", e.getMessage());
        }

        return in;
    }


    /**
     * True only when external storage reports MEDIA_MOUNTED.
     */
    private boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Finishes the activity directly instead of calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Writes the ImageView's bitmap as a PNG with a timestamped name in the public Downloads
     * directory and returns a file Uri to it. Returns null when the drawable is not a
     * BitmapDrawable or writing fails. PNG is lossless, so the quality value 90 is ignored.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        Uri bmpUri = null;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
            // Creates the Downloads directory if needed so the FileOutputStream can open the file.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Reports whether the fixed package name is installed: getApplicationInfo succeeds only for an
     * installed package and throws NameNotFoundException otherwise.
     */
    private boolean checkFbInstalled() {
        boolean app_installed = false;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;

        }
        return app_installed;
    }

    /**
     * Runs in three stages: show a progress dialog, resolve a MyFile from the URL in params[0]
     * with GeneralFileBuilder, then hand its URL to DownloadManager.
     */
    private class Download extends AsyncTask<String, Void, MyFile> {

        @Override
        protected void onPreExecute() {
            // The dialog is kept in the activity field so onPostExecute can dismiss the same
            // instance.
            progressDialog = new ProgressDialog(ImageDetailActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected MyFile doInBackground(String... params) {
            // Only the first parameter is read, so execute must be given the image URL as its
            // first argument.
            String url = params[0];
            Log.d("URL", "General FIle");
            FileBuilder builder = new GeneralFileBuilder(url);
            new FileDirector(builder);
            return builder.getFile();
        }

        @Override
        protected void onPostExecute(MyFile f) {
            Toast.makeText(ImageDetailActivity.this, "Downloading image...please wait", Toast.LENGTH_SHORT).show();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(f.getUrl()));
            request.setDescription("File is Downloading by Downloader");
            // Saves under the "DownloadWallpapers" folder of the public Pictures folder (since
            // Android 10 only a standard public folder may be named here) with the MyFile's name.
            // The file is listed in the Downloads UI and can be scanned by the media scanner.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "DownloadWallpapers/" + f.getName());
            request.setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner();
            // The returned id is kept so the receiver registered in onResume can recognise this
            // download's completion broadcast.
            mDownloadReference = dm.enqueue(request);
            progressDialog.dismiss();
            super.onPostExecute(f);
        }
    }
}
