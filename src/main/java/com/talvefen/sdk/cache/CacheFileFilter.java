package com.talvefen.sdk.cache;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter used on cache file cleared
 */
final class CacheFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        // Must match CACHE_PREFIX in DiskBitmapCache, or clearing would leave cache files behind.
        return filename.startsWith("cache_");
    }
}
