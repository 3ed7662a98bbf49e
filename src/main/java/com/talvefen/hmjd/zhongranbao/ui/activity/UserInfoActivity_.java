/*
 * Hosts the account screen on top of UserInfoActivity. onCreate makes this activity's notifier
 * current while prepare registers it, calls super.onCreate (where TakePhoto is set up), restores
 * the old notifier, and inflates the change-userinfo layout. The resulting onViewChanged binds the
 * header views and the four profile fields, and attaches the header listeners. It also gives a
 * UserInfoViewClickListener to each of the five ids named in onViewClicked's @Click list, then
 * runs init, afterViews and init3. InfoActivityBuilder launches the screen from a context or
 * either kind of fragment.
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
import de.hdodenhof.circleimageview.CircleImageView;
import com.talvefen.hmjd.zhongranbao.ui.widget.TipEditText;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoActivity_
        extends UserInfoActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this activity alone. It fires onViewChanged on every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        // Delegation only. It satisfies HasViews, so this activity can be passed to onViewChanged.
        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, prepare's registration attaches to it. The saved one
        // goes back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        prepare(savedInstanceState);
        // The superclass onCreate runs here, after prepare, so appHelper and the no-title feature
        // exist before TakePhoto is created.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the notifier is restored fires the override below, which binds views and
        // runs init3.
        setContentView(R.layout.activity_change_userinfo);
    }

    private void prepare(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Requested before any setContentView, which is the only time the window accepts a feature
        // request.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        afterInject();
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-running on each content change rebinds fields, reattaches listeners and runs init3
        // again.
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

    public static InfoActivityBuilder builder(Context context) {
        return new InfoActivityBuilder(context);
    }

    public static InfoActivityBuilder builder(Fragment fragment) {
        return new InfoActivityBuilder(fragment);
    }

    public static InfoActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new InfoActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back press is turned into onBackPressed. super still gets the
        // key.
        if (SdkVersionHelper.getSdkInt() < 5) {
            // for cupcake
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is missing from the layout, and every listener attachment
        // below checks for that.
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        nicknameEdit = ((TipEditText) hasViews.findViewById(R.id.tet_nickname));
        avatarImage = ((CircleImageView) hasViews.findViewById(R.id.iv_header));
        unbindWechatEdit = ((TipEditText) hasViews.findViewById(R.id.tet_unbind_wechat));
        accountEdit = ((TipEditText) hasViews.findViewById(R.id.tet_account));
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new UserInfoTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new UserInfoRightClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new UserInfoLeftClickListener(this));
        }
        // These views are looked up only to attach listeners, not stored. Each of the five targets
        // gets its own listener instance.
        View view_btn_logout = hasViews.findViewById(R.id.btn_logout);
        if (view_btn_logout != null) {
            view_btn_logout.setOnClickListener(new UserInfoViewClickListener(this));
        }
        View view_rl_user_info = hasViews.findViewById(R.id.rl_user_info);
        if (view_rl_user_info != null) {
            view_rl_user_info.setOnClickListener(new UserInfoViewClickListener(this));
        }
        if (unbindWechatEdit != null) {
            // Attaching a click listener makes the row clickable. The third-party list reply can
            // later switch that off with setClickable.
            unbindWechatEdit.setOnClickListener(new UserInfoViewClickListener(this));
        }
        if (nicknameEdit != null) {
            nicknameEdit.setOnClickListener(new UserInfoViewClickListener(this));
        }
        View view_tet_change_password = hasViews.findViewById(R.id.tet_change_password);
        if (view_tet_change_password != null) {
            view_tet_change_password.setOnClickListener(new UserInfoViewClickListener(this));
        }
        init();
        afterViews();
        // init3 runs last, so every profile field is bound before it registers callbacks and
        // requests data.
        init3();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // No keys are read. afterExtras runs only when an extras bundle exists.
        if (extras_ != null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent goes through the same extras step.
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling setIntent makes getIntent return the new intent and repeats the extras handling.
        setIntent(intent);
    }

    /**
     * startForResult uses the support fragment if set, else the platform fragment, else an
     * Activity context. Any other context starts the screen plainly.
     */
    public static class InfoActivityBuilder
            extends ActivityIntentBuilder<InfoActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public InfoActivityBuilder(Context context) {
            super(context, UserInfoActivity_.class);
        }

        public InfoActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserInfoActivity_.class);
            this.fragment = fragment;
        }

        public InfoActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserInfoActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The options bundle is passed only from Jelly Bean on.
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
                // A plain context has no result channel, so requestCode goes unused here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
