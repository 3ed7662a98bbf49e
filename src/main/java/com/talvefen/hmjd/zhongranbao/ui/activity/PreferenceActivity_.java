/*
 * A subclass of PreferenceActivity that performs its AndroidAnnotations wiring. onCreate installs
 * a per-instance view notifier, runs init_ and the base onCreate, then sets activity_preference.
 * That triggers onViewChanged, which binds the header views and both switches, attaches click
 * handlers and calls afterViews, init and setupViews in that order. The intent carries no extras
 * of its own, so loadIntentExtras only calls afterExtras when a bundle is present, both at
 * creation and on each new intent. The nested IntentBuilder is the way to start the screen.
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
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchItemView;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreferenceActivity_
    extends PreferenceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is fired from each setContentView overload and holds the listener registered
     * in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is replaced for the span of init_ and super.onCreate so this
        // activity's registration goes to its own notifier. It is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run before super.onCreate because it calls requestWindowFeature, which has to
        // precede any content.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Only this call binds the views; the switch fields are null before it.
        setContentView(R.layout.activity_preference);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the other screens, afterInject runs here before the extras are loaded.
        afterInject();
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call means findViewById already sees the new content.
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

    public static PreferenceActivity_.IntentBuilder intent(Context context) {
        return new PreferenceActivity_.IntentBuilder(context);
    }

    public static PreferenceActivity_.IntentBuilder intent(Fragment fragment) {
        return new PreferenceActivity_.IntentBuilder(fragment);
    }

    public static PreferenceActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PreferenceActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 there is no automatic onBackPressed, so a first press of back calls
        // it directly. super still handles the event.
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
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        // The right and left ids come from com.jph.takephoto.R. The layout must define them for
        // those handlers to be attached.
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        // The switches are found by switchMusic and switchVibration, the same ids onSwitchChanged
        // dispatches on.
        musicSwitch = ((SwitchItemView) hasViews.findViewById(R.id.switchMusic));
        vibrationSwitch = ((SwitchItemView) hasViews.findViewById(R.id.switchVibration));
        // Each header listener is attached only when its view exists in the layout, and runs the
        // inherited header handler.
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferenceActivity_.this.onRightButtonClick(view);
                }
            });
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferenceActivity_.this.onHeaderTitleClick();
                }
            });
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferenceActivity_.this.onLeftButtonClick();
                }
            });
        }
        afterViews();
        init();
        // setupViews comes last, once musicSwitch and vibrationSwitch are assigned, because it
        // calls setChecked on both.
        setupViews();
    }

    private void loadIntentExtras() {
        // No extra is read into a field; a non-null bundle only leads to afterExtras.
        Bundle bundles = ((Activity) this).getIntent().getExtras();
        if (bundles!= null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-running loadIntentExtras keeps afterExtras in step with the latest intent.
        loadIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an existing instance goes through setIntent, so afterExtras runs
        // again for it.
        setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PreferenceActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PreferenceActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PreferenceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PreferenceActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Result delivery prefers the support fragment, then the platform fragment, then an
            // Activity context. A plain context cannot get a result, so requestCode is ignored
            // there.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The options-bundle overloads need Jelly Bean; below that, lastOptions is not
                    // passed.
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
