/*
 * Starts and sets up the main screen: it reads an optional socket device from the launching
 * intent, binds the shared header views and attaches click listeners to them. onCreate temporarily
 * installs this activity's own view-change notifier so that init_ registers the activity as its
 * listener. The later setContentView call fires that notifier, which runs onViewChanged, so view
 * fields stay null until the layout is set. The nested builder creates intents for this activity
 * and starts it from a context, a platform fragment or a support fragment.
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
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.ui.widget.BottomBar;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;

public final class MainActivity_
        extends MainActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Intent extra key shared by MainActivityIntentBuilder.withSocketDevice, which writes it under
     * the same literal, and initFromIntent_, which reads it back.
     */
    public final static String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    /**
     * Per-activity notifier; every setContentView overload calls notifyViewChanged on it, which
     * runs onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // Plain delegation that exists so the activity satisfies HasViews; onViewChanged looks up
        // every view through this method.
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // init_ has registered this activity with onViewChangedNotifier_.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view-bound fields are filled (through onViewChanged)
        // only after both the superclass setup and init_ have finished.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in just before.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        appHelper = ActivityHelper.create(this);
        initFromIntent_(getIntent());
        // Window features must be requested before any content is added, so this runs in init_,
        // ahead of the setContentView call in onCreate.
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static MainActivityIntentBuilder intentBuilder(Context context) {
        return new MainActivityIntentBuilder(context);
    }

    public static MainActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new MainActivityIntentBuilder(supportFragment);
    }

    public static MainActivityIntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new MainActivityIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only platforms below SDK 5 take this path: a first, non-repeated back press is routed to
        // onBackPressed. The event still goes on to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds intents that start the "MainActivity_" activity.
     */
    public static class MainActivityIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<MainActivityIntentBuilder> {

        /**
         * At most one of these two fields is set, depending on which constructor was used;
         * startForResult checks them to decide who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MainActivityIntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        public MainActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            supportFragment = fragment;
        }

        public MainActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Stores the device as an extra under "mSocketDevice", the key that initFromIntent_ later
         * reads.
         */
        public MainActivityIntentBuilder withSocketDevice(SocketDevice mSocketDevice) {
            return super.extra("mSocketDevice", mSocketDevice);
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks the starter in this order: the support fragment, then the platform fragment,
            // then the context if it is an Activity, and otherwise a plain context. On SDK 16 and
            // above, lastOptions is passed along.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped here and the activity is simply started.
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

    /**
     * A missing extras bundle skips everything, including afterExtras. If the bundle lacks the
     * device key, device keeps its previous value but afterExtras still runs.
     */
    private void initFromIntent_(Intent intent) {
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_SOCKET_DEVICE)) {
                device = ((SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE));
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever the intent is replaced, so device and afterExtras follow
        // the newest intent.
        initFromIntent_(newIntent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing the new intent through setIntent makes a re-delivered launch update device the
        // same way the first launch did.
        setIntent(intent);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The right and left ids come from the com.jph.takephoto R class, while the other ids come
        // from the app's own R class.
        headerTitle3 = ((TextView) hasViews.findViewById(((int) R.id.header_title3)));
        rightText = ((TextView) hasViews.findViewById(((int) com.jph.takephoto.R.id.right)));
        moreImage = ((ImageView) hasViews.findViewById(((int) R.id.more)));
        leftButton = ((ImageButton) hasViews.findViewById(((int) com.jph.takephoto.R.id.left)));
        headerTitle = ((TextView) hasViews.findViewById(((int) R.id.header_title)));
        rightImage2 = ((ImageView) hasViews.findViewById(((int) R.id.iv_right2)));
        headerTitle2 = ((TextView) hasViews.findViewById(((int) R.id.header_title2)));
        bottomBar = ((BottomBar) hasViews.findViewById(((int) R.id.bottom_bar)));
        {
            View view = hasViews.findViewById(((int) R.id.header_title));
            if (view != null) {
                // Each listener is attached only when the layout contains the view, and it
                // receives this activity.
                view.setOnClickListener(new MainActivityTitleClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(((int) com.jph.takephoto.R.id.right));
            if (view != null) {
                view.setOnClickListener(new MainActivityRightClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(((int) com.jph.takephoto.R.id.left));
            if (view != null) {
                view.setOnClickListener(new MainActivityLeftClickListener(this));
            }
        }
        // init runs before afterViews here, and both see the view fields already bound above.
        init();
        afterViews();
    }

}
