package evnolor.com.evnolor.webservice.util;

/**
 * The webservice screens' background task; the platform's AsyncTask does the work.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
