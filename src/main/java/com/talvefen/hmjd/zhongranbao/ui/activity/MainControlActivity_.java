/*
 * Builds the runnable form of MainControlActivity: it injects titleName and the socket device from
 * intent extras, binds the header, radio group and tab button views, and wires the click
 * listeners. onCreate installs its own notifier while init_ registers the activity, then restores
 * the previous one; the setContentView call afterwards fires onViewChanged. onViewChanged binds
 * the views and then runs afterViews followed by init. The nested builder writes the same two
 * extras that initFromIntent_ reads and starts the activity from a context or a fragment.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainControlActivity_ extends MainControlActivity implements HasViews, OnViewChangedListener {

  /**
   * Both keys match the literals written by MainControlActivityIntentBuilder and read in
   * initFromIntent_.
   */
  public final static String EXTRA_SOCKET_DEVICE = "mSocketDevice";
  public final static String EXTRA_TITLE_NAME = "titleName";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public View findViewById(int id) {
      return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the notifier makes the registration in init_ attach this activity to
    // onViewChangedNotifier_; the previous notifier is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs last, so the view fields used by MainControlActivity (chooseGroup, moreImage,
    // rightImage2) are filled only after super.onCreate returns.
    setContentView(R.layout.activity_main_control);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    appHelper = ActivityHelper.create(this);
    initFromIntent_();
    // Must come before any content is set, which holds because setContentView runs only at the end
    // of onCreate.
    requestWindowFeature(1);
    afterInject();
  }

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

  public static MainControlActivityIntentBuilder intentBuilder(Context context) {
    return new MainControlActivityIntentBuilder(context);
  }

  public static MainControlActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
    return new MainControlActivityIntentBuilder(supportFragment);
  }

  public static MainControlActivityIntentBuilder intentBuilder(android.app.Fragment fragment) {
    return new MainControlActivityIntentBuilder(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK 5 only, a first back press (repeat count 0) calls onBackPressed; super still
    // receives the event every time.
    if (SdkVersionHelper.getSdkInt() < 5) {
      if ((((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)))) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Builds intents that start the "MainControlActivity_" activity.
   */
  public static class MainControlActivityIntentBuilder
      extends ActivityIntentBuilder<MainControlActivityIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment fragment;

    public MainControlActivityIntentBuilder(Context context) {
      super(context, MainControlActivity_.class);
    }

    public MainControlActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
      // The fragment's host activity becomes the builder's context, and the fragment is kept so
      // startForResult can start the activity through it.
      super(fragment.getActivity(), MainControlActivity_.class);
      supportFragment = fragment;
    }

    public MainControlActivityIntentBuilder(android.app.Fragment fragment) {
      super(fragment.getActivity(), MainControlActivity_.class);
      this.fragment = fragment;
    }

    public MainControlActivityIntentBuilder withSocketDevice(SocketDevice mSocketDevice) {
      return super.extra(EXTRA_SOCKET_DEVICE, mSocketDevice);
    }

    public MainControlActivityIntentBuilder withTitleName(String titleName) {
      return super.extra(EXTRA_TITLE_NAME, titleName);
    }

    @Override
    public void startForResult(int requestCode) {
      // The support fragment wins over the platform fragment, which wins over the context. From a
      // non-Activity context the request code is ignored because a plain start returns no result.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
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

  private void initFromIntent_() {
    // Reads getIntent() rather than a parameter; setIntent calls super.setIntent first, so the new
    // intent is already returned here.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(EXTRA_SOCKET_DEVICE)) {
        device = ((SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE));
      }
      if (extras_.containsKey(EXTRA_TITLE_NAME)) {
        titleName = extras_.getString(EXTRA_TITLE_NAME);
      }
      // Runs only when the intent carries extras; missing keys leave device and titleName
      // unchanged.
      afterExtras();
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    initFromIntent_();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Going through setIntent refreshes the extras for a re-delivered intent, which initData then
    // uses for the header title only if it runs again.
    setIntent(intent);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    moreImage = ((ImageView) hasViews.findViewById(R.id.more));
    headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
    rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
    rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
    leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
    headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
    headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
    // The field named chooseGroup is bound from the R.id.chooseRG view.
    chooseGroup = ((RadioGroup) hasViews.findViewById(R.id.chooseRG));
    // titleView is not looked up separately; it is the same object as headerTitle.
    titleView = headerTitle;
    emailButton = ((RadioButton) hasViews.findViewById(R.id.emailRB));
    phoneButton = ((RadioButton) hasViews.findViewById(R.id.phoneRB));
    {
      View view = hasViews.findViewById(com.jph.takephoto.R.id.left);
      if (view!= null) {
        view.setOnClickListener(new MainControlLeftClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(com.jph.takephoto.R.id.right);
      if (view!= null) {
        view.setOnClickListener(new MainControlRightClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.header_title);
      if (view!= null) {
        view.setOnClickListener(new MainControlTitleClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.more);
      if (view!= null) {
        // R.id.more and R.id.iv_right2 both get an action listener holding this activity, matching
        // the two ids in the @Click on onActionClick.
        view.setOnClickListener(new MainControlActionClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.iv_right2);
      if (view!= null) {
        view.setOnClickListener(new MainControlActionClickListener(this));
      }
    }
    // afterViews runs before init here, the reverse of the order in MainActivity_; both run after
    // every field and listener above is set.
    afterViews();
    init();
  }

}
