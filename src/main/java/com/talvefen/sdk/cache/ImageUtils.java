package com.talvefen.sdk.cache;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Various reusable methods.
 * 
 */
public class ImageUtils {
    /** Disabled constructor */
    private ImageUtils() {}

    /** Buffer's size when reading or writing on a stream */
    public static final int BUFFER_SIZE = 8192;

    /**
     * Disables HTTP connection reuse prior to Froyo.
     */
    public static void disableHttpKeepAlive() {
        // Sets a process-wide system property, so every HttpURLConnection is affected, not only
        // image loads.
        if (isBeforeFroyo()) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    // A very little conditional is necessary to keep compatibility 
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {
        // getByteCount exists from API 12; row bytes times height gives the same count on older
        // versions. For example, 100x100 ARGB_8888 is 400 * 100 = 40000 bytes.
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    // A little conditional is necessary to keep compatibility 
    @SuppressLint("NewApi")
    public static boolean isExternalStorageRemovable() {
        if (Build.VERSION.SDK_INT >= 9) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    // A little conditional is necessary to keep compatibility
    @SuppressLint("NewApi")
    public static File getExternalCacheDir(Context context) {
        if (isFroyoOrNewer()) {
            return context.getExternalCacheDir();
        }

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    // Keep compatibility below API 9 by using deprecated method
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static long getAvailableSpace(File pathObj) {
        if (Build.VERSION.SDK_INT >= 9) {
            return pathObj.getUsableSpace();
        } else {
            final StatFs stat = new StatFs(pathObj.getPath());
            final long blockSize = stat.getBlockSize();
            final long availableBlocks = stat.getAvailableBlocks();

            // Multiplied as longs so large volumes do not overflow. For example, 1000 blocks of
            // 4096 bytes is 4096000.
            return availableBlocks * blockSize;
        }
    }

    public static int getMemoryClass(Context context) {
    	final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	return am.getMemoryClass();
    }

    public static boolean isBeforeFroyo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;
    }

    public static boolean isFroyoOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean isHoneycombOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Decodes in two passes, bounds first and then pixels with a sample size, and scales down if
     * the result still exceeds the target. A wanted side of 0 is derived from the other side's
     * ratio, and both 0 keep the original size.
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int wantedWidth, int wantedheight) {
        // First decode with inJustDecodeBounds=true to check dimensions
      	final BitmapFactory.Options options = new BitmapFactory.Options();
      	options.inJustDecodeBounds = true;
      	BitmapFactory.decodeByteArray(data, 0, data.length, options);
      	// Calculate inSampleSize with exact size
  		final int width = options.outWidth;
  		final int height = options.outHeight;
  		
  		final int preferWidth = computeTargetSize(wantedWidth, wantedheight, width, height);
  		final int preferHeight = computeTargetSize(wantedheight, wantedWidth, height, width);
  		
  		// Get inSampleSize based on dimension, for example: if inSampleSize = 4, we are trying to 
  		//decode the image with its 1/4 size. 
  		// Decode an image will potentially consume A TON OF MEMORY.
  		options.inJustDecodeBounds = false;
  		options.inSampleSize = calculateInSampleSize(width, height, preferWidth, preferHeight);

  		// Decode the bytes with BitmapFactory once again. You'll get the resized bitmap.
  		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
  		
  		// Some time image's dimensions are too big, even exceed existing WantedWidth and 
  		//WantedHeight.
  		if (bitmap != null) {
  			// The decoder applies inSampleSize only roughly, so the decoded bitmap can still
  			// exceed the target and needs an exact scale.
  			if (bitmap.getWidth() > preferWidth || bitmap.getHeight() > preferHeight) {
  				final Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, preferWidth, preferHeight, true);
  				// The caller receives only the scaled copy; the first decode is recycled.
  				bitmap.recycle();
  				return scaleBitmap;
  			}
  		}
  		
  		// Return bitmap with original size logically
  		return bitmap;
    }

    /**
     * Get the sample size used to decode the image for the requested dimensions.
     */
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        
        if (height > reqHeight || width > reqWidth) {
            // The ratio is taken on the shorter side. For example, 4000x3000 to 1000x750 gives
            // round(3000/750) = 4; 12000000/16 = 750000 is within the 1500000 cap, so 4 stays.
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
            
            // This offers some additional logic in case the image has a strange 
            // aspect ratio. For example, a panorama may have a much larger 
            // width than height. In these cases we just synchronous the inSampleSize based
            // on the smaller dimension.
            
            final float totalPixels = width * height;
            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            
            // Example: 1000x1000 to 500x100 starts at 2, and the cap is 100000 pixels. 1000000/4 =
            // 250000, then /9 = 111111, then /16 = 62500, so it stops at 4.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Compute target size for a given image at a wanted size
     * 
     * @param wanted Wanted dimension for a side of the image
     * @param spaced Dimension to match for height or width. Used to compute the image ratio.
     * @param originSize Origin dimension of the image that needs to be scaled
     * @param originSpacedSize 原来图片的Width/Height
     * @return A scaled size of the image keeping the ratio
     */
    private static int computeTargetSize(final int wanted, final int spaced, final int originSize, final int originSpacedSize) {
        int size = wanted;
        if (size == 0 && spaced == 0) {
            size = originSize;
        } else if (size == 0) {
            // 通过额定比例计算的size
            final double ratio = (double) spaced / originSpacedSize;
            size = (int) (ratio * originSize);
        } else if (spaced != 0) { // Previous branch holds when wanted == 0 and spaced == 0. So wanted won't be 0.
        	final double ratio = (double) originSpacedSize / originSize;
        	
        	// This branch is actually trying to find a maximum value if that one is safe.
            if (size * ratio > spaced) {
                size = (int) (spaced / ratio);
            }
        }
        return size;
    }
}
