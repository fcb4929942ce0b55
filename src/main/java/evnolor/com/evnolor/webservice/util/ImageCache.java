package evnolor.com.evnolor.webservice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps decoded bitmaps in memory, within a share of the heap, and the downloaded image files in a
 * folder under the cache dir.
 */
public class ImageCache {
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private final LruCache<String, Bitmap> mMemoryCache;
    private File mDiskCacheDir;

    public ImageCache(ImageCacheParams cacheParams) {
        mMemoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
        mDiskCacheDir = cacheParams.diskCacheDir;
        mDiskCacheDir.mkdirs();
    }

    public Bitmap getBitmapFromMemCache(String url) {
        return mMemoryCache.get(url);
    }

    public void addBitmapToMemCache(String url, Bitmap bitmap) {
        mMemoryCache.put(url, bitmap);
    }

    /** The file that holds the url's download, or null once the disk cache is closed. */
    public synchronized File getDiskCacheFile(String url) {
        return mDiskCacheDir == null ? null : new File(mDiskCacheDir, Integer.toHexString(url.hashCode()));
    }

    /** Deletes the oldest files until the disk cache fits its size. */
    public synchronized void flush() {
        File[] files = mDiskCacheDir == null ? null : mDiskCacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        for (File file : files) {
            size += file.length();
            if (size > DISK_CACHE_SIZE) {
                file.delete();
            }
        }
    }

    /** Flushes the disk cache and stops using it. */
    public synchronized void close() {
        flush();
        mDiskCacheDir = null;
    }

    public static class ImageCacheParams {
        public File diskCacheDir;
        /** In kilobytes. */
        public int memCacheSize = 5 * 1024;

        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
            diskCacheDir = new File(context.getCacheDir(), diskCacheDirectoryName);
        }

        /** Sizes the memory cache to this share (0.01 to 0.8) of the heap. */
        public void setMemCacheSizePercent(float percent) {
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }
}
