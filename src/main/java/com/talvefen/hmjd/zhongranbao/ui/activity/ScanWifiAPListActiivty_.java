/*
 * Subclass that connects ScanWifiAPListActiivty to its layout and the AndroidAnnotations view
 * callbacks. onCreate installs this activity's OnViewChangedNotifier, runs init_ and the base
 * onCreate, then restores the previous notifier and sets the content view. Every setContentView
 * overload then calls onViewChanged, which looks up the header and list views, attaches click
 * listeners and finally runs init, afterViews and initData2. IntentBuilder_ builds the intent that
 * starts this activity from an activity, a platform fragment or a support fragment, and new
 * intents go through setIntent so extras are processed again.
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
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;
import com.talvefen.sdk.ui.widget.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanWifiAPListActiivty_
        extends ScanWifiAPListActiivty
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listener registered during init_ and is told by each setContentView overload
     * that views are ready.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        // Plain delegation that lets this activity satisfy HasViews, so onViewChanged can look up
        // views through that interface.
        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround init_ so that registerOnViewChangedListener in init_
        // lands on this activity's notifier; the previous one is put back before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so view binding and initData2 run only
        // after init_ and the base onCreate.
        setContentView(R.layout.activity_wifiaplist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Requesting the no-title feature works here because it comes before setContentView, which
        // Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // afterInject runs first and injectExtras_ after it; the base class declares no extras, so
        // injectExtras_ only triggers afterExtras.
        afterInject();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout path notifies, so views are bound no matter which overload is used.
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

    /**
     * Entry point for callers, for example intentBuilder(context).startForResult(code).
     */
    public static ScanWifiAPListActiivty_.IntentBuilder_ intentBuilder(Context context) {
        return new ScanWifiAPListActiivty_.IntentBuilder_(context);
    }

    public static ScanWifiAPListActiivty_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new ScanWifiAPListActiivty_.IntentBuilder_(fragment);
    }

    public static ScanWifiAPListActiivty_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ScanWifiAPListActiivty_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is handled here, with onBackPressed called only for the
        // first press and not for key repeats; the event still goes to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Header views use IDs from two R classes, and any of them may be missing from the layout,
        // so each listener below is set only when its view was found.
        leftButton = (ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left);
        rightImage2 = (ImageView) hasViews.findViewById(R.id.iv_right2);
        headerTitle = (TextView) hasViews.findViewById(R.id.header_title);
        moreImage = (ImageView) hasViews.findViewById(R.id.more);
        headerTitle3 = (TextView) hasViews.findViewById(R.id.header_title3);
        rightText = (TextView) hasViews.findViewById(com.jph.takephoto.R.id.right);
        headerTitle2 = (TextView) hasViews.findViewById(R.id.header_title2);
        // refreshView is bound to apListPullView, not to an ID that matches the field name.
        refreshView = (PullToRefreshView) hasViews.findViewById(R.id.apListPullView);
        apListView = (ListView) hasViews.findViewById(R.id.apListView);
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new ScanWifiAPTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new ScanWifiAPLeftClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new ScanWifiAPRightClickListener(this));
        }
        if (apListView != null) {
            apListView.setOnItemClickListener(new ScanWifiApItemClickListener(this));
        }
        // Order matters: init, then afterViews, then initData2, which uses refreshView and
        // apListView and needs them bound before it runs.
        init();
        afterViews();
        initData2();
    }

    private void injectExtras_() {
        Intent intent = getIntent();
        // Only afterExtras runs, and only when the intent carries extras.
        if (intent.getExtras() != null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Injection runs again here, so onNewIntent, which calls setIntent, also processes the new
        // intent's extras.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ScanWifiAPListActiivty_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ScanWifiAPListActiivty_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ScanWifiAPListActiivty_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ScanWifiAPListActiivty_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Routing prefers the support fragment, then the platform fragment, then an activity
            // context, so onActivityResult reaches whichever component built the intent.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The overloads that take an options bundle exist only from Jelly Bean on, so
                // older devices drop lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an activity cannot receive a result, so the request code
                // is ignored and a plain start is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
