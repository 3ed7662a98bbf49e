/*
 * Shows the "mine" tab: the user's avatar and name, and a menu that opens user info or login,
 * device management, device setup, QR scanning, settings, a phone dialer, feedback and about
 * screens. User data is fetched again on each resume while the user is logged in, and it is
 * redrawn when the tab becomes visible through onHiddenChanged. QR scanning needs the camera
 * permission, so onMenuClick either starts the scanner directly or leaves
 * onRequestPermissionsResult to start it once the permission is granted. The phone entry's title
 * state and its dial target both come from DeviceTypeUtil.getNullIfEmpty.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.activity.AboutActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.ConfigDeviceActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.DeviceManagementActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.DeviceSettingActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.FeedBackActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.LoginActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.UserInfoActivity_;
import de.hdodenhof.circleimageview.CircleImageView;
import com.talvefen.hmjd.zhongranbao.ui.widget.TipEditText;
import com.talvefen.hmjd.zhongranbao.util.DeviceTypeUtil;
import com.talvefen.hmjd.zhongranbao.util.zxing.CaptureActivity;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.user.StateObservable;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {
    @ViewById(R.id.header_title)
    TextView tvHeaderTitle;

    @ViewById(R.id.iv_header)
    CircleImageView civHeader;

    @ViewById(R.id.tv_nickname)
    TextView tvNickname;

    @ViewById(R.id.tet_phone_feedback)
    TipEditText tetPhoneFeedback;

    private static final int REQUEST_CAMERA = 2;

    @Override
    public void setupViews() {
        tvHeaderTitle.setText(R.string.mine);
        // setTitleActive gets true exactly when there is no number, the same value that the
        // tet_phone_feedback entry dials.
        boolean isPhoneNumberNull = (DeviceTypeUtil.getNullIfEmpty() == null);
        tetPhoneFeedback.setTitleActive(isPhoneNumberNull);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore.isLoggedIn()) {
            // Only triggers the fetch; the drawn name and avatar change in refreshUserInfo, which
            // runs when the tab is shown again.
            dataStore.fetchUserInfo();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws only when the tab becomes visible, not when it is hidden.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Click({R.id.rl_user_info, R.id.tet_management, R.id.tet_add, R.id.tet_scan, R.id.tet_setting, R.id.tet_phone_feedback, R.id.tet_feedback, R.id.tet_about})
    void onMenuClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info:
                // Logged-out users are sent to the login screen instead of user info.
                if (dataStore.isLoggedIn()) {
                    UserInfoActivity_.builder(context).start();
                } else {
                    LoginActivity_.intentBuilder(context).start();
                }
                break;

            case R.id.tet_management:
                DeviceManagementActivity_.intentBuilder(context).start();
                break;
            case R.id.tet_add:
                ConfigDeviceActivity_.intentBuilder(context).withConfigDeviceType(6).startForResult(1);
                break;
            case R.id.tet_scan:
                // 已有相机权限时直接打开扫码界面
                if (!requestPermission(Manifest.permission.CAMERA, REQUEST_CAMERA)) {
                    // Started through the activity, so the scan result with code 2 goes to the
                    // activity's onActivityResult rather than this fragment's.
                    getActivity().startActivityForResult(new Intent(context,
                            CaptureActivity.class), REQUEST_CAMERA);
                }
                break;
            case R.id.tet_setting:
                DeviceSettingActivity_.intent(context).start();
                break;
            case R.id.tet_phone_feedback:
                String number = DeviceTypeUtil.getNullIfEmpty();
                if (number == null) {
                    showToastResId(R.string.feedback_no_phone);
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent phone = new Intent(Intent.ACTION_DIAL);
                    phone.setData(Uri.parse("tel:" + number));
                    startActivity(phone);
                }
                break;
            case R.id.tet_feedback:
                FeedBackActivity_.intent(context).start();
                break;
            case R.id.tet_about:
                AboutActivity_.intentBuilder_(context).start();
                break;
        }
    }

    public void refreshUserInfo() {
        if (StateObservable.getInstance(context).isLoggedIn()) {
            User user = StateObservable.getInstance(context).getUser();
            // An empty avatar URL falls back to the default header image.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(context).load(user.getAvatar()).into(civHeader);
            } else {
                Glide.with(context).load(R.drawable.icon_header_def).into(civHeader);
            }
            // The name shown is the nickname, then the user name if the nickname is empty, then
            // empty text if both are empty.
            if (!TextUtils.isEmpty(user.getUser_nickname())) {
                tvNickname.setText(user.getUser_nickname());
            } else {
                if (!TextUtils.isEmpty(user.getUser_name())) {
                    tvNickname.setText(user.getUser_name());
                } else {
                    tvNickname.setText("");
                }
            }
        } else {
            // When logged out, the no-login placeholder image and a login prompt are shown.
            Glide.with(context).load(R.drawable.icon_header_no_login).into(civHeader);
            tvNickname.setText(getString(R.string.login_first));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and shows the camera permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getActivity().startActivityForResult(new Intent(context,
                            CaptureActivity.class), REQUEST_CAMERA);
                } else {
                    showToast(getString(R.string.tip_permission_camera));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
