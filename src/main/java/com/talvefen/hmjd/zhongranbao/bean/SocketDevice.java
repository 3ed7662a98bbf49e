/*
 * Extends the SDK Device with a share type, the raw s00 status text and a lock flag, and derives
 * display values from them. The title falls back to the app name, any online value but "0" counts
 * as online, and the switch state is parsed from s00 by HardwareSocketStatus.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import android.content.Context;
import android.text.TextUtils;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.api.v2.bean.Device;

import java.io.Serializable;

/**
 * One device of the device list (an entry of a {type, devices} group of 2201).
 * mstype "1": shared to this user; datas.lock_state "1": locked by its owner.
 */
public class SocketDevice extends Device {

    private String mstype;
    private String s00;
    /**
     * Starts with lock_state "0", so a device without lock data reads as unlocked until setDatas
     * replaces it.
     */
    public Datas datas = new Datas();

    public static class Datas implements Serializable {
        public String lock_state = "0";
    }

    public String getMstype() {
        return mstype;
    }

    public void setMstype(String mstype) {
        this.mstype = mstype;
    }

    public String getS00() {
        return s00;
    }

    public void setS00(String s00) {
        this.s00 = s00;
    }

    public Datas getDatas() {
        return datas;
    }

    public void setDatas(Datas datas) {
        this.datas = datas;
    }

    public String getTitle(Context context) {
        return TextUtils.isEmpty(getTitle()) ? context.getString(R.string.app_name) : getTitle();
    }

    /**
     * A null online value also counts as online, because only the exact string "0" makes equals
     * return true.
     */
    public boolean isOnline() {
        return !"0".equals(getOnline());
    }

    public boolean isOnLine() {
        return isOnline();
    }

    public String getOfflineTip(Context context) {
        return context.getString(R.string.device_offline);
    }

    /**
     * Parses s00 on every call; an empty or null s00 gives false, because parseS00 then returns
     * null.
     */
    public boolean isChakongOpen() {
        HardwareSocketStatus status = HardwareSocketStatus.parseS00(s00);
        return status != null && status.isChakongOpen();
    }
}
