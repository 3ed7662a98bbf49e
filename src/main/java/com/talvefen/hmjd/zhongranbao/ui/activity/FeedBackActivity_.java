/*
 * Concrete activity that carries out FeedBackActivity's annotations: it binds the header, the two
 * text fields and the counter, wires the header buttons and the submit button, and builds launch
 * intents. During creation, onCreate points the static view-change notifier at this instance, so
 * the setContentView that follows calls onViewChanged. onViewChanged binds the views and then runs
 * init, afterViews and init4, in that order. The screen reads no extras.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
        extends FeedBackActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier fired by the setContentView overrides; after beforeCreate it holds
     * this activity as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier in before beforeCreate, and restoring it after
        // super.onCreate, keeps the listener registration scoped to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feedback);
    }

    private void beforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        appHelper = com.talvefen.hmjd.zhongranbao.util.ActivityHelper.create(this);
        // requestWindowFeature must run before any content is set, which is why beforeCreate
        // precedes super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // afterInject runs before injectExtras_ here; since no extras are read, that order changes
        // no fields.
        afterInject();
        injectExtras_();
    }

    /**
     * Each setContentView variant notifies, so setting content again rebinds the fields and reruns
     * init, afterViews and init4. init4 in turn registers the API listener and the text watcher a
     * second time.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static FeedBackActivity_.IntentBuilder_ intent(Context context) {
        return new FeedBackActivity_.IntentBuilder_(context);
    }

    public static FeedBackActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new FeedBackActivity_.IntentBuilder_(supportFragment);
    }

    public static FeedBackActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FeedBackActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, an unrepeated back press is routed to onBackPressed; in every
        // case the key event still reaches super.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        // countView is bound to R.id.iv_count, an id that does not match its name.
        feedbackEdit = ((EditText) hasViews.findViewById(R.id.feedbackEdit));
        contactEdit = ((EditText) hasViews.findViewById(R.id.contactEdit));
        countView = ((TextView) hasViews.findViewById(R.id.iv_count));
        // Header listeners are attached only when the view exists in the layout; a missing view
        // leaves its field null.
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new FeedBackActivityTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new FeedBackActivityRightClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new FeedBackActivityLeftClickListener(this));
        }
        {
            // The submit button is looked up locally and is not kept in a field.
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new FeedBackActivitySubmitClickListener(this));
            }
        }
        init();
        afterViews();
        // init4 runs last because it dereferences contactEdit and feedbackEdit, so both ids must
        // be present in the layout.
        init4();
    }

    private void injectExtras_() {
        // Reads no keys; afterExtras runs only when the intent carries an extras bundle.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps afterExtras in step with a replaced intent, which onNewIntent supplies below.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FeedBackActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, FeedBackActivity_.class);
        }

        /**
         * The fragment's activity is the Context, and the fragment is kept so that startForResult
         * can launch from it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FeedBackActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeedBackActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an Activity context.
            // Any other Context gets a plain startActivity, so no result comes back.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options Bundle overloads exist only from API 16 on, so lastOptions is
                    // dropped on older devices.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= 16) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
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
