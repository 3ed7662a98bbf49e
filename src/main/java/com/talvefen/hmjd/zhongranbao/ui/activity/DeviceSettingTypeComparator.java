/*
 * Comparator that orders SocketDevice objects by the natural order of their getType() values.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;

import java.util.Comparator;

class DeviceSettingTypeComparator implements Comparator<SocketDevice>
{
    final DeviceSettingActivity activity;

    DeviceSettingTypeComparator(DeviceSettingActivity activity)
    {
        this.activity = activity;
    }

    public int compare(SocketDevice previousDevice, SocketDevice nextDevice) {
        return compareByType(previousDevice, nextDevice);
    }

    public int compareByType(SocketDevice d1, SocketDevice d2)
    {
        // signum clamps the raw compareTo result to -1, 0 or 1, so a raw 7 becomes 1; a null type
        // on d1 throws NullPointerException.
        return Integer.signum(d1.getType().compareTo(d2.getType()));
    }
}
