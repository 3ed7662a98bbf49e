package com.talvefen.sdk.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A simple subclass of LruCache which cache value is a Bitmap based
 * on its byte size
 */
class MemoryCache extends LruCache<String, Bitmap> {
    final BitmapCache owner;
	MemoryCache(BitmapCache cache, int maxSize) {
		super(maxSize);
        owner = cache;
	}

    /**
     * Each entry is weighed by its byte count, so the maxSize given to the constructor is a byte
     * budget, not an item count.
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        return ImageUtils.getBitmapSize(value);
    }
}
