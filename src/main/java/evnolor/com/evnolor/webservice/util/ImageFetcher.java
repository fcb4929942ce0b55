/*
 * Loads images from URLs into ImageViews and decodes them on a background thread, scaled down by a
 * power of two to about mImageSize. The ImageCache must be attached with addImageCache before
 * loadImage, flushCache or closeCache is called. loadImage checks the memory cache first, and on a
 * miss it tags the view with the url and starts an AsyncTask. That task's decode step reads the
 * disk cache file or downloads into it (or into a temporary file), decodes it, and puts the result
 * in the memory cache. setExitTasksEarly and the view tag decide whether a finished load still
 * reaches its view.
 */
package evnolor.com.evnolor.webservice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images from the web into ImageViews off the main thread, decoded down to about the size
 * given, through an ImageCache.
 */
public class ImageFetcher {
    private final Context mContext;
    private final int mImageSize;
    private ImageCache mImageCache;
    private boolean mFadeInBitmap = true;
    /**
     * Volatile because it is written on the calling thread and read inside doInBackground on a
     * pool thread.
     */
    private volatile boolean mExitTasksEarly = false;

    public ImageFetcher(Context context, int imageSize) {
        mContext = context;
        mImageSize = imageSize;
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        mImageCache = new ImageCache(cacheParams);
    }

    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }

    /** While set, pending loads are skipped. */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
    }

    public void flushCache() {
        mImageCache.flush();
    }

    public void closeCache() {
        mImageCache.close();
    }

    public void loadImage(final String url, final ImageView imageView) {
        // On a memory hit the bitmap is set right away on the calling thread, with no tag, task or
        // fade.
        Bitmap cached = mImageCache.getBitmapFromMemCache(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // The tag records the url this view wants last, so onPostExecute can tell if the view was
        // given another url since.
        imageView.setTag(url);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                if (mExitTasksEarly) {
                    return null;
                }
                Bitmap bitmap = decode(url);
                if (bitmap != null) {
                    // Only successful decodes are cached; a null from a failed download or decode
                    // leaves the view as it was.
                    mImageCache.addBitmapToMemCache(url, bitmap);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A view that was given another url since keeps that one.
                if (bitmap == null || mExitTasksEarly || !url.equals(imageView.getTag())) {
                    return;
                }
                imageView.setImageBitmap(bitmap);
                // Starting from fully transparent and animating to 1 fades the new bitmap in; with
                // fade off it appears at once.
                if (mFadeInBitmap) {
                    imageView.setAlpha(0f);
                    imageView.animate().alpha(1f);
                }
            }
        }.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Downloads the url unless the disk cache has it, then decodes it sampled down to the size. */
    private Bitmap decode(String url) {
        try {
            File file = mImageCache.getDiskCacheFile(url);
            // A non-null disk cache file is kept and reused; otherwise a temporary file in the app
            // cache dir is used for this call and deleted once decoded.
            boolean keep = file != null;
            if (!keep) {
                file = File.createTempFile("image", null, mContext.getCacheDir());
            }
            // A kept file is downloaded only when missing, and a temporary file is always
            // downloaded.
            if (!keep || !file.exists()) {
                download(url, file);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight, so no pixels
            // are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            options.inSampleSize = 1;
            // The sample size doubles while both sides would still be at least mImageSize after
            // another halving. Example: for 1000x800 with size 200, 2 gives 500x400, 4 gives
            // 250x200, and 8 would give 125x100, so it stops at 4.
            while (options.outWidth / (options.inSampleSize * 2) >= mImageSize
                    && options.outHeight / (options.inSampleSize * 2) >= mImageSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (!keep) {
                file.delete();
            }
            return bitmap;
        } catch (IOException e) {
            Log.e("ImageFetcher", "Error loading " + url + ": " + e);
            return null;
        }
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Removes the partial file so a later decode does not find a truncated disk cache
            // entry that still exists.
            file.delete();
            throw e;
        } finally {
            out.close();
            in.close();
            conn.disconnect();
        }
    }
}
