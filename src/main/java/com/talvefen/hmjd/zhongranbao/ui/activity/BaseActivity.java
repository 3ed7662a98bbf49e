/*
 * Provides what the app's screens share: header views bound by id, click handling for the back
 * button, title and right text, a lazily created loading dialog, toasts and a runtime-permission
 * helper. afterInject, afterExtras, afterViews and init are hooks for the creation sequence. init
 * runs once a layout is set and creates the UserAgent, NetworkClient and StateObservable that
 * later calls rely on. Between onResume and onPause the account observer is registered with the
 * StateObservable, and onAccountUpdated opens the login screen.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.R;
import com.talvefen.hmjd.zhongranbao.ui.common.ToastUtil;
import com.talvefen.hmjd.zhongranbao.ui.dialog.LoadingDialog;
import com.talvefen.hmjd.zhongranbao.util.AppHelper;
import com.talvefen.hmjd.zhongranbao.util.statusbar.StatusBarUtil;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.network.NetworkClient;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.user.StateObservable;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.DialogUtils;

import java.util.Locale;
import java.util.Observer;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity
@WindowFeature(Window.FEATURE_NO_TITLE)
public class BaseActivity extends FragmentActivity {
    @Bean
    AppHelper appHelper;

    @ViewById(R.id.right)
    TextView rightText;

    @ViewById(com.talvefen.hmjd.yushun.gasfurnace.R.id.header_title)
    TextView headerTitle;

    @ViewById(com.talvefen.hmjd.yushun.gasfurnace.R.id.header_title2)
    TextView headerTitle2;

    @ViewById(com.talvefen.hmjd.yushun.gasfurnace.R.id.header_title3)
    TextView headerTitle3;

    @ViewById(com.talvefen.hmjd.yushun.gasfurnace.R.id.more)
    ImageView moreImage;

    @ViewById(com.talvefen.hmjd.yushun.gasfurnace.R.id.iv_right2)
    ImageView rightImage2;

    @ViewById(R.id.left)
    ImageButton leftButton;

    /**
     * Created by the first showLoading call and reused afterwards. It stays null until then, which
     * is why hideLoading checks it.
     */
    LoadingDialog loadingDialog;

    /**
     * Set in afterInject to the runtime class name, so log lines name the concrete screen rather
     * than this base class.
     */
    String className;

    /**
     * Counts header-title taps toward the debug dialog and is reset to zero each time the dialog
     * opens.
     */
    private int clickCount;

    protected Context activityContext;


    UserAgent userAgent;

    NetworkClient networkClient;

    /**
     * These three stay null until init runs. onResume uses stateObservable, so a layout must have
     * been set (which runs init) before the activity resumes.
     */
    StateObservable stateObservable;

    @AfterInject
    public void afterInject() {
        className = this.getClass().getName();
        com.talvefen.sdk.util.Logger.log(className + " after inject");
    }

    @AfterViews
    public void afterViews() {
        com.talvefen.sdk.util.Logger.log(className + " after views");
    }

    @AfterExtras
    public void afterExtras() {
        com.talvefen.sdk.util.Logger.log(className + " after extras");
    }

    @Click(R.id.left)
    public void onLeftButtonClick() {
        com.talvefen.sdk.util.Logger.log(className + " left button was clicked");
        onBackPressed();
    }

    @Click(com.talvefen.hmjd.yushun.gasfurnace.R.id.header_title)
    public void onHeaderTitleClick() {
        // Every fifth tap opens the debug dialog. Taps one to four only count; the fifth shows the
        // dialog and resets the count to 0, so the tenth tap shows it again.
        clickCount++;
        if (clickCount >= 5) {
            clickCount = 0;
            DialogUtils.newDismissableDialog(this, AppUtils.getDebugInfo()).show();
        }
    }

    @Click(R.id.right)
    public void onRightButtonClick(View v) {
        com.talvefen.sdk.util.Logger.log(className + " right button was clicked");
    }

    /**
     * Registered only while the activity is resumed, so account changes that arrive while it is
     * paused are not observed.
     */
    Observer accountObserver = new BaseAccountObserver(this);

    @Override
    protected void onResume() {
        super.onResume();
        stateObservable.addObserver(accountObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stateObservable.deleteObserver(accountObserver);
    }

    @Override
    public void onBackPressed() {
        com.talvefen.sdk.util.Logger.log(className + " back pressed");
        // With exactly one entry on the framework FragmentManager back stack, the activity
        // finishes instead of popping that entry. Otherwise the default handling applies. The
        // support fragment manager is not consulted.
        if (getFragmentManager().getBackStackEntryCount() == 1) finish();
        else super.onBackPressed();
    }

    public boolean needsLogin() {
        return true;
    }

    /**
     * Subclasses override this to opt out of the tinted status bar; init reads it first thing.
     */
    public boolean isStatusBarTinted() {
        return true;
    }

    @AfterViews
    public void init() {
        // The status bar is set and the SDK clients and activityContext are assigned before
        // initView and initData, so overrides of those two can use all of them.
        setStatusBar(isStatusBarTinted());
        userAgent = new UserAgent(this);
        networkClient = NetworkClient.getInstance(this);
        stateObservable = StateObservable.getInstance(this);
        // 获取一个Context
        activityContext = this;
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showLoading(String msg) {
        // The dialog and its animation are fixed at first use. Later calls only swap the message
        // text.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, msg, com.talvefen.hmjd.yushun.gasfurnace.R.anim.frame);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void showLoadingRes(@StringRes int text) {
        showLoading(getString(text));
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Any account update starts the login screen. This activity is left running.
     */
    public void onAccountUpdated(Account account) {
        LoginActivity_.intentBuilder(this).start();
    }

    void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    void showToastRes(int msg) {
        ToastUtil.show(this, msg);
    }

    protected void setStatusBar(boolean tinted) {
        if (tinted) {
            StatusBarUtil.setColor(this, getResources().getColor(com.talvefen.hmjd.yushun.gasfurnace.R.color.main_color));
        } else {
            StatusBarUtil.setDefault(this);
        }
    }

    /** The header views, for a screen whose layout has them. */
    void bindHeader() {
        // Only the five fields are assigned here. No click listeners are attached, and moreImage
        // and rightImage2 keep their values. Before a layout is set, every lookup returns null.
        leftButton = (ImageButton) findViewById(R.id.left);
        rightText = (TextView) findViewById(R.id.right);
        headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle2 = (TextView) findViewById(R.id.header_title2);
        headerTitle3 = (TextView) findViewById(R.id.header_title3);
    }

    /** Not finishing and not destroyed: the screen can still show what arrives. */
    boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Makes the back button visible and sets the main title. leftButton and headerTitle must
     * already be bound, or a NullPointerException is thrown.
     */
    public void showHeaderTitle(Object header) {
        // MARK:第一个header标题显示
        leftButton.setVisibility(View.VISIBLE);
        setHeaderText(header);
    }

    /**
     * MARK :第二个header标题显示
     */
    public void showSecondTitle(Object subTitle) {
        leftButton.setVisibility(View.VISIBLE);
        // Hiding headerTitle also takes away the five-tap debug gesture on this screen.
        headerTitle.setVisibility(View.GONE);
        setSecondText(subTitle);
    }

    /**
     * MARK :第三个header标题显示
     */
    public void showThirdTitle(Object subTitle) {
        leftButton.setVisibility(View.VISIBLE);
        headerTitle.setVisibility(View.GONE);
        setThirdText(subTitle);
    }

    /**
     * A CharSequence is shown as text, and an Integer is treated as a string resource id, so
     * passing a string resource id shows that string. Any other type, including null, leaves the
     * title unchanged.
     */
    public void setHeaderText(Object text) {
        if (text instanceof CharSequence) {
            headerTitle.setText(String.valueOf(text));
        } else if (text instanceof Integer) {
            headerTitle.setText((int) text);
        }
    }

    public void setSecondText(Object text) {
        // The view is made visible even when text is of an unsupported type and nothing gets set.
        headerTitle2.setVisibility(View.VISIBLE);
        if (text instanceof CharSequence) {
            headerTitle2.setText(String.valueOf(text));
        } else if (text instanceof Integer) {
            headerTitle2.setText((int) text);
        }
    }

    public void setThirdText(Object text) {
        headerTitle3.setVisibility(View.VISIBLE);
        if (text instanceof CharSequence) {
            headerTitle3.setText(String.valueOf(text));
        } else if (text instanceof Integer) {
            headerTitle3.setText((int) text);
        }
    }


    /**
     * The dialog shows the user_logout string, and the user's answer is handled by
     * BaseLogoutConfirmListener.
     */
    protected void confirmLogout() {
        DialogUtils
                .newHtmlConfirmDialog(
                        this,
                        getString(com.talvefen.hmjd.yushun.gasfurnace.R.string.user_logout),
                        new BaseLogoutConfirmListener(this))
                .show();
    }


    public String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns true only when a request was launched. The user's answer arrives later through
     * onRequestPermissionsResult with the same requestCode.
     */
    public boolean requestPermission(@NonNull String permission, int requestCode) {
        // 如果不是6.0以上，不会进行动态权限申请，依然是会自动获取的
        if (Build.VERSION.SDK_INT >= 23) {
            // activityContext is assigned in init, so call this only after init has run.
            if (ContextCompat.checkSelfPermission(activityContext, permission) != PackageManager.PERMISSION_GRANTED) {
                //让我们申请那个权限
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                //返回true，表示权限之前是拒绝的，进行了申请，弹窗了
                return true;
            } else {
                //之前已经有这个权限了，不需要再次申请
                return false;
            }
        }
        // 如果不是6.0以上,不需要申请，也可以视为是已经获取到权限
        return false;
    }
}
