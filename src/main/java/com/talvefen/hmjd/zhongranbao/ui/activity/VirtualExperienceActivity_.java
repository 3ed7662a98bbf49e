/*
 * Concrete activity that binds VirtualExperienceActivity's views and hooks through the
 * AndroidAnnotations notifier. onCreate makes contentHelper current while init_ registers this
 * activity, then sets the layout. Each setContentView call notifies it, so onViewChanged finds the
 * header and list views, attaches click listeners, and calls afterViews and init. Setting or
 * receiving an intent reruns the extras step. The nested IntentBuilder starts this activity from a
 * context, a platform fragment or a support fragment.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VirtualExperienceActivity_ extends VirtualExperienceActivity implements HasViews, OnViewChangedListener {


    /**
     * Holds the listeners registered while it is the current notifier, and setContentView makes it
     * call onViewChanged.
     */
    private final OnViewChangedNotifier contentHelper = new OnViewChangedNotifier();



    @Override


    public View findViewById(int id) {


        return super.findViewById(id);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in contentHelper so init_'s registration lands here, and restores the previous
        // notifier after super.onCreate.
        OnViewChangedNotifier previousContentHelper = OnViewChangedNotifier.replaceNotifier(contentHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContentHelper);
        // The layout is set after the restore and still reaches this activity, because the
        // setContentView overrides notify contentHelper directly.
        setContentView(R.layout.activity_virtual_experience);
    }

    /**
     * Registration comes first while contentHelper is current, and the title bar is removed before
     * any content is set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        appHelper = ActivityHelper.create(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        injectExtras_();
    }

    /**
     * Each overload calls the superclass first so the views exist before notifyViewChanged runs
     * onViewChanged.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder builder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder builder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only below SDK level 5: onBackPressed fires on the first press and
        // ignores repeats, and super.onKeyDown still runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views are looked up by id; a missing view stays null and gets no listener.
        headerTitle3 = (TextView) finder.findViewById(R.id.header_title3);
        rightText = (TextView) finder.findViewById(R.id.right);
        leftButton = (ImageButton) finder.findViewById(R.id.left);
        headerTitle2 = (TextView) finder.findViewById(R.id.header_title2);
        headerTitle = (TextView) finder.findViewById(R.id.header_title);
        moreImage = (ImageView) finder.findViewById(R.id.more);
        rightImage2 = (ImageView) finder.findViewById(R.id.iv_right2);
        listView = (ListView) finder.findViewById(R.id.deviceListView);

        if (rightText != null) {
            rightText.setOnClickListener(new VirtualExperienceRightClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new VirtualExperienceTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new VirtualExperienceLeftClickListener(this));
        }
        // afterViews and init run only after every field above is assigned.
        afterViews();
        init();
    }

    private void injectExtras_() {
        // afterExtras runs only when the intent carries an extras Bundle.
        if (getIntent().getExtras() != null) {
            afterExtras();
        }
    }

    /**
     * Replacing the intent reruns the extras step; onNewIntent goes through here too.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    /**
     * Each constructor sets at most one of the two fragment fields, and that choice decides who
     * starts the activity.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, VirtualExperienceActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), VirtualExperienceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VirtualExperienceActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The starter is chosen in this order: the support fragment, then the platform
            // fragment, then an Activity context. The options bundle is passed only on Jelly Bean
            // and later, and a non-Activity context falls back to startActivity, so no result
            // comes back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity){
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }
}
