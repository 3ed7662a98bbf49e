/*
 * Hosts the user agreement screen: it reads an int "type" from the launching intent, inflates the
 * agreement layout, binds the header and text views, and attaches click listeners. In onCreate,
 * this instance's notifier is made current while prepare runs, so the registration made there
 * lands on it; the call order is prepare, then super.onCreate, then setContentView. Every
 * setContentView call fires the notifier, which runs onViewChanged: views are bound first, then
 * afterViews, init and init2 run. AgreementActivityBuilder puts the same "mType" extra into the
 * intent and starts the screen from a context, a platform fragment or a support fragment.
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
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAgreementActivity_
        extends UserAgreementActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Intent extra key for the int type. readIntentExtras and withType use the same literal, so a
     * rename has to touch all three places.
     */
    public static final String EXTRA_TYPE = "mType";
    /**
     * Belongs to this activity alone. It holds the listeners registered while it was the current
     * notifier during onCreate and calls them on every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // Only delegates. The override lets this class satisfy HasViews, so the notifier can hand
        // this activity to onViewChanged for view lookups.
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current, so the registerOnViewChangedListener call in
        // prepare attaches to it. The previous notifier is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so type, appHelper and the no-title feature are all in place
        // before any base-class setup runs.
        prepare(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so listeners registered later elsewhere do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires the overridden setContentView, which is what binds the views and
        // runs the after-view hooks.
        setContentView(R.layout.activity_user_agreement);
    }

    private void prepare(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        readIntentExtras();
        // The window feature has to be requested before any content is set, and this runs before
        // the setContentView call in onCreate.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged, so a later setContentView rebinds the fields
        // and calls afterViews, init and init2 again.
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

    public static AgreementActivityBuilder builder(Context context) {
        return new AgreementActivityBuilder(context);
    }

    public static AgreementActivityBuilder builder(Fragment fragment) {
        return new AgreementActivityBuilder(fragment);
    }

    public static AgreementActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new AgreementActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is a first back press (repeat count 0) turned into onBackPressed.
        // The event still goes on to super in every case.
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
        // Any of these fields is null if the current layout lacks that id. The left and right ids
        // come from the TakePhoto library's R class.
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        contentView = ((TextView) hasViews.findViewById(R.id.tv_user_agreement));
        // The null checks let layouts without a left button, right text or header title still bind
        // without throwing.
        if (leftButton != null) {
            leftButton.setOnClickListener(new UserAgreementLeftClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new UserAgreementRightClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new UserAgreementTitleClickListener(this));
        }
        // These run only after every field above is assigned, so they can use the views.
        afterViews();
        init();
        init2();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // type changes only when the key is present. Otherwise it keeps whatever value it
            // already had.
            if (extras_.containsKey("mType")) {
                type = ((int) extras_.getInt("mType"));
            }
            // Runs only when the intent carries an extras bundle. With no extras it is skipped
            // entirely.
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here means a replacement intent updates type and fires afterExtras again.
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Going through setIntent makes getIntent return the new intent and re-reads its extras.
        setIntent(intent);
    }

    /**
     * Picks the launcher at start time: support fragment first, then platform fragment, then the
     * context. The fragment constructors take their context from fragment.getActivity().
     */
    public static class AgreementActivityBuilder
            extends ActivityIntentBuilder<AgreementActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AgreementActivityBuilder(Context context) {
            super(context, UserAgreementActivity_.class);
        }

        public AgreementActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserAgreementActivity_.class);
            this.fragment = fragment;
        }

        public AgreementActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserAgreementActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // From Jelly Bean on, the options bundle held by the base builder is passed along.
                // Older versions drop it.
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
                // A context that is not an Activity cannot receive results, so it starts the
                // screen plainly and requestCode is unused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public AgreementActivityBuilder withType(int type) {
            // Stores the int under "mType", the key readIntentExtras reads back into type.
            return super.extra("mType", type);
        }
    }
}
