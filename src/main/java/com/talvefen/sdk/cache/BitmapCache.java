/*
 * Two-level bitmap cache for Volley's ImageLoader. Lookups try an in-memory LruCache sized by
 * bitmap bytes, then fall back to files on disk. Stores go to each level that does not already
 * hold the key. One process-wide instance is created lazily by either getInstance overload, and
 * whichever call runs first fixes the configuration. Either level may be absent, and every method
 * checks for null before using it.
 */
package com.talvefen.sdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * Cache implementation that uses the LruCache class to memory cache members and
 * the DiskBitmapCache class to disk cache members.
 * 
 */
public class BitmapCache implements ImageLoader.ImageCache {
    /**
     * Byte budget compared against summed bitmap byte counts in MemoryCache: 5 * 1024 * 1024 =
     * 5242880.
     */
    private static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 5; // 5MB
    /**
     * Also the free space DiskBitmapCache.open demands: with 10485760 the volume needs more than
     * 10 MB usable or the disk level is not created.
     */
    private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB
    private static final int DEFAULT_COMPRESS_QUALITY = 70;
    private static final boolean DEFAULT_MEM_CACHE_ENABLED = true;
    private static final boolean DEFAULT_DISK_CACHE_ENABLED = true;
    /**
     * When true, initCaches deletes the directory's cache files right after opening it, so images
     * from earlier runs are not reused.
     */
    private static final boolean DEFAULT_INIT_DISK_CACHE_ON_CREATE = false;
    private static final CompressFormat DEFAULT_COMPRESS_FORMAT = CompressFormat.PNG;

    /**
     * Class holding cache creation/initialization params; simplifies constructor signature.
     */
    public static class ImageCacheParams {
        /**
         * Becomes a subdirectory name under the app's cache directory, so caches built with the
         * same name share files.
         */
        public String uniqueName;
        public int memCacheSize = DEFAULT_MEM_CACHE_SIZE;
        public int diskCacheSize = DEFAULT_DISK_CACHE_SIZE;
        public CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
        public int compressQuality = DEFAULT_COMPRESS_QUALITY;
        public boolean memCacheEnabled = DEFAULT_MEM_CACHE_ENABLED;
        public boolean diskCacheEnabled = DEFAULT_DISK_CACHE_ENABLED;
        public boolean initDiskCacheOnCreate = DEFAULT_INIT_DISK_CACHE_ON_CREATE;

        /**
         * @param uniqueName Unique identifier for the cache used to store the image to disk
         */
        public ImageCacheParams(String uniqueName) {
            this.uniqueName = uniqueName;
        }
    }

    // ------------------------------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------------------------------

    private static BitmapCache instance = null;
    private LruCache<String, Bitmap> memoryCache;
    private DiskBitmapCache diskCache;

    // ------------------------------------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------------------------------------

    public static synchronized BitmapCache getInstance(Context context, ImageCacheParams cacheParams) {
        // Only the first call builds the cache; later calls to either overload return that
        // instance and ignore their arguments.
        if (instance == null) {
            instance = new BitmapCache(context, cacheParams);
        }
        return instance;
    }

    private BitmapCache(Context context, ImageCacheParams cacheParams) {
        initCaches(context, cacheParams);
    }

    public static synchronized BitmapCache getInstance(Context context, String uniqueName) {
        if (instance == null) {
            instance = new BitmapCache(context, uniqueName);
        }
        return instance;
    }

    private BitmapCache(Context context, String uniqueName) {
        initCaches(context, new ImageCacheParams(uniqueName));
    }

    /**
     * The disk level is set up first; if open refuses the directory, the method returns at once,
     * before the memory level is built, so both levels stay null.
     */
    private void initCaches(Context context, ImageCacheParams cacheParams) {
    	File diskCacheDir = DiskBitmapCache.getCacheDir(context, cacheParams.uniqueName);
        if (cacheParams.diskCacheEnabled) {
            diskCache = DiskBitmapCache.open(context, diskCacheDir, cacheParams.diskCacheSize);

            // Check for NPE
            if (diskCache == null) {
                return;
            }

            // Applies to files written from now on; the PNG default is lossless, so the quality
            // value of 70 has no effect with it.
            diskCache.setCompressOptions(cacheParams.compressFormat, cacheParams.compressQuality);
            if (cacheParams.initDiskCacheOnCreate) {
                diskCache.clear();
            }
        }

        if (cacheParams.memCacheEnabled) {
            // MemoryCache measures entries with ImageUtils.getBitmapSize, so memCacheSize is a
            // byte limit, not an entry count.
            memoryCache = new MemoryCache(this, cacheParams.memCacheSize);
        }
    }

    /**
     * Add a bitmap to both memory and disk cache.
     * 
     * @param key    cache key
     * @param bitmap the image to cache
     */
    public void addBitmap(String key, Bitmap bitmap) {
        // A null key or bitmap is dropped without error.
        if (key == null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        
        // The levels are filled independently, so a key already on disk is still added to memory
        // and vice versa; an existing entry is never overwritten.
        if (memoryCache != null && memoryCache.get(key) == null) {
            memoryCache.put(key, bitmap);
        }

        // contains also registers a matching file already on disk, in which case nothing is
        // rewritten.
        if (diskCache != null && !diskCache.contains(key)) {
            diskCache.put(key, bitmap);
        }
    }

    public Bitmap getMemoryBitmap(String key) {
        if (memoryCache != null) {
            final Bitmap memoryValue = memoryCache.get(key);
            if (memoryValue != null) {
                return memoryValue;
            }
        }
        
        return null;
    }

    /**
     * A disk hit is decoded from its file on every call and is not copied into the memory level.
     */
    public Bitmap getDiskBitmap(String key) {
        Bitmap bitmap = null;

        if (diskCache != null) {
            bitmap = diskCache.get(key);
        }

        return bitmap;
    }

    /**
     * Clear caches
     */
    public void clearAll() {
        if (diskCache != null) {
            diskCache.clear();
        }
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }
    
    /**
     * Disk files stay in place, so later getBitmap calls can still be served from disk.
     */
    public void clearMemoryCache() {
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }

    // ============================================================================================
    // Implemented Interface
    // ============================================================================================

    /**
     * {@inheritDoc}
     */
    @Override
    public Bitmap getBitmap(String key) {
        // Memory first, then disk; the result is null when neither level holds the key or both
        // levels are absent.
        Bitmap bitmap = getMemoryBitmap(key);
        if (bitmap == null) {
            bitmap = getDiskBitmap(key);
        }
        return bitmap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putBitmap(String data, Bitmap bitmap) {
        // Volley calls this after a network load; its key is used unchanged as the cache key for
        // both levels.
        addBitmap(data, bitmap);
    }
}
