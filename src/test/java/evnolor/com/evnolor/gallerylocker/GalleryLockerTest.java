/*
 * Robolectric tests of the gallery locker screens, working on empty files that file() creates
 * under external storage. They follow the launch path from the splash and disclosure screens to
 * the menu, its per-type dialogs, and the two galleries. One gallery is the device files of a
 * type, kept in the static MainActivityGalleryLocker.type and pathlist. The other is the locker's
 * hidden files under .GalleryLocker/<type>, shown by TattoGallery. Both open ImageDetail, whose
 * delete and share are checked along with how each caller reloads from the result.
 */
package evnolor.com.evnolor.gallerylocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.lock.LockDesignsActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryLockerTest {
    private final File root = Environment.getExternalStorageDirectory();

    /**
     * Creates the parent folders and an empty file, and returns it; an existing file is left as it
     * is. Listing only looks at paths and extensions, so no content is needed.
     */
    private File file(String path) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private static String started(Activity activity) {
        // Pops the next started activity, so repeated calls read starts in order. It throws
        // NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void disclosureOpensOnEachLaunchUntilNever() {
        assertEquals(DisclosureGalleryLocker.class.getName(), started(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        DisclosureGalleryLocker disclosure = Robolectric.buildActivity(DisclosureGalleryLocker.class).setup().get();
        disclosure.findViewById(R.id.btnOk).performClick();
        assertTrue(disclosure.isFinishing());
        // After OK, a fresh splash still opens the disclosure.
        assertEquals(DisclosureGalleryLocker.class.getName(), started(Robolectric.buildActivity(SplashActivity.class).setup().get()));

        disclosure = Robolectric.buildActivity(DisclosureGalleryLocker.class).setup().get();
        disclosure.findViewById(R.id.btnNever).performClick();
        assertTrue(disclosure.isFinishing());
        // After Never, a fresh splash starts nothing at all.
        assertNull(shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void startOpensTheMenuAndLockOpensTheThemes() {
        Preferences.setShow(RuntimeEnvironment.getApplication(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.lockbtn).performClick();
        // The lock button starts the lock designs without finishing the splash; only Start
        // finishes it. The started() calls pop these two starts in that order.
        assertEquals(LockDesignsActivity.class.getName(), started(splash));
        splash.findViewById(R.id.btnStart).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MenuActivity.class.getName(), started(splash));
    }

    @Test
    public void eachMenuDialogOpensTheLockerAndTheDeviceFilesOfItsType() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        int[] buttons = {R.id.btnImage, R.id.btnVideo, R.id.btnAudio};
        String[] lockerTypes = {"image", "video", "audio"};
        // Device types differ from locker types for images only: button 0 sends "image" to the
        // locker but sets "images" for the device list.
        String[] deviceTypes = {"images", "video", "audio"};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btnFeature).performClick();
            // The feature button must dismiss the dialog before the same button can open a fresh
            // one for the add check.
            assertFalse(dialog.isShowing());
            Intent locker = shadowOf(menu).getNextStartedActivity();
            assertEquals(TattoGallery.class.getName(), locker.getComponent().getClassName());
            assertEquals(lockerTypes[i], locker.getStringExtra("type"));

            menu.findViewById(buttons[i]).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).performClick();
            assertEquals(MainActivityGalleryLocker.class.getName(), started(menu));
            assertEquals(deviceTypes[i], MainActivityGalleryLocker.type);
        }
    }

    @Test
    public void deviceFilesOfTheTypeAreListedOpenedDeletedAndHidden() throws IOException {
        // Only a and b should list as images: the extension check ignores case (b.PNG), the mp4
        // has the wrong type, and .thumbnails and the locker's own hidden folder are skipped.
        File a = file("DCIM/a.jpg");
        File b = file("Pictures/b.PNG");
        file("Movies/c.mp4");
        file(".thumbnails/d.jpg");
        file(".GalleryLocker/image/a.jpg");
        MainActivityGalleryLocker.type = "images";
        MainActivityGalleryLocker gallery = Robolectric.buildActivity(MainActivityGalleryLocker.class).setup().get();
        // Sets are compared because the listing order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())), new HashSet<>(MainActivityGalleryLocker.pathlist));

        GridView grid = gallery.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        int index = MainActivityGalleryLocker.pathlist.indexOf(a.getPath());
        // The position of a is looked up, since the grid order follows pathlist.
        grid.performItemClick(null, index, index);
        Intent open = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(ImageDetail.class.getName(), open.getComponent().getClassName());
        // The ImgUrl extra carries the list position as an int, which ImageDetail reads back
        // through the static pathlist.
        assertEquals(index, open.getIntExtra("ImgUrl", -1));
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, open).setup().get();
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1 - index);
        detail.findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog button before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.exists());
        // Handing the detail's result code back makes the gallery rebuild pathlist without b.
        shadowOf(gallery).receiveResult(open, shadowOf(detail).getResultCode(), null);
        assertEquals(Arrays.asList(a.getPath()), MainActivityGalleryLocker.pathlist);

        // A long press on position 0, the only item left (a), moves it into the hidden image
        // folder.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertFalse(a.exists());
        // The hidden folder now holds two entries, so the moved a.jpg did not replace the a.jpg
        // already there.
        assertEquals(2, new File(root, ".GalleryLocker/image").list().length);
        assertEquals(0, MainActivityGalleryLocker.pathlist.size());
        assertEquals(0, grid.getAdapter().getCount());
    }

    /** Opens the locker's list of "type" and taps its first file. */
    private TattoGallery openLocker(String type) {
        // It taps position 0, so the type folder must hold at least one file; the tap starts
        // ImageDetail for a result that callers read.
        TattoGallery locker = Robolectric.buildActivity(TattoGallery.class, new Intent().putExtra("type", type)).setup().get();
        ((GridView) locker.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        return locker;
    }

    @Test
    public void lockerListsItsHiddenFilesAndOpensThem() throws IOException {
        File hidden = file(".GalleryLocker/video/clip.mp4");
        file(".GalleryLocker/image/photo.jpg");
        TattoGallery locker = openLocker("video");
        // Only the video folder is listed; the photo in the image folder is not counted.
        assertEquals(1, ((GridView) locker.findViewById(R.id.gridView)).getAdapter().getCount());
        Intent detail = shadowOf(locker).getNextStartedActivityForResult().intent;
        assertEquals(ImageDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(hidden.getPath(), detail.getStringExtra("path"));
        // The detail gets the tapped path, the whole folder list as "photo", and its position in
        // "pos".
        assertEquals(Arrays.asList(hidden.getPath()), detail.getStringArrayListExtra("photo"));
        assertEquals(0, detail.getIntExtra("pos", -1));
    }

    @Test
    public void deleteWithYesRemovesTheFileAndTheCallerReloads() throws IOException {
        file(".GalleryLocker/image/1.jpg");
        file(".GalleryLocker/image/2.jpg");
        TattoGallery locker = openLocker("image");
        Intent open = shadowOf(locker).getNextStartedActivityForResult().intent;
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, open).setup().get();
        android.support.v4.view.ViewPager pager = detail.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // Moving to item 1 makes the delete act on the second entry of the "photo" list.
        pager.setCurrentItem(1);

        detail.findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the shown file is removed; the first entry survives.
        assertTrue(new File(open.getStringArrayListExtra("photo").get(0)).exists());
        assertFalse(new File(open.getStringArrayListExtra("photo").get(1)).exists());
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // RESULT_OK makes the locker reload its folder, which drops the count from 2 to 1.
        shadowOf(locker).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(1, ((GridView) locker.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void cancelKeepsTheFileAndAFailedDeleteToastsError() throws IOException {
        File a = file("Music/a.mp3");
        MainActivityGalleryLocker.type = "audio";
        // The device gallery is built only to fill the static pathlist with a.mp3, which the
        // detail opened with position 0 reads back.
        Robolectric.buildActivity(MainActivityGalleryLocker.class).setup();
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, new Intent().putExtra("ImgUrl", 0)).setup().get();

        detail.findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.exists());
        assertFalse(detail.isFinishing());

        // Deleting the file first makes the confirmed delete fail, which must show "Error" and
        // keep the screen open.
        a.delete();
        detail.findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void shareSendsTheFileOnlyWhenOnline() throws IOException {
        File a = file(".GalleryLocker/image/a.jpg");
        TattoGallery locker = openLocker("image");
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, shadowOf(locker).getNextStartedActivityForResult().intent).setup().get();
        // Drops any starts from setup so the next pop is the share itself.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Opening the stream proves that the content Uri resolves to the file; it would throw
        // otherwise.
        detail.getContentResolver().openInputStream(stream).close();

        // With no active network, share must start nothing and only toast.
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detail.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("No Network Connection", ShadowToast.getTextOfLatestToast());
    }
}
