/*
 * Runs the account screen: it shows the avatar, nickname, account and unbind row, and handles taps
 * that change the avatar, open the nickname or password screens, unbind, or log out. Server work
 * goes through userAgent, and the answers come back to OnFetchDataSuccess and OnFetchDataFailed,
 * which branch on the request code. stateObservable supplies the current user, and its observer
 * closes the screen when it reports null. Avatar changes use the TakePhoto library: the photo
 * instance must be created in onCreate and receive saved state, activity results and permission
 * results, after which takeSuccess uploads the compressed file.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import de.hdodenhof.circleimageview.CircleImageView;
import com.talvefen.hmjd.zhongranbao.ui.widget.TipEditText;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.user.StateObservable;
import com.talvefen.sdk.ui.widget.ConfirmDialog;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

@EActivity(R.layout.activity_change_userinfo)
public class UserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, ApiListener {

    @ViewById(R.id.iv_header)
    CircleImageView avatarImage;
    @ViewById(R.id.tet_nickname)
    TipEditText nicknameEdit;
    @ViewById(R.id.tet_account)
    TipEditText accountEdit;
    @ViewById(R.id.tet_unbind_wechat)
    TipEditText unbindWechatEdit;

    ConfirmDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto is created and fed the saved bundle before the base onCreate, which pairs with
        // its onSaveInstanceState below.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }


    @AfterViews
    void init3() {
        // After the views exist, this sets the title, registers for API callbacks, watches login
        // state and requests the third-party list. getTakePhoto is called only so the instance
        // exists.
        this.init();
        showHeaderTitle(getString(R.string.user_manager));
        this.userAgent.registerAPIListener(this);
        this.stateObservable.addObserver(this.userObserver);
        getTakePhoto();
        loadThirdPartyList();
    }

    @Click({R.id.rl_user_info, R.id.tet_nickname, R.id.tet_unbind_wechat, R.id.tet_change_password, R.id.btn_logout})
    void onViewClicked (View v){
        // Dispatches by view id. Ids not listed in the switch do nothing.
        switch (v.getId()) {
            case R.id.rl_user_info:
                showPhotoSheet();
                break;
            case R.id.tet_nickname:
                ChangeNickNameActivity_.builderFor(activityContext).start();
                break;
            case R.id.tet_unbind_wechat:
                showUnbindWechatDialog();
                break;
            case R.id.tet_change_password:
                ChangePWActivity_.builder(activityContext).start();
                break;
            case R.id.btn_logout:
                confirmLogout();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is renewed on every resume because onPause removes it. refreshUserInfo then
        // redraws from the user data held in stateObservable.
        this.userAgent.registerAPIListener(this);
        refreshUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.userAgent.unRegisterAPIListener(this);
    }

    Observer userObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            // Skips updates that arrive after the activity is no longer alive.
            if (!isActivityAlive()) {
                return;
            }

            // StateObservable notifies null on logout.
            if (o == null) {
                UserInfoActivity.this.finish();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer added in init3, so stateObservable stops calling into a destroyed
        // screen.
        this.stateObservable.deleteObserver(userObserver);
    }

    private void loadThirdPartyList() {
        // The reply arrives in OnFetchDataSuccess, in the branch that parses a JSON array.
        userAgent.get3PList();
    }


    void showPhotoSheet() {

        // A cancelable sheet with two items, take photo and gallery. Each gets a listener holding
        // this activity.
        new ActionSheetDialog(activityContext)
                .builder()
                .setCancelable(true)
                .addSheetItem(getString(R.string.icon_takephoto_text), ActionSheetDialog.SheetItemColor.Black,
                        new UserInfoUploadAvatarSheetListener(this))
                .addSheetItem(getString(R.string.icon_gallrey_text), ActionSheetDialog.SheetItemColor.Black,
                        new UserInfoPickAvatarSheetListener(this))
                .show();
    }


    private final int takePhotoRequestCode = 1000;

    private final int pickPhotoRequestCode = 1001;

    void uploadAvatar(File file) {
        showLoading(getString(R.string.uploading));
        // Sends the file together with the nickname currently shown in nicknameEdit. The loading
        // indicator shown above is hidden in OnFetchDataFailed.
        userAgent.uploadAvatar(file, nicknameEdit.getSummaryText(), new UserInfoAvatarUploadCallback(this));
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int responseCode, String response) {

        switch (requestCode) {
            case 2105:
                showToastRes(R.string.user_upload_avatar_ok);
                // Asks stateObservable to fetch the user again, then redraws straight away from
                // the user data it holds.
                stateObservable.fetchUserInfo();
                refreshUserInfo();
                break;
            case 2006:
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    boolean isBind = false;

                    // Stops at the first entry whose third_party_type is the string "2". For
                    // example, with types "1" and "2", isBind becomes true at i = 1. An empty
                    // array leaves it false.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getString("third_party_type").equals("2")) {
                            isBind = true;
                            break;
                        }
                    }

                    if (isBind) {
                        unbindWechatEdit.setSummary(getString(R.string.unbind));
                    } else {
                        unbindWechatEdit.setSummary(getString(R.string.unbind_text));
                    }

                    // This overrides the clickable state set when the click listener was attached,
                    // so taps reach onViewClicked only while the account is bound.
                    unbindWechatEdit.setClickable(isBind);

                } catch (Exception e) {
                    // A parse error or a missing key leaves the row's summary and clickable state
                    // as they were.
                    e.printStackTrace();
                }
                break;
            case 3204:
                showToast(getString(R.string.to_unbind_success_text));

                // The token is cleared before logout, and then the login screen replaces this one.
                LogUtil.setToken(null);

                StateObservable.getInstance(LogUtil.getContext()).logout();

                LoginActivity_.intentBuilder(this).start();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable t, String response) {
        // Any request code ends up here: the loading indicator is hidden and the error text is
        // taken from the response body.
        hideLoading();
        showToast(TokenParser.getErrorMessage(response));
    }


    final void refreshUserInfo() {

        // Not logged in means the screen closes instead of drawing.
        if (stateObservable.isLoggedIn()) {

            User user = stateObservable.getUser();

            user.log();

            // An empty avatar URL falls back to the bundled default header image.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(activityContext)
                        .load(user.getAvatar())
                        .into(avatarImage);
            } else {
                Glide.with(activityContext)
                        .load(Integer.valueOf(R.drawable.icon_header_def))
                        .into(avatarImage);
            }

            // Nickname falls back to the user name, then to an empty summary.
            if (!TextUtils.isEmpty(user.getUser_nickname())) {
                nicknameEdit.setSummary(user.getUser_nickname());

            } else if (!TextUtils.isEmpty(user.getUser_name())) {
                nicknameEdit.setSummary(user.getUser_name());

            } else {
                nicknameEdit.setSummary("");
            }

            accountEdit.setSummary(user.getUser_mobile().equals("") ? user.getUser_email() : user.getUser_mobile());

        } else {
            finish();
        }
    }

    void showUnbindWechatDialog() {
        // The dialog is kept in a field so the confirm callback can dismiss it before calling
        // unbind3P. Cancel does nothing here.
        dialog = DialogUtils.buildConfirmDialog(this, getString(R.string.sure_unbind_wechat), new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();

                userAgent.unbind3P();
            }

            @Override
            public void onCancelClick() {

            }
        }).create();
        dialog.show();
    }

    private InvokeParam invokeParam;
    TakePhoto takePhoto;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        // When the check returns WAIT, the call is parked in invokeParam, so
        // onRequestPermissionsResult can hand it to handlePermissionsResult. Any other result
        // leaves the earlier value in place.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {

        try {
            // Only the compressed path is used. Any exception while reading it is logged, and no
            // upload starts.
            Logger.d(result.getImage().getCompressPath());

            File file = new File(result.getImage().getCompressPath());

            uploadAvatar(file);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.d(msg);
    }

    @Override
    public void takeCancel() {
        Logger.d("takeCancel");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission outcome and the parked invokeParam back, so the TakePhoto action
        // can continue or be handled.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    public TakePhoto getTakePhoto() {
        // Created lazily once. TakePhotoImpl reports results to this activity, and the TakePhoto
        // instance is bound through TakePhotoInvocationHandler.of(this) with this activity as its
        // InvokeListener.
        if (takePhoto == null) {
            TakePhotoImpl takePhotoImpl = new TakePhotoImpl(this, this);
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(takePhotoImpl);
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state for the restore done in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go to TakePhoto first, which reports back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
