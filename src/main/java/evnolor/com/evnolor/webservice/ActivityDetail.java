/*
 * Shows one background image picked by its index in the shared BackgroundsFetch list and offers
 * two ways to use it. The home-screen button streams the image URL straight into WallpaperManager
 * on a worker thread. The lock-screen button works in two taps. The first tap shows a progress
 * dialog and runs the Download task, which builds a MyFile on a background thread and then queues
 * a DownloadManager request. The receiver registered in onResume closes that dialog when the
 * download with the saved id finishes. A later tap builds a FileProvider URI from the saved file
 * name and opens a "Set as:" chooser.
 */
package evnolor.com.evnolor.webservice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.webservice.downloader.FileBuilder;
import evnolor.com.evnolor.webservice.downloader.FileDirector;
import evnolor.com.evnolor.webservice.downloader.MyFile;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ActivityDetail extends AppCompatActivity {
    /**
     * Is -1 when the intent carries no "imageIndex"; then no image is loaded and url stays null.
     */
    private int imageIndex;
    ImageView mainImageView;
    String url;
    ProgressDialog progressDialog;
    private DownloadManager dm;
    /**
     * The id that enqueue returned for this screen's download; the receiver ignores completion
     * broadcasts for any other id.
     */
    long mDownloadReference;
    BroadcastReceiver receiverDownloadComplete;
    /**
     * Set only in Download.onPostExecute; until then the lock-screen button cannot build a share
     * URI.
     */
    String filename;
    ImageView btnHomeScreen , btnLockScreen;
    Uri shareimageUri;
    /**
     * Turns true on the first lock-screen tap that starts a download, so later taps open the
     * chooser and never start a second download.
     */
    boolean set =false;

   Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        imageIndex = getIntent().getIntExtra("imageIndex", -1);
        mainImageView = (ImageView) findViewById(R.id.imageView);
        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (imageIndex != -1) {
            // The index must be in range for BackgroundsFetch.imageObjects, which another screen
            // fills; an out-of-range index throws here.
            url = BackgroundsFetch.imageObjects.get(imageIndex).getImageUrl();

            Glide.with(this)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.error)
                    .into(mainImageView); // Display with Glide
        }

        btnHomeScreen = (ImageView) findViewById(R.id.btnHomeScreen);
        btnLockScreen = (ImageView) findViewById(R.id.btnLockScreen);


        btnLockScreen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The path is rebuilt from the same folder and name that onPostExecute gave the
                // download request, so both point to one file.
                if (filename  != null) 
                {
                    // The app that sets it reads the copy through this app's FileProvider.
                    shareimageUri = FileProvider.getUriForFile(ActivityDetail.this, getPackageName() + ".fileprovider", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/EvnoLorBackgrounds/" + filename));
                }

                // On the first tap, for example, set is false and url is non-empty, so this branch
                // runs and the else branch is skipped until a later tap.
                if(url != null && !url.isEmpty() && !set)
                {
                    // show downloading dialog
                    progressDialog = new ProgressDialog(ActivityDetail.this);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMessage("Downloading..");
                    progressDialog.show();



                    // The task receives the URL as params[0] in doInBackground.
                    new Download(ActivityDetail.this).execute(url);

                    set= true;
                }
                else if (set && shareimageUri != null) {

                    Intent inter = new Intent();
                    inter.setAction(Intent.ACTION_ATTACH_DATA);

                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.setDataAndType(shareimageUri, "image/*");
                    inter.setDataAndType(shareimageUri, "image/*");

                    // Without this grant, the app chosen to set the image could not read the
                    // content URI from this app's FileProvider.
                    inter.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Intent viewInt = Intent.createChooser(inter, "Set as:");
                    Intent view = Intent.createChooser(viewIntent, "Open in...");
                    view.putExtra(Intent.EXTRA_INITIAL_INTENTS,new Intent[]{viewInt});

                    startActivity(Intent.createChooser(inter, "Set as:"));
                }

            }
        });


        btnHomeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mainImageView.setDrawingCacheEnabled(true);

                // The network stream is read on its own thread, since the main thread may not.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WallpaperManager  wpm = WallpaperManager.getInstance(ActivityDetail.this);

                        // The stream is opened before clear(), so if opening the URL throws, the
                        // wallpaper is kept.
                        try (InputStream ins = new URL(url).openStream()) {
                            // clear() resets the wallpaper to the system default, and setStream
                            // then decodes the stream as the new one; try-with-resources closes
                            // the stream afterwards.
                            wpm.clear();

                            wpm.setStream(ins);

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Toasts must be shown from the UI thread, not from this worker
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityDetail.this, "Error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        });

    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo gives null then;
     * true while connected or still connecting.
     */
    private boolean isconnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo innfo = cm.getActiveNetworkInfo();
        return innfo != null && innfo.isConnectedOrConnecting();
    }

    /**
     * True only when external storage is mounted for reading and writing.
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public void onClickedd(View view) {
    }

    /**
     * Asks for confirmation. On "Yes" it deletes the local file at url's path and finishes with
     * RESULT_OK, or shows "Error" if the delete returns false.
     */
    private void deleted() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("remove");

        builder.setMessage("Removed");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

                File fileDel = new File(Uri.parse(url).getPath());

                if (fileDel.delete()) {
                    setResult(RESULT_OK);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();

                }

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });
        Dialog dialog = builder.create();

        dialog.show();
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the named package is absent, so the
     * result is true only if that call returns.
     */
    private boolean checkFbInstalled()
    {
        boolean app_installed = false;
        try {
            PackageManager pm = getPackageManager();
            pm.getApplicationInfo("com.facebook.katana", 0);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onResume() {
        // A new receiver is created and registered on every resume; onPause unregisters it.
        receiverDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Defaults to -1 when the extra is missing, which never matches an id that enqueue
                // returned.
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                // The system sends this broadcast for every download, so other apps' downloads are
                // filtered out here.
                if (mDownloadReference == reference) {

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(reference);
                    Cursor c = dm.query(query);
                    // Assumes the query returns a row for this id.
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    int columnReason = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                    c.getString(columnReason);
                    columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                    c.getInt(columnReason);
                    c.close();
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            break;
                        case DownloadManager.STATUS_PENDING:
                            Toast.makeText(ActivityDetail.this, "Downloading image...please wait", Toast.LENGTH_SHORT).show();
                            break;

                        // The dialog closes only on success or failure; the paused, running and
                        // pending cases leave it showing.
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // progressDialog was created by the lock-screen tap that started this
                            // download, so it is set whenever a matching id arrives.
                            progressDialog.dismiss();
                            Toast.makeText(ActivityDetail.this, "Downloading Successfully Completed", Toast.LENGTH_SHORT).show();
                            break;

                        case DownloadManager.STATUS_FAILED:
                            progressDialog.dismiss();
                            Toast.makeText(ActivityDetail.this, "Downloading_Failed", Toast.LENGTH_SHORT).show();
                            break;

                    }
                }
            }
        };
        // Registered on every resume and removed in onPause, so completions that happen while the
        // screen is paused are not received here.
        registerReceiver(receiverDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on onResume having run first.
        unregisterReceiver(receiverDownloadComplete);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver)
    {
        super.unregisterReceiver(receiver);

    }

    /**
     * doInBackground runs off the main thread to build the file description. onPostExecute runs on
     * the UI thread, where it queues the actual download and stores its id and name.
     */
    private class Download extends AsyncTask<String, Void, MyFile>
    {
        Context context;
        public Download(Context context)
        {
            this.context = context;
        }

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected MyFile doInBackground(String... params)
        {
            String url = params[0];
            Log.d("URL", "General FIle");
            // The result is read from the builder after a FileDirector has been constructed around
            // it; the director itself is not kept.
            FileBuilder builder = new GeneralFileBuilder(url);
            new FileDirector(builder);
            return builder.getFile();
        }

        @Override
        protected void onPostExecute(MyFile f)
        {
            Toast.makeText(ActivityDetail.this, "Downloading image...please wait", Toast.LENGTH_LONG).show();

            // The download source is the URL held by the built MyFile, not the activity's url
            // field.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(f.getUrl()));
            request.setDescription("File is Downloading by Downloader");
            // The copy goes to the "EvnoLorBackgrounds" folder of the public Pictures folder, the
            // same folder the lock-screen button builds its path from; since Android 10 only a
            // standard public folder may be named here.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "EvnoLorBackgrounds/" + f.getName());
            // Saved so the next lock-screen tap can rebuild the same path for the FileProvider
            // URI.
            filename = f.getName();
            request.setVisibleInDownloadsUi(true);

            // Lets the media scanner index the saved image so galleries can list it.
            request.allowScanningByMediaScanner();

            // enqueue returns the id the completion receiver compares against; the download runs
            // in the system's download service, not in this task.
            mDownloadReference = dm.enqueue(request);
            super.onPostExecute(f);
        }
    }
}
