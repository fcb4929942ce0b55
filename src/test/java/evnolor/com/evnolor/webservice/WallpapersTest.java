/*
 * Drives the wallpaper screens end to end under Robolectric with native graphics, against a local
 * WebServer that builds JSON listings from the image files in a folder and serves those files
 * under /files/. Every test starts the server as the JVM's HTTP proxy, so the app's own URLs reach
 * it, and stops it afterwards. The tests cover the delayed and refreshed BackgroundsFetch grid,
 * the ActivityDetail download, share and home-screen buttons, the OnlineBackgrounds grid and its
 * ImageDetailActivity pager with favourites stored in TinyDB, and the ImageFetcher disk cache.
 * Network work runs on its own threads, so the tests wait on conditions with Waits.until and idle
 * the paused main looper.
 */
package evnolor.com.evnolor.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.Waits;
import evnolor.com.evnolor.gallerylocker.TinyDB;
import evnolor.com.evnolor.lock.LockDesignsActivity;
import evnolor.com.evnolor.stubs.WebServer;
import evnolor.com.evnolor.util.Constant;
import evnolor.com.evnolor.webservice.util.ImageCache;
import evnolor.com.evnolor.webservice.util.ImageFetcher;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {
    private static final String WALLPAPERS = "http://api.example/files/";
    private static final String BACKGROUNDS = "http://app-api.example/files/";
    private final Application app = RuntimeEnvironment.getApplication();
    private WebServer server;

    @Before
    public void startServer() throws Exception {
        // Using the server as the HTTP proxy means every plain-HTTP request the app makes goes to
        // it.
        server = new WebServer(new File("stubs/images")).useAsProxy();
        // Glide outlives each test's main looper; a load that was still running would never end.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        // As on a device, the public folders lie in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Opens BackgroundsFetch and checks that its grid stays empty until 4900 ms after start, then
     * waits until three cells exist. Subtracting the time setup already took keeps the total at
     * 4900 ms. For example, if setup took 300 ms, the looper is idled for 4600 ms more.
     */
    private BackgroundsFetch loadedBackgrounds() throws InterruptedException {
        long start = SystemClock.uptimeMillis();
        BackgroundsFetch fetch = Robolectric.buildActivity(BackgroundsFetch.class).setup().get();
        GridView grid = fetch.findViewById(R.id.gridView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4900 - SystemClock.uptimeMillis()));
        assertNull(grid.getAdapter());
        Waits.until(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        return fetch;
    }

    /**
     * Goes through performItemClick with the child view, position and row id, so the grid's
     * item-click listener runs as it would for a real touch.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    private static boolean loaded(ImageView view) {
        // A view counts as loaded only when it has a drawable that wasn't created from
        // R.drawable.loading, so the placeholder alone doesn't pass.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.loading;
    }

    @Test
    public void backgroundsLoadAfterTheDelayAndOnPullToRefresh() throws Exception {
        BackgroundsFetch fetch = loadedBackgrounds();
        GridView grid = fetch.findViewById(R.id.gridView);
        // WebServer sorts file names and numbers them from 1, so position 1 is animal2.png and
        // position 2 has object_id 3.
        assertEquals(WALLPAPERS + "animal2.png", ((ImageObject) grid.getAdapter().getItem(1)).getImageUrl());
        assertEquals(3, grid.getAdapter().getItemId(2));
        Waits.until(() -> loaded((ImageView) grid.getChildAt(2).findViewById(R.id.grid_item_image)));

        ListAdapter first = grid.getAdapter();
        SwipeRefreshLayout swipe = fetch.findViewById(R.id.swipeRefreshLayout2);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(swipe.isRefreshing());
        // Passes only after a different adapter instance with three items is installed, which
        // shows that the refresh rebuilt the list.
        Waits.until(() -> grid.getAdapter() != first && grid.getAdapter().getCount() == 3);
    }

    @Test
    public void offlineTheGridIsEmptyWithAToast() throws Exception {
        // With a null active network the activity treats itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BackgroundsFetch fetch = Robolectric.buildActivity(BackgroundsFetch.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Even offline, the grid gets an adapter, but it has no items.
        assertEquals(0, ((GridView) fetch.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void aTapOpensTheWallpaperAndTheThemeButtonTheLockThemes() throws Exception {
        BackgroundsFetch fetch = loadedBackgrounds();
        tap(fetch.findViewById(R.id.gridView), 1);
        // The started intent passes the tapped position as imageIndex.
        assertEquals(1, shadowOf(fetch).getNextStartedActivity().getIntExtra("imageIndex", -1));
        fetch.findViewById(R.id.btnTheme).performClick();
        assertEquals(LockDesignsActivity.class.getName(), shadowOf(fetch).getNextStartedActivity().getComponent().getClassName());
        // The theme button opens LockDesignsActivity and also finishes the grid screen.
        assertTrue(fetch.isFinishing());
    }

    @Test
    public void detailDownloadsForTheLockScreenThenOffersSetAsAndSetsTheHomeScreen() throws Exception {
        BackgroundsFetch fetch = loadedBackgrounds();
        tap(fetch.findViewById(R.id.gridView), 1);
        // Builds the detail screen from the intent the grid tap started, so it shows the item at
        // position 1.
        ActivityController<ActivityDetail> controller = Robolectric.buildActivity(ActivityDetail.class, shadowOf(fetch).getNextStartedActivity()).setup();
        ActivityDetail detail = controller.get();
        Waits.until(() -> loaded(detail.findViewById(R.id.imageView)));

        ShadowDownloadManager downloads = Shadow.extract(app.getSystemService(Context.DOWNLOAD_SERVICE));
        detail.findViewById(R.id.btnLockScreen).performClick();
        Waits.until(() -> downloads.getRequestCount() == 1);
        // mDownloadReference holds the id of the enqueued request, which is how the shadow's
        // request is found.
        DownloadManager.Request request = downloads.getRequest(detail.mDownloadReference);
        assertEquals(WALLPAPERS + "animal2.png", ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).getUri().toString());
        assertTrue(((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).getDestination().getPath()
                .endsWith("/Pictures/EvnoLorBackgrounds/animal2.png"));
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        controller.pause().resume();
        // Counting toasts first lets the check below prove the completion broadcast, sent after a
        // pause and resume, shows exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, detail.mDownloadReference));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Downloading Successfully Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // Earlier started intents are cleared, so the next one read is the chooser from this
        // click.
        shadowOf(detail).clearNextStartedActivities();
        // The file is now downloaded, so the lock-screen button offers a "Set as:" chooser
        // wrapping an ATTACH_DATA intent with a content URI, and it enqueues no second download.
        detail.findViewById(R.id.btnLockScreen).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content", attach.getData().getScheme());
        assertTrue(attach.getData().getPath().endsWith("/Pictures/EvnoLorBackgrounds/animal2.png"));
        assertEquals(1, downloads.getRequestCount());

        ShadowWallpaperManager wallpaper = shadowOf(WallpaperManager.getInstance(app));
        detail.findViewById(R.id.btnHomeScreen).performClick();
        // Setting the home screen fetches the image off the main thread, so the test waits for the
        // system wallpaper bitmap to appear.
        Waits.until(() -> wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(320, wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        // With the server stopped, the next home-screen click fails with an "Error" toast, and the
        // wallpaper set earlier stays in place.
        server.stop();
        detail.findViewById(R.id.btnHomeScreen).performClick();
        Waits.until(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));

        // A detail screen built without an intent enqueues nothing on the lock-screen click, so
        // the count stays 1.
        Robolectric.buildActivity(ActivityDetail.class).setup().get().findViewById(R.id.btnLockScreen).performClick();
        assertEquals(1, downloads.getRequestCount());
    }

    private OnlineBackgrounds loadedOnlineBackgrounds() throws InterruptedException {
        OnlineBackgrounds online = Robolectric.buildActivity(OnlineBackgrounds.class).setup().get();
        GridView grid = online.findViewById(R.id.gridView);
        Waits.until(() -> grid.getChildCount() == 3);
        return online;
    }

    @Test
    public void onlineBackgroundsListTheBackgroundsAndOpenThePager() throws Exception {
        OnlineBackgrounds online = loadedOnlineBackgrounds();
        // loadImageURL is a static list filled from the listing in name order.
        assertEquals(Arrays.asList(BACKGROUNDS + "animal1.png", BACKGROUNDS + "animal2.png", BACKGROUNDS + "animal3.png"), OnlineBackgrounds.loadImageURL);
        tap(online.findViewById(R.id.gridView), 2);
        Intent intent = shadowOf(online).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The pager intent carries the tapped position under EXTRA_IMAGE.
        assertEquals(2, intent.getIntExtra(ImageDetailActivity.EXTRA_IMAGE, -1));
    }

    @Test
    public void offlineOnlineBackgroundsToast() throws Exception {
        server.stop();
        // loadImageURL is static, so it is emptied here to keep URLs from another test out of this
        // run.
        OnlineBackgrounds.loadImageURL.clear();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(OnlineBackgrounds.class).setup();
        Waits.until(() -> "No Network Connection Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pagerFavouritesPersistAndItsButtonsSetAndDownload() throws Exception {
        OnlineBackgrounds online = loadedOnlineBackgrounds();
        tap(online.findViewById(R.id.gridView), 1);
        ImageDetailActivity pager = Robolectric.buildActivity(ImageDetailActivity.class, shadowOf(online).getNextStartedActivity()).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        // Waits until the pager has built three pages and the ones at positions 1 and 2 show real
        // images.
        Waits.until(() -> viewPager.getChildCount() == 3 && loaded((ImageView) viewPager.getChildAt(1)) && loaded((ImageView) viewPager.getChildAt(2)));

        String shown = BACKGROUNDS + "animal2.png";
        // The favourite action is a menu item, so it is looked up through the window's decor view
        // rather than the content view.
        View favourite = pager.getWindow().getDecorView().findViewById(R.id.action_favourite);
        assertTrue(favourite.isShown());
        favourite.performClick();
        assertEquals("Added to Favourite List", ShadowToast.getTextOfLatestToast());
        TinyDB db = new TinyDB(pager);
        assertEquals(Collections.singletonList(shown), db.getListString("FavPostsImagesList"));
        // Each favourite stores its URL, the category "-2" and the subcategory "NewPosts" in three
        // parallel TinyDB lists.
        assertEquals(Collections.singletonList("-2"), db.getListString("FavPostsCategoryNameList"));
        assertEquals(Collections.singletonList("NewPosts"), db.getListString("FavPostsSubCategoryNameList"));
        // A second press of the same action removes the entry from all three lists and from
        // Constant.favouritePostSubCategoryName.
        shadowOf(pager).clickMenuItem(R.id.action_favourite);
        assertEquals("Removed from Favourite List", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), db.getListString("FavPostsImagesList"));
        assertEquals(Collections.emptyList(), db.getListString("FavPostsCategoryNameList"));
        assertEquals(Collections.emptyList(), Constant.favouritePostSubCategoryName);

        View image = viewPager.getChildAt(1);
        // Each tap on the image toggles the pager's system UI between low profile and 0.
        image.performClick();
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, viewPager.getSystemUiVisibility());
        image.performClick();
        assertEquals(0, viewPager.getSystemUiVisibility());

        ShadowDownloadManager downloads = Shadow.extract(app.getSystemService(Context.DOWNLOAD_SERVICE));
        pager.findViewById(R.id.btnLockScreen).performClick();
        Waits.until(() -> downloads.getRequestCount() == 1);
        // The pager saves into a different Pictures subfolder than ActivityDetail, which uses
        // EvnoLorBackgrounds.
        assertTrue(((ShadowDownloadManager.ShadowRequest) Shadow.extract(downloads.getRequest(pager.mDownloadReference)))
                .getDestination().getPath().endsWith("/Pictures/DownloadWallpapers/animal2.png"));

        viewPager.setCurrentItem(2);
        // Idling lets the page change settle, so the home-screen button acts on page 2.
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.btnHomeScreen).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The pixel is compared at the same relative point, half the width and a quarter of the
        // height, so a scaled bitmap still matches. This proves that animal3, the page on screen,
        // was the one set.
        assertEquals(BitmapFactory.decodeFile("stubs/images/animal3.png").getPixel(160, 40), set.getPixel(set.getWidth() / 2, set.getHeight() / 4));

        // Without a start index the first image is the one on screen.
        shadowOf(Robolectric.buildActivity(ImageDetailActivity.class).setup().get()).clickMenuItem(R.id.action_favourite);
        assertEquals(Collections.singletonList(BACKGROUNDS + "animal1.png"), Constant.favouritePosts);
    }

    @Test
    public void aRefreshSwapsTheListOnTheMainThreadAndTheGridFollowsNewDataAndHeight() throws Exception {
        // Restarts the server on a temporary folder with only two images, so a third can be added
        // before the refresh.
        server.stop();
        File folder = Files.createTempDirectory("images").toFile();
        Files.copy(new File("stubs/images/animal1.png").toPath(), new File(folder, "animal1.png").toPath());
        Files.copy(new File("stubs/images/animal2.png").toPath(), new File(folder, "animal2.png").toPath());
        server = new WebServer(folder).useAsProxy();
        OnlineBackgrounds online = Robolectric.buildActivity(OnlineBackgrounds.class).setup().get();
        GridView grid = online.findViewById(R.id.gridView);
        Waits.until(() -> grid.getChildCount() == 2);

        Files.copy(new File("stubs/images/animal3.png").toPath(), new File(folder, "animal3.png").toPath());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(online.findViewById(R.id.swiperefresh), "mListener")).onRefresh();
        // The fetch ends on its own thread; the grid's list changes only when the main thread runs.
        Thread.sleep(1000);
        // The count is still 2 after the sleep, which shows the fetch thread didn't change the
        // list itself.
        assertEquals(2, OnlineBackgrounds.loadImageURL.size());
        Waits.until(() -> grid.getChildCount() == 3);

        GridAdapter adapter = (GridAdapter) grid.getAdapter();
        // The new item height applies to cells built after setGridData, so the single remaining
        // cell is 50 high.
        adapter.setItemHeight(50);
        adapter.setGridData(new ArrayList<>(OnlineBackgrounds.loadImageURL.subList(0, 1)));
        Waits.until(() -> grid.getChildCount() == 1);
        assertEquals(50, grid.getChildAt(0).findViewById(R.id.grid_item_image).getLayoutParams().height);
    }

    @Test
    public void fetchedImagesAreSampledDownKeptOnDiskAndNotLoadedWhileExiting() throws Exception {
        // Both fetchers share these cache parameters, so the second finds on disk what the first
        // fetched.
        ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(app, "images");
        // The fetcher is created with 100 as its size. The width of 160 checked below is what the
        // test treats as the sampled-down result.
        ImageFetcher fetcher = new ImageFetcher(app, 100);
        fetcher.addImageCache(null, params);
        ImageView first = new ImageView(app);
        fetcher.loadImage(WALLPAPERS + "animal1.png", first);
        Waits.until(() -> first.getDrawable() != null);
        assertEquals(160, first.getDrawable().getIntrinsicWidth());

        // With the server stopped, the second fetcher can get the image only from the disk cache.
        server.stop();
        ImageFetcher again = new ImageFetcher(app, 100);
        again.addImageCache(null, params);
        again.setExitTasksEarly(true);
        ImageView second = new ImageView(app);
        again.loadImage(WALLPAPERS + "animal1.png", second);
        // Idling, sleeping and idling again gives any background load time to finish and post back
        // before the check that nothing was shown while exiting early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.getDrawable());
        again.setExitTasksEarly(false);
        // Once exiting early is switched off, the same load succeeds from the disk cache alone.
        again.loadImage(WALLPAPERS + "animal1.png", second);
        Waits.until(() -> second.getDrawable() != null);
    }
}
