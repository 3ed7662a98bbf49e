/*
 * Shows a text or a string resource as a short toast, on a thread that has a Looper.
 */
package com.talvefen.hmjd.zhongranbao.ui.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the screens.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }
}
