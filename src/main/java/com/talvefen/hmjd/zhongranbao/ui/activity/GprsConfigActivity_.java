/*
 * Wires GprsConfigActivity to its layout: it binds the header views, the bar-code field and the
 * scan icon, attaches click handlers, and provides a builder for launching the screen. onCreate
 * makes this instance's notifier current while initInjections registers the activity and runs
 * afterInject and the extras hook. The prior notifier is restored after the base onCreate, and
 * then the content view is set. That call fires onViewChanged, which must finish assigning
 * barCodeEdit and scanIcon before any click reaches onQueryClick or onActivityResult in the
 * parent. Replacement intents are routed through setIntent so their extras are handled again.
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

public final class GprsConfigActivity_
  extends GprsConfigActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Every setContentView overload notifies this, so replacing the content re-binds all fields and
   * re-attaches listeners.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public View findViewById(int id) {
      return super.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The static replaceNotifier swap makes registerOnViewChangedListener target this activity's
    // notifier; the old one is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    initInjections(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Nothing is bound before this call; it triggers onViewChanged through the notifier.
    setContentView(R.layout.activity_gprs_config);
  }
  
  private void initInjections(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.appHelper = ActivityHelper.create(this);
    // Requesting window feature 1 (Window.FEATURE_NO_TITLE) is only allowed before content is set,
    // hence its place ahead of super.onCreate.
    requestWindowFeature(1);
    afterInject();
    handleIntentExtras();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public static GprsConfigActivityIntentBuilder_ intent(Context context)
  {
    return new GprsConfigActivityIntentBuilder_(context);
  }
  
  public static GprsConfigActivityIntentBuilder_ intent(Fragment fragment)
  {
    return new GprsConfigActivityIntentBuilder_(fragment);
  }
  
  public static GprsConfigActivityIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new GprsConfigActivityIntentBuilder_(supportFragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Old platforms do not route the back key to onBackPressed on their own
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Any id missing from the layout yields null, and the null checks below skip listener setup
    // for those views.
    this.leftButton = ((ImageButton)hasViews.findViewById(com.jph.takephoto.R.id.left));
    this.rightImage2 = ((ImageView)hasViews.findViewById(R.id.iv_right2));
    this.rightText = ((TextView)hasViews.findViewById(com.jph.takephoto.R.id.right));
    this.moreImage = ((ImageView)hasViews.findViewById(R.id.more));
    this.headerTitle = ((TextView)hasViews.findViewById(R.id.header_title));
    this.headerTitle2 = ((TextView)hasViews.findViewById(R.id.header_title2));
    this.headerTitle3 = ((TextView)hasViews.findViewById(R.id.header_title3));
    this.barCodeEdit = ((EditText)hasViews.findViewById(R.id.et_bar_code));
    this.scanIcon = ((ImageView)hasViews.findViewById(R.id.iv_scan_bar_code));
    if (this.rightText != null) {
      this.rightText.setOnClickListener(new GprsConfigActivityRightClickListener(this));
    }
    if (this.headerTitle != null) {
      this.headerTitle.setOnClickListener(new GprsConfigActivityTitleClickListener(this));
    }
    if (this.leftButton != null) {
      this.leftButton.setOnClickListener(new GprsConfigActivityLeftClickListener(this));
    }
    // connectStart is not kept in a field; it is looked up only to attach the query listener.
    View connectStartView = hasViews.findViewById(R.id.connectStart);
    if (connectStartView != null) {
      connectStartView.setOnClickListener(new GprsConfigActivityQueryClickListener(this));
    }
    if (this.scanIcon != null) {
      this.scanIcon.setOnClickListener(new GprsConfigActivityScanClickListener(this));
    }
    // init then afterViews run last, so both can rely on every field assigned above.
    init();
    afterViews();
  }
  
  private void handleIntentExtras()
  {
    // afterExtras is skipped when the intent has no extras bundle.
    if (getIntent().getExtras() != null) {
      afterExtras();
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    handleIntentExtras();
  }
  
  @Override
  public void onNewIntent(Intent newIntent)
  {
    super.onNewIntent(newIntent);
    // Calling setIntent updates getIntent and re-runs handleIntentExtras for the new extras.
    setIntent(newIntent);
  }
  
  public static class GprsConfigActivityIntentBuilder_
    extends ActivityIntentBuilder<GprsConfigActivityIntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public GprsConfigActivityIntentBuilder_(Context context)
    {
      super(context, GprsConfigActivity_.class);
    }
    
    public GprsConfigActivityIntentBuilder_(Fragment fragment)
    {
      // The context comes from the fragment's activity; the fragment itself is kept so
      // startForResult can return the result to it.
      super(fragment.getActivity(), GprsConfigActivity_.class);
      this.fragment = fragment;
    }
    
    public GprsConfigActivityIntentBuilder_(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), GprsConfigActivity_.class);
      this.supportFragment = supportFragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Tries support fragment, platform fragment and Activity context in that order; the options
      // bundle is passed only from SDK 16.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= 16) {
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          this.fragment.startActivityForResult(this.intent, requestCode);
        }
      } else if ((this.context instanceof Activity))
      {
        Activity activity = (Activity)this.context;
        if (Build.VERSION.SDK_INT >= 16) {
          activity.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          activity.startActivityForResult(this.intent, requestCode);
        }
      }
      else if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      else
      {
        this.context.startActivity(this.intent);
      }
    }
  }
}
