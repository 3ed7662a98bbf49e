/*
 * Runs the control screen for one device, with two tabs chosen through a radio group, each showing
 * one of two lazily created fragments. initData registers an API listener, sets the header icons
 * and requests the full status. The reply arrives in onHardwareCmd, which parses it into protocol
 * and passes it to updateProtocol. applyProtocol then sets the season icon, seasonState, the
 * colour of the tab buttons, modeLocked and the selected tab. onCheckedChanged and selectFragment
 * use seasonState and modeLocked to decide whether a tab switch is allowed. Header clicks open an
 * action sheet or send a season toggle command.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.res.ColorStateList;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.api.HmjdAgent;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.zhongranbao.ui.fragment.BathFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.BathFragment_;
import com.talvefen.hmjd.zhongranbao.ui.fragment.DeviceControlFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.HeatControlFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.HeatFragment;
import com.talvefen.hmjd.zhongranbao.util.VenderUtil;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main_control)
public class MainControlActivity extends BaseControlActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewById
    protected RadioGroup chooseGroup;
    @ViewById
    TextView titleView;
    /**
     * Created in initData; if the constructor or listener registration throws, the stack trace is
     * printed and the activity continues.
     */
    HmjdAgent agent;
    /**
     * Set only in applyProtocol: 0 when protocol.seasonMode is "00", and 1 otherwise. It starts at
     * 0, so until a status arrives the phoneRB tab is refused.
     */
    int seasonState = 0;
    /**
     * Points at phoneFragment or emailFragment once a tab has been shown, and is null before that.
     * selectFragment hides it before showing the next one.
     */
    private DeviceControlFragment currentFragment;
    private HeatControlFragment phoneFragment;
    private BathFragment emailFragment;
    /**
     * Latest parsed status, null until the first command is handled in onHardwareCmd. A fragment
     * receives it only when selectFragment first adds that fragment.
     */
    private HMJDProtocol protocol;
    @Extra
    String titleName;

    @ViewById
    RadioButton phoneButton;
    @ViewById
    RadioButton emailButton;

    /**
     * 是否锁定
     */
    private String lockState = "";
    /**
     * Read only for the VenderUtil.ANJ vendor. applyProtocol sets it false only when flowSwitch
     * and seasonMode are both "01".
     */
    private boolean modeLocked = false;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        showHeaderTitle(titleName);
        try {
            agent = new HmjdAgent(this);
            agent.registerAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        chooseGroup.setOnCheckedChangeListener(this);
        moreImage.setImageResource(R.drawable.btn_shezhi);
        moreImage.setVisibility(View.VISIBLE);
        rightImage2.setImageResource(R.drawable.btn_jijie_xiaji);
        rightImage2.setVisibility(View.VISIBLE);
        try {
            // If device or its datas is null, the exception is swallowed and lockState keeps "".
            lockState = device.datas.lock_state;
        } catch (Exception e) {
        }
        // The status reply is handled asynchronously by onHardwareCmd; nothing here waits for it.
        refreshStatus();
    }

    public void refreshStatus() {
        sendControl(HMJDProtocol.getAllStatus());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        Logger.debug("onCheckedChanged " + checkedId);
        if (seasonState == 0) {//夏季
            if (checkedId == R.id.phoneRB) {
                showToast("夏季模式不能设置采暖模式");
                emailButton.setChecked(true);
            } else
                selectFragment(checkedId);
        } else//采暖
        {
            if (VenderUtil.ANJ.isAppVender()) {
                if (modeLocked)// 采暖模式，按键锁定
                {
                    emailButton.setChecked(true);
                    return;
                }
            }
            selectFragment(checkedId);
        }

    }


    /**
     * 选择Fragment
     */
    public void selectFragment(int id) {
        Logger.debug("selectFragment " + id);
        // If the chosen tab is already current, the method returns before commit, so the pending
        // hide of currentFragment is dropped and nothing changes on screen.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (currentFragment != null)
            mFragmentTransaction.hide(currentFragment);

        switch (id) {
            case R.id.phoneRB:
                if (phoneFragment == null)
                    phoneFragment = HeatFragment.initVenderView().createFragment();
                // The tag lookup keeps a fragment from being added twice to R.id.content; protocol
                // is handed over only on that first add.
                if (getSupportFragmentManager().findFragmentByTag("mFragmentByPhone") == null) {
                    mFragmentTransaction.add(R.id.content, phoneFragment, "mFragmentByPhone");
                    phoneFragment.protocol = protocol;
                }
                if (currentFragment != phoneFragment) {
                    currentFragment = phoneFragment;
                    // device is handed over each time this tab becomes current, so the fragment
                    // sees the latest device object, including lock changes.
                    phoneFragment.device = device;
                } else {
                    return;
                }
                break;
            case R.id.emailRB:
                if (emailFragment == null)
                    emailFragment = BathFragment_.builder().build();
                if (getSupportFragmentManager().findFragmentByTag("mFragmentByEmail") == null) {
                    mFragmentTransaction.add(R.id.content, emailFragment, "mFragmentByEmail");
                    emailFragment.protocol = protocol;
                }
                if (currentFragment != emailFragment) {
                    currentFragment = emailFragment;
                    emailFragment.device = device;
                } else {
                    return;
                }
                break;
        }

        mFragmentTransaction.show(currentFragment);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, for example when a status reply arrives late.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    public void updateProtocol(HMJDProtocol protocol) {
        this.protocol = protocol;
        // Kept separate so that protocol is stored first; applyProtocol reads only the field.
        applyProtocol();
    }

    private void applyProtocol() {
        if (protocol != null) {
            Logger.debug("protocol.seasonMode " + protocol.seasonMode);
            // seasonMode "00" is the mode the code marks as summer: phone text is greyed and the
            // bath tab is forced unless it is already current.
            if (protocol.seasonMode.equals("00")) {
                rightImage2.setImageResource(R.drawable.btn_jijie_xiaji);
                seasonState = 0;
                phoneButton.setTextColor(getResources().getColor(R.color.grey));
                if (currentFragment != emailFragment) {
                    emailButton.setChecked(true);
                    selectFragment(R.id.emailRB);
                }
            } else {
                rightImage2.setImageResource(R.drawable.btn_jijie_dongji);
                seasonState = 1;
                if (VenderUtil.ANJ.isAppVender())//特定厂商处理
                {
                    ColorStateList colorStateList = activityContext.getResources().getColorStateList(R.color.radiobutton_textcolor);
                    phoneButton.setTextColor(colorStateList);
                } else {
                    phoneButton.setTextColor(getResources().getColor(R.color.white));
                }
            }
            Logger.debug("currentFragment " + (currentFragment == null));
            // On the first status no tab is current, so the button for the season is checked; that
            // fires onCheckedChanged, which adds and shows the matching fragment.
            if (currentFragment == null) {
                if (seasonState == 0) {
                    emailButton.setChecked(true);
                } else {
                    phoneButton.setChecked(true);
                }
            }

            if (VenderUtil.ANJ.isAppVender()) {
                // modeLocked is set before the button is checked, so the onCheckedChanged
                // triggered by setChecked already sees the new value. Example: with flowSwitch
                // "01", seasonMode "01" and email checked, checking phone selects the heat
                // fragment through the listener, and the explicit selectFragment call then returns
                // early because that fragment is already current.
                if (protocol.flowSwitch.equals("01") && protocol.seasonMode.equals("01"))//流量开关打开并且为采暖模式时允许切换模式
                {
                    modeLocked = false;
                    if (emailButton.isChecked()) {
                        phoneButton.setChecked(true);
                        selectFragment(R.id.phoneRB);
                    }
                } else {
                    modeLocked = true;
                    if (phoneButton.isChecked()) {
                        emailButton.setChecked(true);
                        selectFragment(R.id.emailRB);
                    }
                }
            }
        }
    }

    @Click({R.id.more, R.id.iv_right2})
    void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                // device_type "1" gets a two-item sheet (unbind and network setting); any other
                // type gets seven items. The lock item's label follows lockState.
                String device_id = device.getId();
                String device_lock = lockState;
                String str = "1".equals(device_lock) ? getResources().getString(R.string.device_lock) : getResources().getString(R.string.device_un_lock);
                String unbind_device = getResources().getString(R.string.device_unbind);
                String device_config = getResources().getString(R.string.network_setting);
                String title = getString(R.string.parameter_setting);
                String mTitle = getString(R.string.device_edit);
                String manage = getString(R.string.share_management);
                String share = getString(R.string.share_device);
                String device_type = device.getMstype();
                if ("1".equals(device_type)) {
                    new ActionSheetDialog(activityContext).builder().setCancelable(true)
                            .addSheetItem(unbind_device, ActionSheetDialog.SheetItemColor.Black, new MainControlActivityDeviceItemListener(this, device_lock,device_id))
                            .addSheetItem(device_config, ActionSheetDialog.SheetItemColor.Black, new MainControlActivityConfigDeviceListener(this)).show();
                } else {
                    new ActionSheetDialog(activityContext).builder().setCancelable(true)
                            .addSheetItem(title, ActionSheetDialog.SheetItemColor.Black, new ParameterSettingsSheetListener(this, device_id))
                            .addSheetItem(mTitle, ActionSheetDialog.SheetItemColor.Black, new DeviceEditSheetListener(this, device_id))
                            .addSheetItem(manage, ActionSheetDialog.SheetItemColor.Black, new ShareDevicesManagerSheetListener(this, device_id))
                            .addSheetItem(share, ActionSheetDialog.SheetItemColor.Black, new ShareDeviceSheetListener(this, device_id))
                            .addSheetItem(str, ActionSheetDialog.SheetItemColor.Black, new MainControlLockSheetListener(this, device_lock, device_id))
                            .addSheetItem(unbind_device, ActionSheetDialog.SheetItemColor.Black, new MainControlBindSheetListener(this, device_lock, device_id))
                            .addSheetItem(device_config, ActionSheetDialog.SheetItemColor.Black, new MainControlActivityConfigDeviceListener(this)).show();
                }
                break;
            case R.id.iv_right2:
                if (protocol != null) {
                    // For mstype "1", a lock_state of "1" shows the locked dialog and sends
                    // nothing.
                    if ("1".equals(device.getMstype())) {
                        if (device.datas.lock_state.equals("1")) {
                            showLockedDialog();
                            break;
                        }
                    }
                    // The toggle is sent only when handleProtocolError returns true and the device
                    // reports isOn. It sends "01" when the current seasonMode is "00", and "00"
                    // otherwise; the new state comes back later as a hardware command.
                    if (handleProtocolError(protocol, true)) {
                        if (protocol.isOn) {
                            if (protocol.seasonMode.equals("00")) {
                                sendControl(HMJDProtocol.Status.seasonMode.getProtocol("01"));
                            } else {
                                sendControl(HMJDProtocol.Status.seasonMode.getProtocol("00"));
                            }
                        } else {
                            showToastRes(R.string.tip_power_on);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void OnFetchDataSuccess(int type, int subCode, String data) {
        super.OnFetchDataSuccess(type, subCode, data);

        switch (type) {
            // Type 2204 starts MainActivity_ without withSocketDevice, so that screen gets no
            // device extra from here.
            case 2204:
                MainActivity_.intentBuilder(this).start();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int type, Throwable t, String strMsg) {
        super.OnFetchDataFailed(type, t, strMsg);
    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {
        try {
            // Commands for other device ids are ignored; a matching one first cancels the pending
            // send through super.cancelSending.
            if (device.getId().equals(cmd.deviceId)) {
                super.cancelSending();
                if (cmd.optionCode == 0) {
                    // Characters 6 and 7 of cmd.data are read as a decimal number. For example,
                    // "03" gives 3, which matches the case (byte) 0x03, while non-digit characters
                    // throw and end up in the catch below.
                    int funcType = Integer.parseInt(cmd.data.substring(6, 8));
                    switch (funcType) {
                        case (byte) 0x03:
                            protocol = HMJDProtocol.parse(cmd.data);
                            // false is passed here, whereas the season click passes true; the
                            // returned value is not used, and updateProtocol runs regardless.
                            handleProtocolError(protocol, false);
                            updateProtocol(protocol);
                            break;
                    }
                } else if (cmd.optionCode == 10) {
                    lockState = cmd.data;
                    device.datas.lock_state = lockState;
                    // The updated device is pushed to both fragments; an exception here, such as a
                    // fragment not yet created, is logged by the catch below.
                    phoneFragment.device = device;
                    emailFragment.device = device;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void onPrepared() {
        Logger.debug("------------>OnPushConnected");
        // Only the visible fragment is asked to refresh; a hidden one keeps its data until it is
        // selected again.
        if (currentFragment != null) currentFragment.onDataRefresh();
    }

    private void showLockedDialog() {
        // The dialog cannot be cancelled, so it closes only through the dismiss listener, which
        // receives this activity.
        DialogUtils.newUncancelableDialog(activityContext,
                "设备已锁定", "设备已被主人锁定，您无法控制该设备", new MainControlActivityDismissListener(this)).show();
    }
}
