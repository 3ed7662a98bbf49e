/*
 * Screen with password, user id and avatar views that receives a deviceId extra from its caller,
 * writes it into the user id field, and takes network outcomes through the ApiListener callbacks.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.volley.ApiListener;
import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_demo)
public class Demo2Activity extends BaseActivity implements ApiListener {

    /**
     * The views are bound by explicit ids, so field names need not match the layout ids.
     */
    @ViewById(R.id.passwd)
    EditText passwordInput;

    @ViewById(R.id.userId)
    EditText userIdInput;

    @ViewById(R.id.userAvatar)
    NetworkImageView userAvatar;

    // 从上个页面传过来的 deviceId
    @Extra
    String deviceId;

    private int pageState; // 页面当前状态

    @Override
    protected void initView() {
        pageState = 1;

    }

    @Override
    protected void initData() {
        // 显示上个页面传过来的 deviceId
        userIdInput.setText(deviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy(); // TODO 在 super 前编写销毁逻辑

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TODO 执行上个 Activity 传回的信息
    }

    /**
     * The user id field itself is the click target for this handler.
     */
    @Click(R.id.userId)
    void onSubmitClicked() {

    }

    @Override
    public void OnFetchDataSuccess(int reqId, int code, String msg) {

    }

    @Override
    public void OnFetchDataFailed(int reqId, Throwable t, String msg) {

    }

    private void setupViews() {
    }
}
