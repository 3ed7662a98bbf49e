/*
 * Subclass of DemoActivity that does the view wiring. onCreate registers it on its own
 * OnViewChangedNotifier, and every setContentView overload then calls onViewChanged. That method
 * looks up the annotated views, attaches click listeners and finally calls initAgents. The nested
 * IntentBuilder creates intents aimed at this subclass and starts it from a context, a framework
 * fragment or a support fragment.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DemoActivity_
        extends DemoActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; onViewChanged is reached only through its notifyViewChanged
     * calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    /**
     * Plain pass-through to Activity.findViewById, which lets this instance act as the HasViews
     * source for onViewChanged.
     */
    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current ensures that the registration in init_ lands on
        // it. The previous notifier is restored after super.onCreate, so later registrations go
        // elsewhere. Content is set last, which triggers onViewChanged, so initAgents runs inside
        // onCreate once the views exist.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_demo);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so calling setContentView again rebinds every field and
        // listener and calls initAgents again.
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

    /**
     * Three factories, one per kind of starting point; they differ only in which IntentBuilder
     * constructor runs.
     */
    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder createIntentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when findViewById returns null. Only listener attachment is
        // guarded per view, so a layout without a given button leaves it without a handler instead
        // of failing.
        passwordEditText = ((EditText) hasViews.findViewById(R.id.passwd));
        userIdEditText = ((EditText) hasViews.findViewById(R.id.userId));
        avatarImageView = ((NetworkImageView) hasViews.findViewById(R.id.userAvatar));
        View view_loginQQ = hasViews.findViewById(R.id.loginQQ);
        if (view_loginQQ!= null) {
            view_loginQQ.setOnClickListener(new LoginQqClickListener(this));
        }
        View view_register = hasViews.findViewById(R.id.register);
        if (view_register!= null) {
            view_register.setOnClickListener(new RegisterClickListener(this));
        }
        View view_changpwd = hasViews.findViewById(R.id.changpwd);
        if (view_changpwd!= null) {
            view_changpwd.setOnClickListener(new ChangePasswordClickListener(this));
        }
        View view_upload = hasViews.findViewById(R.id.upload);
        if (view_upload!= null) {
            view_upload.setOnClickListener(new UploadClickListener(this));
        }
        View view_listDevice = hasViews.findViewById(R.id.listDevice);
        if (view_listDevice!= null) {
            view_listDevice.setOnClickListener(new ListDeviceClickListener(this));
        }
        View view_getUserInfo = hasViews.findViewById(R.id.getUserInfo);
        if (view_getUserInfo!= null) {
            view_getUserInfo.setOnClickListener(new GetUserInfoClickListener(this));
        }
        // The three control buttons get separate instances of the same listener type, matching the
        // single DemoActivity handler that switches on the view id.
        View view_deviceControl = hasViews.findViewById(R.id.deviceControl);
        if (view_deviceControl!= null) {
            view_deviceControl.setOnClickListener(new DeviceControlClickListener(this));
        }
        View view_deviceControl2 = hasViews.findViewById(R.id.deviceControl2);
        if (view_deviceControl2!= null) {
            view_deviceControl2.setOnClickListener(new DeviceControlClickListener(this));
        }
        View view_deviceControlAdd = hasViews.findViewById(R.id.deviceControlAdd);
        if (view_deviceControlAdd!= null) {
            view_deviceControlAdd.setOnClickListener(new DeviceControlClickListener(this));
        }
        View view_login = hasViews.findViewById(R.id.login);
        if (view_login!= null) {
            view_login.setOnClickListener(new LoginClickListener(this));
        }
        View view_pushStart = hasViews.findViewById(R.id.pushStart);
        if (view_pushStart!= null) {
            view_pushStart.setOnClickListener(new PushStartClickListener(this));
        }
        View view_pushStop = hasViews.findViewById(R.id.pushStop);
        if (view_pushStop!= null) {
            view_pushStop.setOnClickListener(new PushStopClickListener(this));
        }
        View view_addDevice = hasViews.findViewById(R.id.addDevice);
        if (view_addDevice!= null) {
            view_addDevice.setOnClickListener(new AddDeviceClickListener(this));
        }
        // Called last, so the agents are created after all fields and listeners are in place.
        initAgents();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * At most one of fragment and supportFragment is set, depending on the constructor used;
         * both stay null for the Context constructor.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, DemoActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // fragment.getActivity() supplies the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), DemoActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DemoActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch priority is support fragment, then framework fragment, then the context if it
            // is an Activity. A non-Activity context cannot receive results, so it falls back to
            // plain startActivity and the requestCode is dropped. The overloads taking an options
            // Bundle exist only from Jelly Bean (API 16), so older devices use the variants
            // without lastOptions; the support fragment path never passes them.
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
