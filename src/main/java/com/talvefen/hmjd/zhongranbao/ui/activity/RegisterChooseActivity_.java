/*
 * Runs the setup for RegisterChooseActivity. onCreate runs the pre-create hooks, calls the parent
 * onCreate, then loads activity_register_choose. Every setContentView call then fires
 * onViewChanged, which binds the header views, attaches click listeners and runs afterViews, init
 * and setupViews in that order. Intent extras are handled again whenever the intent is replaced.
 * The nested builder starts this screen from a Context, a platform Fragment or a support Fragment.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterChooseActivity_
    extends RegisterChooseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It holds the onViewChanged listener registered in initBeforeCreate
     * and is told about every content change.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes lifecycleHelper the current notifier and returns the old one. The
        // registration inside initBeforeCreate therefore attaches to this activity, and the old
        // notifier is put back right after the parent onCreate, so the swap lasts only for this
        // creation.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // The layout is set after the old notifier is restored, but setContentView notifies
        // lifecycleHelper directly, so onViewChanged still fires here.
        setContentView(R.layout.activity_register_choose);
    }

    private void initBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // A window feature must be requested before any content is added. This holds because
        // onCreate calls setContentView only after this method returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // afterInject runs before the extras are handled, so it cannot rely on afterExtras having
        // run.
        afterInject();
        processIntentExtras();
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged, so a second setContentView call rebinds the
        // views and repeats afterViews, init and setupViews.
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

    /**
     * Entry points for launching this screen. Each returns a builder tied to the component that
     * starts it.
     */
    public static RegisterChooseActivity_.RegisterChooseIntentBuilder intent(Context context) {
        return new RegisterChooseActivity_.RegisterChooseIntentBuilder(context);
    }

    public static RegisterChooseActivity_.RegisterChooseIntentBuilder intent(Fragment fragment) {
        return new RegisterChooseActivity_.RegisterChooseIntentBuilder(fragment);
    }

    public static RegisterChooseActivity_.RegisterChooseIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new RegisterChooseActivity_.RegisterChooseIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is the first, non-repeated Back press routed to onBackPressed.
        // The event is then passed to the parent in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the current layout, which is why the
        // listeners below are attached only after null checks.
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.chooseRG));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new RegisterChooseLeftClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new RegisterChooseTitleClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new RegisterChooseRightClickListener(this));
        }
        // These hooks run after every view field is assigned, so they can use the bound views.
        afterViews();
        init();
        setupViews();
    }

    private void processIntentExtras() {

        // afterExtras runs only when the intent carries an extras bundle. An intent without extras
        // skips it.
        if (getIntent().getExtras()!= null) {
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
        // The new intent goes through setIntent, so its extras are handled again.
        setIntent(intent);
    }

    public static class RegisterChooseIntentBuilder
        extends ActivityIntentBuilder<RegisterChooseActivity_.RegisterChooseIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public RegisterChooseIntentBuilder(Context context) {
            super(context, RegisterChooseActivity_.class);
        }

        public RegisterChooseIntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, and the fragment itself
            // is kept so the result can be delivered to it.
            super(fragment.getActivity(), RegisterChooseActivity_.class);
            this.fragment = fragment;
        }

        public RegisterChooseIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RegisterChooseActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launcher is chosen in this priority: support Fragment, platform Fragment,
            // Activity context, then plain Context. On JELLY_BEAN and later, lastOptions is passed
            // along. The plain-Context branch uses startActivity, so requestCode is dropped and no
            // result comes back.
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

    }

}
