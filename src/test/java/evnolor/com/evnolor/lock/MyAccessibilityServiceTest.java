/*
 * Checks, under Robolectric, how MyAccessibilityService reacts to accessibility events. Each event
 * is handed straight to onAccessibilityEvent, and the test then reads the static packageName and
 * the latest toast. The event source's package replaces packageName, and an event without a source
 * leaves it as it was. Only notification-state events show a toast.
 */
package evnolor.com.evnolor.lock;

import static org.junit.Assert.assertEquals;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAccessibilityServiceTest {

    /**
     * Every event carries package "com.example.mail" and item count 3, so the expected toast text
     * is fixed. A source node is attached through Robolectric's record shadow only when
     * sourcePackage is non-null, which lets a test send a sourceless event.
     */
    private static AccessibilityEvent event(int type, String sourcePackage) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName("com.example.mail");
        event.setItemCount(3);
        if (sourcePackage != null) {
            AccessibilityNodeInfo source = AccessibilityNodeInfo.obtain();
            source.setPackageName(sourcePackage);
            ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(source);
        }
        return event;
    }

    @Test
    public void keepsTheLastSourcePackageAndToastsNotifications() {
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.example.browser"));
        assertEquals("com.example.browser", MyAccessibilityService.packageName);
        // A click event changes packageName but shows no toast, so the latest toast is still null.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The source is null here, so packageName keeps "com.example.browser". The toast joins the
        // event's package and its item count with a newline: "com.example.mail" + "\n" + 3.
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, null));
        assertEquals("com.example.browser", MyAccessibilityService.packageName);
        assertEquals("com.example.mail\n3", ShadowToast.getTextOfLatestToast());

        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, "com.example.mail"));
        // Once a source is attached, packageName follows it.
        assertEquals("com.example.mail", MyAccessibilityService.packageName);
        assertEquals("com.example.mail\n3", ShadowToast.getTextOfLatestToast());
    }
}
