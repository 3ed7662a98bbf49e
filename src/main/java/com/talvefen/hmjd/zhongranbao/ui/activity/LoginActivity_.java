/*
 * Login screen subclass that ties the layout to the base login logic. onCreate makes this
 * instance's view notifier current, runs setup while the superclass creates, then inflates
 * activity_login. Each setContentView overload fires the notifier. That calls onViewChanged, which
 * looks up the inherited view fields, attaches click and checked-change listeners, and then runs
 * init, afterViews and initViews in that order. The intent's extras are checked again at creation
 * and whenever setIntent or onNewIntent supplies a new intent. The nested builder makes intents
 * that start this class from a context or from either kind of fragment.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier; every setContentView
     * call fires it against this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    /**
     * Meets the HasViews contract by delegating, so lookups in onViewChanged go through the normal
     * activity lookup.
     */
    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ land on this activity's notifier.
        // The previous notifier is restored right after super.onCreate so any outer notifier keeps
        // working. setContentView runs last, so onViewChanged sees the fields that init_ assigned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Window features must be requested before any content is set, which is why this runs in
        // init_, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // afterInject runs after appHelper is assigned, and before the extras check and view
        // binding.
        afterInject();
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place lets onViewChanged find the views; all three
        // overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Starting points for this screen; the fragment variants keep the fragment so that a result is
     * delivered to it rather than to its activity.
     */
    public static LoginActivity_.LoginActivityIntentBuilder intentBuilder(Context context) {
        return new LoginActivity_.LoginActivityIntentBuilder(context);
    }

    public static LoginActivity_.LoginActivityIntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new LoginActivity_.LoginActivityIntentBuilder(fragment);
    }

    public static LoginActivity_.LoginActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.LoginActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the framework did not route back presses to onBackPressed, so the
        // first, non-repeated back key press calls it here; the event still goes to super
        // afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids the inflated layout lacks, so each listener below is
        // attached only when its view exists. LoginOrRegister3PActivity_ binds the same inherited
        // header fields.
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.layoutLoginPhone));
        versionText = ((TextView) hasViews.findViewById(R.id.versionName));
        usernameEdit = ((EditText) hasViews.findViewById(R.id.usernameEdit));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.pwEdit));
        agreementText = ((TextView) hasViews.findViewById(R.id.forgetTV));
        agreementCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_user_agreement));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        {
            // Each clickable view gets its own listener instance holding this activity: the first
            // four use the view-click kind and the next three the agreement kind.
            View view = hasViews.findViewById(R.id.btn_login_phone_or_email);
            if (view!= null) {
                view.setOnClickListener(new LoginActivityViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_see_password);
            if (view!= null) {
                view.setOnClickListener(new LoginActivityViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.areaCodeTV);
            if (view!= null) {
                view.setOnClickListener(new LoginActivityViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_new_user);
            if (view!= null) {
                view.setOnClickListener(new LoginActivityViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_privacy_policy);
            if (view!= null) {
                view.setOnClickListener(new LoginActivityAgreementClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_user_legal);
            if (view!= null) {
                view.setOnClickListener(new LoginActivityAgreementClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.icon_wechat_login);
            if (view!= null) {
                view.setOnClickListener(new LoginActivityAgreementClickListener(this));
            }
        }
        {
            // Casting null yields null, so the check after the cast still covers a missing
            // checkbox.
            CompoundButton compoundButton = ((CompoundButton) hasViews.findViewById(R.id.pwCheckbox));
            if (compoundButton!= null) {
                compoundButton.setOnCheckedChangeListener(new LoginActivityCheckedChangeListener(this));
            }
        }
        // These reuse the fields bound above instead of doing a fresh lookup.
        if (rightText!= null) {
            rightText.setOnClickListener(new LoginActivityRightClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new LoginActivityLeftClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new LoginActivityTitleClickListener(this));
        }
        if (agreementText!= null) {
            agreementText.setOnClickListener(new LoginActivityViewClickListener(this));
        }
        // These hooks run only after every field and listener above is set, so they can use the
        // bound views.
        init();
        afterViews();
        initViews();
    }

    private void readIntentExtras() {
        // afterExtras runs only when the intent carries an extras bundle; no extra is copied into
        // a field here.
        if (getIntent().getExtras()!= null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereading after super.setIntent means getIntent() already returns the new intent when
        // afterExtras runs.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarding to setIntent makes an intent delivered to a running instance repeat the
        // extras check.
        setIntent(intent);
    }

    public static class LoginActivityIntentBuilder
        extends ActivityIntentBuilder<LoginActivity_.LoginActivityIntentBuilder>
    {

        /**
         * The matching constructor sets at most one of these, and startForResult uses them to
         * choose who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginActivityIntentBuilder(Context context) {
            super(context, LoginActivity_ .class);
        }

        public LoginActivityIntentBuilder(android.app.Fragment fragment) {
            // The builder's context is the fragment's host activity.
            super(fragment.getActivity(), LoginActivity_ .class);
            this.fragment = fragment;
        }

        public LoginActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_ .class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launchers are tried in order: support fragment, platform fragment, activity context,
            // then any other context. Launch options are passed only from API 16 (JELLY_BEAN),
            // where the Bundle overloads exist, and the support fragment path never passes them. A
            // context that is not an Activity cannot receive a result, so it falls back to a plain
            // startActivity and requestCode is dropped.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                    } else {
                        fragment.startActivityForResult(this.intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(this.intent, requestCode, this.lastOptions);
                        } else {
                            activity.startActivityForResult(this.intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(this.intent, this.lastOptions);
                        } else {
                            context.startActivity(this.intent);
                        }
                    }
                }
            }
        }

    }

}
