/*
 * Serializable status record for one device: online flag, IP, the s00 string and an AppDatas
 * payload. Setting s00 strips an optional leading field and parses the rest into
 * mHardwareSocketStatus, and log prints the raw fields.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import android.text.TextUtils;

import com.talvefen.sdk.util.Logger;

import java.io.Serializable;

public class AppNetworkStatus implements Serializable {

    String online;
    String ip;
    String s00;
    AppDatas datas;

    public HardwareSocketStatus mHardwareSocketStatus;

    public String getOnline() {

        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getS00() {
        return s00;
    }

    public void setS00(String s00) {

        try {
            // A first comma field longer than 10 characters is dropped together with its comma:
            // "1234567890123,abc" becomes "abc", while "0,abc" is kept whole. With no comma,
            // indexOf gives -1 and substring(0) keeps the whole string.
            if (s00.split(",")[0].length() > 10) {
                Logger.log("found http s00 data");
                s00 = s00.substring(s00.indexOf(",") + 1);
            }
            this.s00 = s00;
            mHardwareSocketStatus = HardwareSocketStatus.parseS00(getS00());
        } catch (Exception e) {

        }
    }

    public AppDatas getDatas() {
        return datas;
    }

    public void setDatas(AppDatas datas) {
        this.datas = datas;
    }

    /**
     * Drops everything up to the first comma with no length check, and each call strips one more
     * field. It does not re-parse mHardwareSocketStatus.
     */
    public void trimTime() {
        if (!TextUtils.isEmpty(s00)) {
            s00 = s00.substring(s00.indexOf(",") + 1);
        }
    }

    public void log() {
        Logger.log("------------------------------------------");
        Logger.log("online              = " + online);
        Logger.log("ip                  = " + ip);
        Logger.log("s00                 = " + s00);
        Logger.log("datas               = " + datas);
        Logger.log("------------------------------------------");
    }
}
