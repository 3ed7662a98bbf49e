/*
 * Binds LoginOrRegister3PActivity to its layout and intent. onCreate makes this instance's
 * notifier current, reads the four extras into fields, then inflates activity_3p_loginregister.
 * The layout notification drives onViewChanged to bind the form and header views, attach click
 * listeners and call init and afterViews. New intents arriving via onNewIntent or setIntent reread
 * the extras. The nested builder writes the same four keys that readIntentExtras reads, and starts
 * this class from a context or a fragment.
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

public final class LoginOrRegister3PActivity_
    extends LoginOrRegister3PActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key names shared by the builder setters and readIntentExtras; changing one side only would
     * leave the field at its current value.
     */
    public final static String EXTRA_ACCESS_TOKEN = "accessToken";
    public final static String EXTRA_REGISTERED = "registered";
    public final static String EXTRA_OPEN_ID = "openId";
    public final static String EXTRA_THIRD_PARTY_ID = "thirdPartyId";
    /**
     * Holds the listeners registered during setup and is fired by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup and super.onCreate run with this notifier current so the listener registration
        // lands on it. Restoring the old notifier and only then setting the content fires
        // onViewChanged once the fields are ready.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_3p_loginregister);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Extras are read before afterInject here, so that hook already sees registered, openId
        // and the other fields.
        readIntentExtras();
        // Requested before any content is set, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after inflation so onViewChanged can find the views; all three overloads do this.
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

    public static LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder intentBuilder(Context context) {
        return new LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder(context);
    }

    public static LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder(fragment);
    }

    public static LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the first, non-repeated back key press is routed to onBackPressed
        // here, and the event is then passed on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Form fields are assigned as found; only the four views below get listeners, each guarded
        // against null.
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        okButton = ((Button) hasViews.findViewById(R.id.ok3p));
        userNameField = ((EditText) hasViews.findViewById(R.id.userName3p));
        userNameLayout = ((RelativeLayout) hasViews.findViewById(R.id.userName3pLayout));
        passwordField = ((EditText) hasViews.findViewById(R.id.passwd3p));
        if (rightText!= null) {
            rightText.setOnClickListener(new LoginOrRegister3PActivityRightClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new LoginOrRegister3PActivityLeftClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new LoginOrRegister3PActivityTitleClickListener(this));
        }
        // okButton is the view with id ok3p, the same id the superclass's submit handler is
        // annotated with.
        if (okButton!= null) {
            okButton.setOnClickListener(new LoginOrRegister3PActivitySubmitClickListener(this));
        }
        // Called only after every field and listener above is set.
        init();
        afterViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present, so a missing key keeps the current
            // value. On the first read that is the default (false, 0 or null); when a new intent
            // arrives it is whatever the previous intent set. For example, an intent carrying only
            // registered=true leaves thirdPartyId at 0.
            if (extras_.containsKey(EXTRA_ACCESS_TOKEN)) {
                accessToken = extras_.getString(EXTRA_ACCESS_TOKEN);
            }
            if (extras_.containsKey(EXTRA_THIRD_PARTY_ID)) {
                thirdPartyId = extras_.getInt(EXTRA_THIRD_PARTY_ID);
            }
            if (extras_.containsKey(EXTRA_REGISTERED)) {
                registered = extras_.getBoolean(EXTRA_REGISTERED);
            }
            if (extras_.containsKey(EXTRA_OPEN_ID)) {
                openId = extras_.getString(EXTRA_OPEN_ID);
            }
            // Runs only when a bundle exists, after all four fields are updated.
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads after super.setIntent so the fields reflect the new intent.
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarding to setIntent makes a new intent delivered to a running instance update the
        // fields.
        setIntent(intent);
    }

    public static class LoginOrRegister3PIntentBuilder
        extends ActivityIntentBuilder<LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginOrRegister3PIntentBuilder(Context context) {
            super(context, LoginOrRegister3PActivity_ .class);
        }

        public LoginOrRegister3PIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), LoginOrRegister3PActivity_ .class);
            this.fragment = fragment;
        }

        public LoginOrRegister3PIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginOrRegister3PActivity_ .class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launchers are tried in order: support fragment, platform fragment, activity, then
            // other context. Options are passed only from API 16, and a non-activity context gets
            // a plain startActivity without a request code.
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

        /**
         * Each setter stores its value under the key that readIntentExtras looks for and returns
         * the builder for chaining. For example,
         * intentBuilder(ctx).registered(true).thirdPartyId(2).startForResult(requestCode) delivers
         * registered=true and thirdPartyId=2.
         */
        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder accessToken(String accessToken) {
            return super.extra(EXTRA_ACCESS_TOKEN, accessToken);
        }

        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder registered(boolean registered) {
            return super.extra(EXTRA_REGISTERED, registered);
        }

        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder openId(String openId) {
            return super.extra(EXTRA_OPEN_ID, openId);
        }

        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder thirdPartyId(int thirdPartyId) {
            return super.extra(EXTRA_THIRD_PARTY_ID, thirdPartyId);
        }

    }

}
