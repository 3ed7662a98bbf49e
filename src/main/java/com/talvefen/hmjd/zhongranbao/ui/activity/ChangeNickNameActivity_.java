/*
 * Concrete activity for ChangeNickNameActivity. onCreate runs the wiring with its own view-change
 * notifier in place, then sets the activity_change_nickname layout. Setting the layout binds the
 * header views, the nickname field and three click listeners, then calls init and afterViews. The
 * nested IntentBuilder launches it from a context, a platform fragment or a support fragment. It
 * reads no extras of its own: extras on a first or new intent only trigger afterExtras.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeNickNameActivity_
    extends ChangeNickNameActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored, yet binding still happens,
        // because setContentView notifies the instance field onViewChangedNotifier_, which this
        // activity registered with during restoreState_.
        setContentView(R.layout.activity_change_nickname);
    }

    private void restoreState_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Requested before the setContentView call at the end of onCreate, because Android rejects
        // window features once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        // In this class afterInject runs before loadExtras_; BaseControlActivity_ uses the
        // opposite order.
        loadExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged after every content change, whichever overload is used.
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

    public static ChangeNickNameActivity_.IntentBuilder builderFor(Context context) {
        return new ChangeNickNameActivity_.IntentBuilder(context);
    }

    public static ChangeNickNameActivity_.IntentBuilder builderFor(Fragment fragment) {
        return new ChangeNickNameActivity_.IntentBuilder(fragment);
    }

    public static ChangeNickNameActivity_.IntentBuilder builderFor(android.support.v4.app.Fragment supportFragment) {
        return new ChangeNickNameActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back-key handling for SDK levels below 5: a first press of key code 4 goes to
        // onBackPressed.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        // Bound together with the header views; it stays null if the layout lacks et_nickname.
        nicknameInput = ((EditText) hasViews.findViewById(R.id.et_nickname));
        // Click listeners are attached only to views the layout actually contains.
        if (rightText!= null) {
            rightText.setOnClickListener(new ChangeNickNameRightClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ChangeNickNameLeftClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new ChangeNickNameTitleClickListener(this));
        }
        // init runs before afterViews here, the reverse of BaseControlActivity_.
        init();
        afterViews();
    }

    private void loadExtras_() {
        // No extra keys are read; afterExtras runs only when the intent carries any extras.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reruns the extras step, so onNewIntent also triggers afterExtras.
        loadExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ChangeNickNameActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ChangeNickNameActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChangeNickNameActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangeNickNameActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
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
