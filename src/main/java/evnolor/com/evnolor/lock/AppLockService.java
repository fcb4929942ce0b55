package evnolor.com.evnolor.lock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app lock's background service; only LockDesignsActivity.toggleService starts or stops it.
 */
public class AppLockService extends Service {
    private static boolean sRunning;

    public static boolean isRunning(Context context) {
        return sRunning;
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, AppLockService.class));
    }

    /** Starts the service when it is stopped and stops it when it runs; returns whether it now runs. */
    public static boolean toggle(Context context) {
        if (isRunning(context)) {
            stop(context);
            return false;
        }
        context.startService(new Intent(context, AppLockService.class));
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning = true;
    }

    @Override
    public void onDestroy() {
        sRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
