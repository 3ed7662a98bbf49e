/*
 * A non-cancelable dialog showing a frame animation above a text. The animation is started in show
 * rather than in the constructor, so it runs only once the dialog is on screen.
 */
package com.talvefen.hmjd.zhongranbao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A modal "please wait" with a frame animation and a text.
 */
public class LoadingDialog extends Dialog {

    private final ImageView animationView;
    private final TextView textView;

    /**
     * frameAnimationId is used as the image's background resource.
     */
    public LoadingDialog(Context context, String text, int frameAnimationId) {
        super(context);
        // The back key cannot close it; the code must dismiss it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        animationView = new ImageView(context);
        animationView.setBackgroundResource(frameAnimationId);
        layout.addView(animationView);
        textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        setContentView(layout);
    }

    /**
     * Can be called while the dialog is showing to change its text.
     */
    public void setMessage(String text) {
        textView.setText(text);
    }

    @Override
    public void show() {
        super.show();
        // If the resource is not an AnimationDrawable, the image stays static.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).start();
        }
    }
}
