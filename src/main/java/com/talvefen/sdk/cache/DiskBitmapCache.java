/*
 * Stores bitmaps as compressed files in one directory, one file per key, and keeps an
 * access-ordered map from key to file path that drives least-recently-used eviction. put writes
 * and registers a file, then trims the oldest entries when the count passes 64 or summed file
 * sizes pass maxSize. get and contains also adopt a matching file the map does not know, so files
 * from earlier runs come back into use. put, get, contains and remove lock on the entries map and
 * keep entryCount and currentSize in step with it. Instances come only from open, which may return
 * null.
 */
package com.talvefen.sdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvefen.sdk.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskBitmapCache {

    /* Constants */
    private static final int INITIAL_CAPACITY = 32;
    private static final float LOAD_FACTOR = 0.75f;
    /**
     * Caps removals per put at four, so one flush may leave the cache above its limits until later
     * puts trim further.
     */
    private static final int MAX_EVICTIONS = 4;
    private static final FilenameFilter FILE_FILTER = new CacheFileFilter();
    /**
     * Must match the prefix CacheFileFilter accepts, or clear would not find the files
     * createFilePath names.
     */
    private static final String CACHE_PREFIX = "cache_";

    /* Variables */
    private int entryCount = 0;
    /**
     * Running sum of registered file lengths in bytes, checked against maxSize in flush.
     */
    private int currentSize = 0;
    private final int maxEntryCount = 64;
    private long maxSize = 5242880L;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int compressQuality = 70;
    private final File cacheDir;
    private final Map<String, String> entries;

    private DiskBitmapCache (File cacheDir, long maxSize) {
        // The third argument true makes the map iterate in access order, so each get moves a key
        // to the end and the first entry is the least recently used one.
        this.entries = Collections.synchronizedMap(new LinkedHashMap<String, String>(INITIAL_CAPACITY, LOAD_FACTOR, true));
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
    }

    public static DiskBitmapCache open(Context context, File location, long cacheSize) {
        // A failed mkdir is caught by the isDirectory test below, which then makes open return
        // null.
        if (!location.exists()) {
            location.mkdir();
        } 
        
        // Callers receive null when any check fails and must then run without a disk cache.
        if (location.isDirectory() && location.canWrite() && ImageUtils.getAvailableSpace(location) > cacheSize) {
            return new DiskBitmapCache(location, cacheSize);
        }

        return null;
    }

    public void put(String key, Bitmap data) {
        synchronized (this.entries) {
            // A key already registered is left alone; its file is not rewritten.
            if (this.entries.get(key) == null) {
                try {
                    final String file = createFilePath(this.cacheDir, key);
                    // Only a successful compress registers the entry, so a failed write leaves the
                    // map and counters unchanged.
                    if (writeBitmap(data, file)) {
                        addEntry(key, file);
                        // Runs after the new entry is counted; with maxEntryCount 64, the 65th put
                        // evicts the single least recently used entry.
                        flush();
                    }

                } catch (final FileNotFoundException e) {
                    Logger.d("Error in put: " + e.getMessage());
                } catch (final IOException e) {
                    Logger.d("Error in put: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Callers hold the entries lock; the size added is the file's length on disk, not the bitmap's
     * memory size.
     */
    private void addEntry(String key, String file) {
        this.entries.put(key, file);
        this.entryCount = this.entries.size();
        this.currentSize += new File(file).length();
    }

    private void flush() {
        int evictions = 0;
        while (evictions < MAX_EVICTIONS && (this.entryCount > this.maxEntryCount || this.currentSize > this.maxSize)) {
            // With access ordering this first entry is the least recently used key.
            final Map.Entry<String, String> eldestEntry = this.entries.entrySet().iterator().next();
            final File eldestFile = new File(eldestEntry.getValue());
            final long eldestFileSize = eldestFile.length();
            this.entries.remove(eldestEntry.getKey());
            eldestFile.delete();
            this.entryCount = this.entries.size();
            // The length was read before delete because a deleted file reports 0.
            this.currentSize -= eldestFileSize;
            evictions++;
        }
    }

    public Bitmap get(String key) {
        synchronized (this.entries) {
            final String file = this.entries.get(key);
            final Bitmap cached;
            if (file != null) {
                cached = BitmapFactory.decodeFile(file);
            } else {
                // A file for this key may exist without a map entry, such as one written before
                // the process restarted; registering it lets eviction count it.
                String existingFile = createFilePath(this.cacheDir, key);
                if (new File(existingFile).exists()) {
                    addEntry(key, existingFile);
                    cached = BitmapFactory.decodeFile(existingFile);
                } else {
                    cached = null;
                }
            }

            return cached;
        }
    }

    public boolean contains(String key) {
        // Starts true so a key already in the map answers without touching disk.
        boolean contained = true;

        synchronized (this.entries) {
            if (!this.entries.containsKey(key)) {
                final String existingFile = createFilePath(this.cacheDir, key);
                if (new File(existingFile).exists()) {
                    addEntry(key, existingFile);
                } else {
                    contained = false;
                }
            }
        }

        return contained;
    }

    public void remove(String key) {
        synchronized (this.entries) {
            String file = this.entries.remove(key);
            // An unregistered key still has its computed file deleted if present.
            if (file == null) {
                file = createFilePath(this.cacheDir, key);
            }

            final File toRemove = new File(file);
            if (toRemove.exists()) {
                this.currentSize -= toRemove.length();
                // Clamped because a file that was never registered was never added to currentSize.
                if (this.currentSize < 0) {
                    this.currentSize = 0;
                }
                toRemove.delete();
            }

            this.entryCount = this.entries.size();
        }
    }

    public void clear() {
        // Deletes only files accepted by CacheFileFilter, and forgets them with the counters.
        deleteCacheFiles(this.cacheDir);
        this.entries.clear();
        this.entryCount = 0;
        this.currentSize = 0;
    }

    /**
     * Static variant needing no open instance; it deletes files but cannot reset any instance's
     * map or counters.
     */
    public static void clearCache(Context context, String uniqueName) {
        File cacheDir = getCacheDir(context, uniqueName);
        deleteCacheFiles(cacheDir);
    }

    private static void deleteCacheFiles(File cacheDir) {
        File[] files = cacheDir.listFiles(FILE_FILTER);
        // listFiles returns null when the directory does not exist
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }

    /* Cache dir */
    public static File getCacheDir(Context context, String uniqueName) {
        final String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /* File name generator */
    public static String createFilePath(File cacheDir, String key) {
        String path = null;
        try {
            path = cacheDir.getAbsolutePath() 
                    + File.separator 
                    + CACHE_PREFIX 
                    + URLEncoder.encode(key.replace("*", ""), "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            Logger.d("Error in createFilePath - " + e.getMessage());
        }

        return path;
    }
    
    public String getFilePath(String key) {
        return DiskBitmapCache.createFilePath(this.cacheDir, key);
    }

    /* Compression settings */
    public void setCompressOptions(Bitmap.CompressFormat format, int quality) {
        // Files already written keep their format; BitmapFactory decodes either format on read.
        this.compressFormat = format;
        this.compressQuality = quality;
    }

    private boolean writeBitmap(Bitmap bitmap, String file) throws IOException, FileNotFoundException {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file), ImageUtils.BUFFER_SIZE);
            // compress returns false when the bitmap cannot be encoded; the finally block closes
            // the stream in both cases.
            return bitmap.compress(this.compressFormat, this.compressQuality, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
