/*
 * Extends ConfigTypeChoiceActivity with the startup, view binding and launcher code it needs.
 * onCreate makes this instance's notifier current while init registers the activity, requests a
 * title-less window, and runs afterInject and readIntentExtras. It then restores the prior
 * notifier and sets activity_config_choose. Every setContentView fires onViewChanged, which binds
 * the header views and both choice layouts, attaches click listeners, and then runs init,
 * afterViews and setHeaderTitle in that order. ConfigTypeIntentBuilder launches the screen and
 * adds no extras of its own.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigTypeChoiceActivity_
    extends ConfigTypeChoiceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        // Exposes the Activity lookup through HasViews, so onViewChanged can search the inflated
        // layout through the reference it is handed.
        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede init, because the listener registration inside it attaches to whichever
        // notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields and click listeners exist only once this call has fired onViewChanged.
        setContentView(R.layout.activity_config_choose);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Requested ahead of super.onCreate and setContentView, because a window feature cannot be
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        // Here readIntentExtras runs after afterInject; it copies no values and only triggers
        // afterExtras.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super so the lookups see the new layout; each call rebinds every field and
        // attaches fresh listeners.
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

    public static ConfigTypeIntentBuilder intentBuilder(Context context) {
        return new ConfigTypeIntentBuilder(context);
    }

    public static ConfigTypeIntentBuilder intentBuilder(Fragment fragment) {
        return new ConfigTypeIntentBuilder(fragment);
    }

    public static ConfigTypeIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ConfigTypeIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only below Eclair, and only on the first key-down of a press, is back sent to
                // onBackPressed by hand; later platforms do it themselves.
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
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        // Both layouts are bound by rl_gprs_config and rl_wifi_config, the ids that
        // onConfigTypeClick switches on.
        gprsConfigLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_gprs_config));
        wifiConfigLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_wifi_config));
        if (rightText!= null) {
            rightText.setOnClickListener(new ConfigTypeChoiceRightClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ConfigTypeChoiceLeftClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new ConfigTypeChoiceTitleClickListener(this));
        }
        if (wifiConfigLayout!= null) {
            wifiConfigLayout.setOnClickListener(new ConfigTypeChoiceClickListener(this));
        }
        if (gprsConfigLayout!= null) {
            gprsConfigLayout.setOnClickListener(new ConfigTypeChoiceClickListener(this));
        }
        // Runs init, afterViews, then setHeaderTitle, all after every field is bound, so the title
        // is set last.
        init();
        afterViews();
        setHeaderTitle();
    }

    private void readIntentExtras() {
        // A null bundle skips afterExtras, while any non-null bundle, even an empty one, calls it.
        if (getIntent().getExtras()!= null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent to the new intent, which Activity.onNewIntent alone does not do, and
        // setIntent then re-runs readIntentExtras.
        setIntent(intent);
    }

    public static class ConfigTypeIntentBuilder
        extends ActivityIntentBuilder<ConfigTypeIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ConfigTypeIntentBuilder(Context context) {
            super(context, ConfigTypeChoiceActivity_.class);
        }

        public ConfigTypeIntentBuilder(Fragment fragment) {
            // The context comes from getActivity, so the fragment must already be attached.
            super(fragment.getActivity(), ConfigTypeChoiceActivity_.class);
            this.fragment = fragment;
        }

        public ConfigTypeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConfigTypeChoiceActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launches through the support fragment, else the platform fragment, else an Activity
         * context, else plain startActivity with no result; lastOptions goes along only on Jelly
         * Bean and later, and never on the support fragment path.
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
                        // A non-Activity context has no result channel, so requestCode is dropped
                        // here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
