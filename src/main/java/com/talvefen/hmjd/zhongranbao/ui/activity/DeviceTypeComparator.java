/*
 * Orders socket devices by their type value, for sorting device lists.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;

import java.util.Comparator;

class DeviceTypeComparator implements Comparator<SocketDevice> {
    final DeviceManagementActivity activity;

    DeviceTypeComparator(DeviceManagementActivity activity){
        this.activity = activity;
    }

    @Override
    public int compare(SocketDevice a, SocketDevice b) {
        return compareByType(a, b);
    }

    public int compareByType(SocketDevice device, SocketDevice other) {
        // signum maps any compareTo result to -1, 0 or 1, so 7 becomes 1; a null type on the first
        // device throws NullPointerException.
        return Integer.signum(device.getType().compareTo(other.getType()));
    }
}
