/*
 * Keeps the package name of the source node from each accessibility event in the static
 * packageName field, where other code can read the latest app seen. For notification-state events
 * it also shows a long toast with the event's package and item count. Any exception raised while
 * handling an event is printed and swallowed, so one bad event does not end event delivery.
 */
package evnolor.com.evnolor.lock;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

public class MyAccessibilityService extends AccessibilityService {
    /**
     * Static and shared across the process. It stays null until the first event whose source node
     * reports a package.
     */
    public static String packageName=null;
    private boolean isInit;
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d("MyAccessibilityService", "onAccessibilityEvent");
        try{
            AccessibilityNodeInfo source = event.getSource();
            // Events with no source node leave packageName at its previous value.
            if (source != null)
            {
                 Log.i("Event", event.toString());
                 Log.i("Source", source.toString());
                if(source.getPackageName()!=null)
                {
                   packageName= source.getPackageName().toString();
                    }
            }
                // Checked whether or not a source node was found above.
                if(event.getEventType()==AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)
                {
                    // String.valueOf yields the text "null" when the event carries no package
                    // name.
                    String packagename = String.valueOf(event.getPackageName());
                    Toast.makeText(this,packagename+"\n"+event.getItemCount(),Toast.LENGTH_LONG).show();
                }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * No work is stopped here, because the service holds no ongoing task.
     */
    @Override
    public void onInterrupt() {
    }
}
