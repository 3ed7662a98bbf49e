/*
 * A subclass of Register3qorBindChooseActivity that performs its AndroidAnnotations wiring. init_
 * loads userName and openId from the "name" and "openid" extras before the base onCreate. Setting
 * the layout then fires onViewChanged, which binds the header views and usernameView, attaches
 * listener objects to the header and both choice buttons, and calls afterViews, init and
 * setupViews. setIntent and onNewIntent reload the extras, and the nested IntentBuilder writes
 * them under the same keys.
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

public final class Register3qorBindChooseActivity_
        extends Register3qorBindChooseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The keys differ from the field names: userName is stored under "name" and openId under
     * "openid". The builder and loadIntentExtras both use these constants.
     */
    public final static String EXTRA_NAME = "name";
    public final static String EXTRA_OPENID = "openid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current for the duration of init_ and super.onCreate so
        // its registration goes there. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The views are bound only once the layout is set, so usernameView is null before this
        // line.
        setContentView(R.layout.activity_3q_choose);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // The extras are loaded first in init_, before requestWindowFeature and afterInject, so
        // afterInject already sees userName and openId.
        loadIntentExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call means onViewChanged works on the content just set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Register3qorBindChooseActivity_.IntentBuilder intent(Context context) {
        return new Register3qorBindChooseActivity_.IntentBuilder(context);
    }

    public static Register3qorBindChooseActivity_.IntentBuilder intent(Fragment fragment) {
        return new Register3qorBindChooseActivity_.IntentBuilder(fragment);
    }

    public static Register3qorBindChooseActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new Register3qorBindChooseActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms below API level 5 the back key does not reach onBackPressed by itself, so
        // the first press is forwarded by hand. super still gets the event.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        // usernameView is looked up by R.id.username. The field name and the id differ, so a
        // layout change must keep that id.
        usernameView = ((TextView) hasViews.findViewById(R.id.username));
        if (headerTitle != null) {
            // Each header view that exists gets its own listener object, constructed with this
            // activity.
            headerTitle.setOnClickListener(new Register3qorBindChooseTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new Register3qorBindChooseLeftClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new Register3qorBindChooseRightClickListener(this));
        }
        {
            // The two choice buttons are not fields. Each is looked up once here and gets its
            // listener only when the layout contains it.
            View view = hasViews.findViewById(R.id.btn_register_fast);
            if (view != null) {
                view.setOnClickListener(new Register3qorBindChooseClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_bind);
            if (view != null) {
                view.setOnClickListener(new Register3qorBindChooseClickListener(this));
            }
        }
        afterViews();
        init();
        // setupViews runs last because it writes to usernameView, which is assigned above.
        setupViews();
    }

    private void loadIntentExtras() {
        // When there is no bundle, nothing is read and afterExtras is skipped. When a bundle lacks
        // a key, that field keeps its previous value.
        Bundle bundles = ((Activity) this).getIntent().getExtras();
        if (bundles != null) {
            if (bundles.containsKey(EXTRA_NAME)) {
                userName = bundles.getString(EXTRA_NAME);
            }
            if (bundles.containsKey(EXTRA_OPENID)) {
                openId = bundles.getString(EXTRA_OPENID);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloading after the intent is replaced keeps userName and openId in step with
        // getIntent().
        loadIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent sent to a running instance replaces the name and openId through setIntent.
        setIntent(intent);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<Register3qorBindChooseActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, Register3qorBindChooseActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be
            // attached.
            super(fragment.getActivity(), Register3qorBindChooseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Register3qorBindChooseActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: support fragment, platform fragment, Activity context, then a
            // plain context. Only the last cannot return a result and so drops requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    // Passing lastOptions needs the Jelly Bean overloads; older devices start
                    // without options.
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
         * The value is stored under "name", which loadIntentExtras reads into userName.
         */
        public Register3qorBindChooseActivity_.IntentBuilder withName(String value) {
            return super.extra(EXTRA_NAME, value);
        }

        /**
         * The value is stored under "openid"; setupViews does not need it, but onChooseClicked
         * refuses to go on when it is empty.
         */
        public Register3qorBindChooseActivity_.IntentBuilder withOpenId(String value) {
            return super.extra(EXTRA_OPENID, value);
        }
    }
}
