/*
 * Prepares RegisterFor3qOrBind before the parent onCreate by reading the openId and mType extras
 * into openId and userType, then loads activity_register_3q. On each content change it binds every
 * view field and attaches click and checked listeners, then runs init, afterViews and setupViews.
 * Because the extras are read first, setupViews sees the final mode when it picks labels and
 * visibility. The nested builder writes the same extra keys that processIntentExtras reads, and it
 * can launch from a Context, a platform Fragment or a support Fragment.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFor3qOrBind_
    extends RegisterFor3qOrBind
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder's with-methods and by processIntentExtras. userType travels
     * under "mType", not under its field name.
     */
    public final static String EXTRA_OPEN_ID = "openId";
    public final static String EXTRA_M_TYPE = "mType";
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in initBeforeCreate land on lifecycleHelper. The
        // previous notifier is restored once the parent onCreate returns.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        setContentView(R.layout.activity_register_3q);
    }

    private void initBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Extras are handled before requestWindowFeature and afterInject, so openId and userType
        // are already set when those hooks and the parent onCreate run.
        processIntentExtras();
        // The title feature is requested before any content exists, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged, repeating the bindings and the three setup
        // hooks.
        lifecycleHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(((HasViews) this));
    }

    public static RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder intent(Context context) {
        return new RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder(context);
    }

    public static RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder intent(Fragment fragment) {
        return new RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder(fragment);
    }

    public static RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is the first non-repeated Back press sent to onBackPressed. The
        // event then reaches the parent regardless.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupViews uses mobileNumberEdit, registerPwEdit, validateMessageEdit, registerButton,
        // smsLayout and tipText without null checks, so the layout must contain those ids.
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        registerButton = ((Button) hasViews.findViewById(R.id.btn_register));
        validateButton = ((Button) hasViews.findViewById(R.id.btn_validate));
        tipText = ((TextView) hasViews.findViewById(R.id.tvTip));
        registerConfirmPw = ((EditText) hasViews.findViewById(R.id.registerConfirmPW));
        phoneDeleteButton = ((Button) hasViews.findViewById(R.id.phoneDeleteBtn));
        pwDeleteButton = ((Button) hasViews.findViewById(R.id.pwDeleteBtn));
        phoneLayout = ((RelativeLayout) hasViews.findViewById(R.id.phoneLayout));
        pwLayout = ((RelativeLayout) hasViews.findViewById(R.id.pwLayout));
        mobileNumberEdit = ((EditText) hasViews.findViewById(R.id.mobileNumberEdit));
        smsLayout = ((LinearLayout) hasViews.findViewById(R.id.smsLayout));
        registerPwEdit = ((EditText) hasViews.findViewById(R.id.registerPWEdit));
        infoCheckbox = ((CheckBox) hasViews.findViewById(R.id.infoCheckbox));
        validateMessageEdit = ((EditText) hasViews.findViewById(R.id.validateMessageEdit));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new RegisterFor3qOrBindTitleClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new RegisterFor3qOrBindLeftClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new RegisterFor3qOrBindRightClickListener(this));
        }
        // The five views that the parent's onViewClicked switches on each get a
        // RegisterFor3qOrBindClickListener, attached only when the view is found.
        if (validateButton!= null) {
            validateButton.setOnClickListener(new RegisterFor3qOrBindClickListener(this));
        }
        View infoView = hasViews.findViewById(R.id.infoTv);
        if (infoView != null) {
            infoView.setOnClickListener(new RegisterFor3qOrBindClickListener(this));
        }
        if (registerButton!= null) {
            registerButton.setOnClickListener(new RegisterFor3qOrBindClickListener(this));
        }
        if (pwDeleteButton!= null) {
            pwDeleteButton.setOnClickListener(new RegisterFor3qOrBindClickListener(this));
        }
        if (phoneDeleteButton!= null) {
            phoneDeleteButton.setOnClickListener(new RegisterFor3qOrBindClickListener(this));
        }
        // pwCheckbox is looked up locally rather than kept in a field, and its checked listener is
        // attached only if it exists.
        CompoundButton passwordCheckbox = ((CompoundButton) hasViews.findViewById(R.id.pwCheckbox));
        if (passwordCheckbox != null) {
            passwordCheckbox.setOnCheckedChangeListener(new RegisterFor3qOrBindCheckedListener(this));
        }
        // init runs before afterViews here, the reverse of the choose screen's order. setupViews
        // comes last in both.
        init();
        afterViews();
        setupViews();
    }

    private void processIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // Each key is applied only when present. A missing mType leaves userType at its
            // default 0, which is registration mode, and a missing openId leaves the field
            // unchanged.
            if (extras.containsKey(RegisterFor3qOrBind_.EXTRA_OPEN_ID)) {
                openId = extras.getString(EXTRA_OPEN_ID);
            }
            if (extras.containsKey(RegisterFor3qOrBind_.EXTRA_M_TYPE)) {
                userType = extras.getInt(EXTRA_M_TYPE);
            }
            // afterExtras runs whenever an extras bundle exists, even if neither key is in it.
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        processIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New launch intents re-read the extras, so openId and userType follow the newest intent.
        setIntent(intent);
    }

    public static class RegisterFor3qOrBindIntentBuilder
        extends ActivityIntentBuilder<RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public RegisterFor3qOrBindIntentBuilder(Context context) {
            super(context, RegisterFor3qOrBind_.class);
        }

        public RegisterFor3qOrBindIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RegisterFor3qOrBind_.class);
            this.fragment = fragment;
        }

        public RegisterFor3qOrBindIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RegisterFor3qOrBind_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The same launcher priority applies: support Fragment, platform Fragment, Activity
            // context, then plain Context. Only the plain-Context path ignores requestCode.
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
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder withOpenId(String openId) {
            // Stored under "openId", which processIntentExtras reads back into the openId field.
            return super.extra(EXTRA_OPEN_ID, openId);
        }

        public RegisterFor3qOrBind_.RegisterFor3qOrBindIntentBuilder withUserType(int userType) {
            // Stored under "mType". For example, withUserType(1) gives a bind-mode screen with the
            // SMS row hidden and no code required by the button check.
            return super.extra(EXTRA_M_TYPE, userType);
        }

    }

}
