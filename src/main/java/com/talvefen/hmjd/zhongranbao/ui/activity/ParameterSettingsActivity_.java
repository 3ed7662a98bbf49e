/*
 * A subclass of ParameterSettingsActivity that wires the screen up through AndroidAnnotations.
 * onCreate runs init_ before the base onCreate; init_ creates the helper, reads the intent extras
 * and requests the window feature. onCreate then sets the layout, and the setContentView
 * notification makes onViewChanged look up the header and list views, attach click handlers and
 * call init and afterViews. fillItems reads the extras both at creation and on every setIntent, so
 * device and deviceId follow the latest intent. The nested IntentBuilder starts this screen
 * and writes the same extra keys that fillItems reads.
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
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParameterSettingsActivity_
        extends ParameterSettingsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The extra keys are shared by the builder's with methods and by fillItems, so the writer and
     * the reader always use the same string.
     */
    public final static String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    public final static String EXTRA_DEVICE_ID = "deviceId";
    /**
     * This notifier belongs to this instance. It collects the listener registered in init_ and is
     * fired from every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the registration inside init_
        // lands on it. The previous notifier is put back after super.onCreate so that later
        // registrations elsewhere are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate because requestWindowFeature must come before any content is
        // set, and so that appHelper and the extra fields are already assigned when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which calls onViewChanged. Every view field
        // stays null until this line.
        setContentView(R.layout.activity_parameter_settings);
    }

    /**
     * The order inside is helper, extras, title feature, then afterInject, so afterInject already
     * sees device and deviceId.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        fillItems();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies only after the real content is in place, so onViewChanged finds
        // the views however the layout is supplied.
        super.setContentView(layoutResID);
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

    public static ParameterSettingsActivity_.IntentBuilder intent(Context context) {
        return new ParameterSettingsActivity_.IntentBuilder(context);
    }

    public static ParameterSettingsActivity_.IntentBuilder intent(Fragment fragment) {
        return new ParameterSettingsActivity_.IntentBuilder(fragment);
    }

    public static ParameterSettingsActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ParameterSettingsActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API level 5, so on older platforms the back key is routed
        // to it by hand. The repeat-count test makes a held key fire it once, and the event still
        // reaches super either way.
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
        // findViewById returns null for any id the layout lacks, which is why each listener below
        // is guarded.
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        // The left and right ids come from com.jph.takephoto.R rather than the app's R. The layout
        // must contain them or these fields stay null and get no handler.
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        settingsList = ((ListView) hasViews.findViewById(R.id.paramerListView));
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The left button, the right text and the header title run the inherited
                    // header handlers.
                    ParameterSettingsActivity_.this.onLeftButtonClick();
                }
            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParameterSettingsActivity_.this.onRightButtonClick(view);
                }
            });
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParameterSettingsActivity_.this.onHeaderTitleClick();
                }
            });
        }
        // init and afterViews run only once all fields and listeners are assigned, so they can use
        // settingsList and the header views.
        init();
        afterViews();
    }

    private void fillItems() {
        // With no extras bundle, both fields and afterExtras are skipped. If a key is missing,
        // that field keeps its earlier value: a new intent carrying only deviceId leaves the old
        // device in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_SOCKET_DEVICE)) {
                device = ((SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE));
            }
            if (extras_.containsKey(EXTRA_DEVICE_ID)) {
                deviceId = extras_.getString(EXTRA_DEVICE_ID);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras after the intent is replaced, so the fields always match
        // getIntent().
        fillItems();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing through setIntent means an intent delivered to a running instance refreshes
        // device and deviceId.
        setIntent(intent);
    }

    /**
     * The builder collects extras and options, then starts ParameterSettingsActivity_ from a
     * context, a platform fragment or a support fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ParameterSettingsActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ParameterSettingsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), ParameterSettingsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ParameterSettingsActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so the result comes
            // back to that fragment's onActivityResult. The context is used only when neither was
            // given.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The startActivityForResult overload that takes an options bundle exists from
                    // Jelly Bean on; older devices drop lastOptions.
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
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored and a plain start is made.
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
         * The device is stored under EXTRA_SOCKET_DEVICE. fillItems reads it back with
         * getSerializable and casts it to SocketDevice.
         */
        public ParameterSettingsActivity_.IntentBuilder withSocketDevice(SocketDevice value) {
            return super.extra(EXTRA_SOCKET_DEVICE, value);
        }

        public ParameterSettingsActivity_.IntentBuilder withDeviceId(String value) {
            return super.extra(EXTRA_DEVICE_ID, value);
        }
    }
}
