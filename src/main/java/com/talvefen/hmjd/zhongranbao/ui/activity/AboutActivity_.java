/*
 * Subclass of AboutActivity that does the view lookup, click wiring, intent-extra handling and
 * intent building that AboutActivity's annotations ask for. onCreate registers this object with
 * its own OnViewChangedNotifier, runs the early setup, then sets the layout. Each setContentView
 * override fires the notifier, which calls onViewChanged to fill the view fields, attach listeners
 * and run the setup hooks. IntentBuilder_ starts the screen from a context or a fragment.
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
import android.view.Window;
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

public final class AboutActivity_
        extends AboutActivity
        implements HasViews, OnViewChangedListener {

    /**
     * onViewChanged reaches this activity only because init_ registers it while this notifier is
     * the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this one so that the registration in init_
        // lands here, and it is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate and before any layout is set, because Android rejects a
        // window feature requested after content has been added.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which notifies onViewChanged, so
        // views are bound only from this point on.
        setContentView(R.layout.activity_about);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        handleIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant rebinds the views, so setting a new layout later repeats
        // the lookups, the listener wiring and the setup hooks.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutActivity_.IntentBuilder_ intentBuilder_(Context context) {
        return new AboutActivity_.IntentBuilder_(context);
    }

    public static AboutActivity_.IntentBuilder_ intentBuilder_(Fragment fragment) {
        return new AboutActivity_.IntentBuilder_(fragment);
    }

    public static AboutActivity_.IntentBuilder_ intentBuilder_(android.support.v4.app.Fragment fragment) {
        return new AboutActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5, a back key with no repeat is sent to onBackPressed by hand;
        // the event is still passed to super either way.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle2 = (TextView) hasViews.findViewById(R.id.header_title2);
        rightText = (TextView) hasViews.findViewById(com.jph.takephoto.R.id.right);
        headerTitle3 = (TextView) hasViews.findViewById(R.id.header_title3);
        rightImage2 = (ImageView) hasViews.findViewById(R.id.iv_right2);
        moreImage = (ImageView) hasViews.findViewById(R.id.more);
        leftButton = (ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left);
        headerTitle = (TextView) hasViews.findViewById(R.id.header_title);
        versionText = (TextView) hasViews.findViewById(R.id.textView_version);

        // Any of these views may be missing from the layout, so listeners are attached only to the
        // views that are found.
        if (rightText != null) {
            rightText.setOnClickListener(new AboutRightClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new AboutLeftClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new AboutTitleClickListener(this));
        }
        if (versionText != null) {
            // The version label and both links share one handler type, which matches the three ids
            // listed on onVersionOrLinkClick.
            versionText.setOnClickListener(new AboutVersionOrLinkClickListener(this));
        }
        View view_4 = hasViews.findViewById(R.id.tv_privacy);
        if (view_4 != null) {
            view_4.setOnClickListener(new AboutVersionOrLinkClickListener(this));
        }
        View view_3 = hasViews.findViewById(R.id.tv_agreement);
        if (view_3 != null) {
            view_3.setOnClickListener(new AboutVersionOrLinkClickListener(this));
        }
        // These hooks run after every field is assigned, with showVersion last so the header and
        // the version label already point at inflated views.
        init();
        afterViews();
        showVersion();
    }

    private void handleIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // afterExtras runs only when the intent carries a bundle; an intent with no extras skips
        // it.
        if (extras_ != null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        handleIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, depending on which constructor was used, and it decides who
         * receives the result.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context, else a plain start.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                // The overloads that take the options bundle exist only from platform level 16, so
                // older devices drop lastOptions.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (Build.VERSION.SDK_INT >= 16) {
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        activity.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode is
                    // ignored on this path.
                    if (Build.VERSION.SDK_INT >= 16) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
