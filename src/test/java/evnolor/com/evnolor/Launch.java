package evnolor.com.evnolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import evnolor.com.evnolor.stubs.WebServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the activity that launch.activity names under Robolectric, with the string extras of
 * launch.extras ("key=value,..."), then taps the views of launch.steps ("id" or "id:position" of a
 * list, ...) in turn, following each screen, dialog or lock view that they open. It prints the texts
 * of the last one and writes a PNG of it under target/. The stubs/ server stands in for the web, and
 * the pictures of stubs/images lie in the device's Pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        JUnitCore.main(Launch.class.getName());
    }

    @Test
    public void launch() throws Exception {
        // The native graphics look up their Java classes once; done here, no loader thread can race it.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        WebServer server = new WebServer(new File("stubs/images")).useAsProxy();
        // As on a device, the public folders lie in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        for (File image : new File("stubs/images").listFiles()) {
            Files.copy(image.toPath(), new File(pictures, image.getName()).toPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("launch.activity")));
        for (String extra : System.getProperty("launch.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = start(intent);
        for (String step : System.getProperty("launch.steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            String[] parts = step.split(":");
            View view = Waits.topWindow().findViewById(activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
            if (parts.length > 1) {
                AdapterView<?> list = (AdapterView<?>) view;
                int position = Integer.parseInt(parts[1]);
                list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
            idle(10);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            } else if (next != null) {
                // A chooser or another app's screen, shown as the intent that it is given.
                Intent sent = next.hasExtra(Intent.EXTRA_INTENT) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                System.out.println("Sent: " + sent + " " + sent.getExtras());
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
                idle(10);
            }
        }
        View top = Waits.topWindow();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        printTexts(top);
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("Started: " + next.getComponent().getClassName());
        }
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        // Cross-fades start on a first draw and end on a later one.
        top.draw(new Canvas(bitmap));
        idle(10);
        top.draw(new Canvas(bitmap));
        File png = new File("target/" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        server.stop();
    }

    private static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // The wallpaper screens load after a delay and from background threads.
        idle(100);
        return activity;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
