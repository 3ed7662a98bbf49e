/*
 * Lazily builds one Volley request queue and one ImageLoader backed by the shared BitmapCache
 * under the directory name temp, so all callers share a single loader and cache.
 */
package com.talvefen.sdk.cache;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageCacheManager {
    public static final String CACHE_DIR_NAME = "temp";
	private static ImageCacheManager instance;
    
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private ImageLoader.ImageCache imageCache;
	
	private ImageCacheManager(Context ctx) {
        requestQueue = Volley.newRequestQueue(ctx);
		BitmapCache.ImageCacheParams params = new BitmapCache.ImageCacheParams(CACHE_DIR_NAME);
    	// Memory class is in megabytes: a class of 48 gives 16 MB, 16777216 bytes, for cached
    	// bitmaps.
    	params.memCacheSize = (1024 * 1024 * ImageUtils.getMemoryClass(ctx)) / 3;
		// If BitmapCache already exists, these params are ignored.
		imageCache = BitmapCache.getInstance(ctx, params);
		imageLoader = new ImageLoader(requestQueue, imageCache);	
	}
	
	public static synchronized ImageCacheManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new ImageCacheManager(ctx);	
		}
		return instance;
	}
	
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	public ImageLoader.ImageCache getImageCache() {
		return imageCache;
	}
}
