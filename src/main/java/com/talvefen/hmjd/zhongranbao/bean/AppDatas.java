/*
 * Holds one device data payload, and storing s03 also stores a power value derived from it by
 * HardwareSocketStatus.parseS03.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import java.io.Serializable;

public class AppDatas implements Serializable {

    public int mChakongCurrentPower;
    String s03;
    String s901;

    public String getS03() {
        return s03;
    }

    public void setS03(String s03) {
        this.s03 = s03;
        // Keeps mChakongCurrentPower in step with s03, so code that only reads the field sees the
        // value for the latest s03.
        mChakongCurrentPower = HardwareSocketStatus.parseS03(s03);
    }

    public String getS901() {
        return s901;
    }

    public void setS901(String s901) {
        this.s901 = s901;
    }

    @Override
    public String toString() {
        // Gives Object's identity string, so AppNetworkStatus.log prints a class-and-hash form for
        // datas.
        return super.toString();
    }
}
