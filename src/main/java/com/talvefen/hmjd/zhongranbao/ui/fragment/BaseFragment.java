/*
 * Shared base for the app's fragments. Once views are bound, init builds the user, device, network
 * and state helpers from the host activity and stores that activity as context. It then calls the
 * empty setupViews and setupData hooks that subclasses override, so those hooks can rely on the
 * helpers and context being set. Toast, loading-dialog and runtime-permission helpers give
 * subclasses one common way to do these tasks.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.common.ToastUtil;
import com.talvefen.hmjd.zhongranbao.ui.dialog.LoadingDialog;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.network.NetworkClient;
import com.talvefen.sdk.user.StateObservable;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class BaseFragment extends Fragment {

    protected Context context;
    String tag;

    NetworkClient networkService;
    StateObservable dataStore;
    UserAgent userAgent;
    DeviceAgent deviceAgent;
    LoadingDialog loadingDialog;

    @AfterViews
    public void init() {
        userAgent = new UserAgent(getActivity());
        networkService = NetworkClient.getInstance(getActivity());
        dataStore = StateObservable.getInstance(getActivity());
        deviceAgent = new DeviceAgent(getActivity());
        // context must be set before setupViews runs, because subclass hooks such as a list
        // adapter's constructor read it.
        context = getActivity();
        setupViews();
        setupData();
    }

    @AfterInject
    public void afterInject() {
        // getSimpleName reports the runtime class, so a subclass instance logs under the
        // subclass's name.
        tag = this.getClass().getSimpleName();
        Logger.d(tag + " after inject");
    }

    void showToast(String text) {
        ToastUtil.show(getActivity(), text);
    }

    void showToastResId(int textId) {
        // Unlike showToast, this skips the toast when the activity is gone or finishing, so late
        // network callbacks don't touch a closed screen.
        if(getActivity() != null && !getActivity().isFinishing()){
            ToastUtil.show(getActivity(), textId);
        }
    }

    @AfterViews
    public void afterViews() {
        Logger.i(tag + " after views");
    }

    protected void setupViews() {
    }

    protected void setupData() {
    }

    public void showLoading(String tag) {
        // Only one dialog is built; the text passed on later calls is ignored because it goes only
        // to the constructor.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), tag, R.anim.frame);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean requestPermission(@NonNull String permission, int requestCode) {
        boolean requested = false;
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns true only when a request was started (API 23 or later and not yet granted).
            // False means the caller may go ahead, because the permission is already granted or
            // the device runs below API 23.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, requestCode);
                requested = true;
            }
        }

        return requested;
    }
}
