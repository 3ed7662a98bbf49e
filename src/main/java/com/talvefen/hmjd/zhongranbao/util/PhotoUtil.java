package com.talvefen.hmjd.zhongranbao.util;

import android.content.Context;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * Where a new avatar comes from: the camera, writing into the app's cache, or the gallery.
 */
public class PhotoUtil {

    /** count: pictures wanted; a capture gives one. */
    public static void capture(Context context, TakePhoto takePhoto, int count) {
        File file = new File(context.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        takePhoto.onPickFromCapture(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
    }

    public static void pick(Context context, TakePhoto takePhoto) {
        takePhoto.onPickFromGallery();
    }
}
