/*
 * Wires BaseActivity for direct use. onCreate makes this instance's notifier current, registers
 * this activity as its listener, requests a window feature, runs afterInject and checks extras,
 * then restores the previous notifier. No layout is set here, so views are bound and init runs
 * only when a caller sets content. Each setContentView fires onViewChanged, which finds the header
 * views, attaches left, title and right click listeners, and then calls init before afterViews.
 * IntentBuilder has no extra setters and only chooses how the screen is launched.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_
        extends BaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Views are re-bound each time this notifier fires, which happens after every setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making injector current during creation lets initFromBundle register with it. Restoring
        // the previous notifier afterwards leaves that one current again.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    /**
     * afterInject runs before readExtras here, so className is already set when afterExtras logs
     * it.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        appHelper = ActivityHelper.create(this);
        requestWindowFeature(1);
        afterInject();
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Below platform version 5, a first back key press also goes to onBackPressed before the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Only header views are looked up. Any view missing from the layout stays null and gets no
        // listener.
        headerTitle2 = ((TextView) finder.findViewById(R.id.header_title2));
        rightText = ((TextView) finder.findViewById(com.jph.takephoto.R.id.right));
        moreImage = ((ImageView) finder.findViewById(R.id.more));
        headerTitle3 = ((TextView) finder.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) finder.findViewById(com.jph.takephoto.R.id.left));
        rightImage2 = ((ImageView) finder.findViewById(R.id.iv_right2));
        headerTitle = ((TextView) finder.findViewById(R.id.header_title));
        if (leftButton != null) {
            leftButton.setOnClickListener(new BaseLeftClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new BaseTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new BaseRightClickListener(this));
        }
        // init runs before afterViews here, so the initView and initData calls inside init happen
        // before the after-views log line.
        init();
        afterViews();
    }

    private void readExtras() {
        // No extras are copied into fields. afterExtras runs only when the intent has a non-null
        // extras bundle.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            afterExtras();
        }
    }

    /**
     * For a replacement intent, afterExtras runs again when that intent carries extras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * The constructor used decides whether startForResult goes through a support fragment, a
     * framework fragment or a plain context.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BaseActivity_.class);
        }

        /**
         * The fragment must be attached, since getActivity supplies the context.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BaseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BaseActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Same routing order: support fragment, framework fragment, then an Activity context. A
         * non-Activity context starts the screen without a result. lastOptions is forwarded only
         * on Jelly Bean and later.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
