/*
 * Extends Demo2Activity to bind its views and deviceId extra and to provide a launcher. onCreate
 * makes this instance's notifier current while init registers the activity, runs initViews to copy
 * the deviceId extra, requests a title-less window and calls afterInject. It then restores the old
 * notifier and sets activity_demo. Each setContentView calls onViewChanged, which binds the header
 * views and the three Demo2Activity views, attaches click listeners, and runs afterViews followed
 * by init. onNewIntent passes the new intent through setIntent so deviceId is read again.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;
import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Demo2Activity_
    extends Demo2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Must equal the literal that withDeviceId writes, or containsKey fails and deviceId is never
     * set.
     */
    public final static String EXTRA_DEVICE_ID = "deviceId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init so the listener registration attaches to this instance's
        // notifier; the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call fires onViewChanged.
        setContentView(R.layout.activity_demo);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // initViews reads the deviceId extra, not views, and runs before super.onCreate, so
        // deviceId is set before any later setup.
        initViews();
        // Must come before any content is set, which holds because setContentView is only called
        // at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super attaches the layout; each call rebinds all fields and creates fresh
        // listeners.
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

    public static Demo2IntentBuilder intentBuilder(Context context) {
        return new Demo2IntentBuilder(context);
    }

    public static Demo2IntentBuilder intentBuilder(Fragment fragment) {
        return new Demo2IntentBuilder(fragment);
    }

    public static Demo2IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new Demo2IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only below Eclair, and only on the first key-down of a press, is back routed to
                // onBackPressed by hand; the event still goes to super.
                if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        // Looked up by the same ids their @ViewById annotations name; a missing id leaves the
        // field null.
        passwordInput = ((EditText) hasViews.findViewById(R.id.passwd));
        userAvatar = ((NetworkImageView) hasViews.findViewById(R.id.userAvatar));
        userIdInput = ((EditText) hasViews.findViewById(R.id.userId));
        if (rightText!= null) {
            rightText.setOnClickListener(new Demo2RightClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new Demo2LeftClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new Demo2TitleClickListener(this));
        }
        // The user id input gets a Demo2SubmitClickListener, matching the @Click(R.id.userId) on
        // onSubmitClicked.
        if (userIdInput!= null) {
            userIdInput.setOnClickListener(new Demo2SubmitClickListener(this));
        }
        // afterViews then init run once all fields are bound, and again on every later
        // setContentView.
        afterViews();
        init();
    }

    private void initViews() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves deviceId as it was, so a new intent without deviceId keeps the
        // value from the first launch; a missing bundle also skips afterExtras.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_DEVICE_ID)) {
                (deviceId) = extras_.getString(EXTRA_DEVICE_ID);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initViews();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Activity.onNewIntent leaves getIntent unchanged, so this is what lets initViews see the
        // new deviceId.
        setIntent(intent);
    }

    public static class Demo2IntentBuilder
        extends ActivityIntentBuilder<Demo2IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public Demo2IntentBuilder(Context context) {
            super(context, Demo2Activity_.class);
        }

        public Demo2IntentBuilder(Fragment fragment) {
            // The context comes from getActivity, so the fragment must already be attached.
            super(fragment.getActivity(), Demo2Activity_.class);
            this.fragment = fragment;
        }

        public Demo2IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Demo2Activity_.class);
            supportFragment = fragment;
        }

        /**
         * Launches through the support fragment, else the platform fragment, else an Activity
         * context, else plain startActivity, which cannot return a result; lastOptions is passed
         * only on Jelly Bean and later, and never on the support fragment path.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        // A non-Activity context cannot deliver a result, so requestCode is
                        // dropped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Stores deviceId under the key initViews checks and returns this builder for chaining.
         */
        public Demo2IntentBuilder withDeviceId(String deviceId) {
            return super.extra("deviceId", deviceId);
        }

    }

}
