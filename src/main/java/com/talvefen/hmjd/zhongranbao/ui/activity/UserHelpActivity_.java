/*
 * Hosts the help screen and inflates the help layout. It uses the same notifier sequence as the
 * other screens: prepare registers this activity on its own notifier, super.onCreate runs, the
 * previous notifier is restored, and setContentView triggers onViewChanged. That method binds the
 * shared header views, attaches their click listeners, then runs init, afterViews and setupTitle
 * in that order. No extras are read, but afterExtras still runs whenever the intent has a bundle.
 * HelpActivityBuilder starts the screen from a context or either kind of fragment.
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

public final class UserHelpActivity_
        extends UserHelpActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this activity alone. Listeners registered while it was current get fired on each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        // Plain delegation that lets this class meet HasViews, so the notifier can query it for
        // views.
        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current so that prepare's registration attaches here. The old one
        // is saved for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        prepare(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Put back before inflating, so only the registration made in prepare is tied to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers the setContentView override, which binds the views and runs the after-view
        // hooks.
        setContentView(R.layout.activity_help);
    }

    private void prepare(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Requested before any content is set, which is the only point at which a window feature
        // may be requested.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // afterInject runs before the extras are read here, unlike the agreement screen, which
        // reads its extras first.
        afterInject();
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the fields and re-runs init, afterViews and setupTitle.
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

    public static HelpActivityBuilder builder(Context context) {
        return new HelpActivityBuilder(context);
    }

    public static HelpActivityBuilder builder(Fragment fragment) {
        return new HelpActivityBuilder(fragment);
    }

    public static HelpActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new HelpActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back press becomes onBackPressed. The key is still passed to
        // super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            // for cupcake
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged (HasViews hasViews){
        // Lookups return null for ids missing from the inflated layout. Those nulls are why the
        // listener calls below are guarded.
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        if (rightText != null) {
            rightText.setOnClickListener(new UserHelpRightClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new UserHelpTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new UserHelpLeftClickListener(this));
        }
        // setupTitle comes last, so the second title is set after the base init and afterViews
        // have run.
        init();
        afterViews();
        setupTitle();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // No keys are read, but afterExtras still runs whenever the intent carries any extras
        // bundle.
        if (extras_ != null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-runs the extras step for the replacement intent.
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routes through setIntent, so getIntent reflects the new intent before the extras are
        // handled.
        setIntent(intent);
    }

    /**
     * Launches the help screen. startForResult prefers the support fragment, then the platform
     * fragment, then an Activity context.
     */
    public static class HelpActivityBuilder
            extends ActivityIntentBuilder<HelpActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public HelpActivityBuilder(Context context) {
            super(context, UserHelpActivity_.class);
        }

        public HelpActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserHelpActivity_.class);
            this.fragment = fragment;
        }

        public HelpActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserHelpActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The options bundle is forwarded only from Jelly Bean on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else {
                // A non-Activity context cannot get a result back, so the screen is started
                // without requestCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
