package evnolor.com.evnolor.util;

/**
 * Shows queued dialogs one after another. Nothing queues a dialog yet, so start() has none to show.
 */
public class DialogSequencer {

    public void start() {
    }
}
