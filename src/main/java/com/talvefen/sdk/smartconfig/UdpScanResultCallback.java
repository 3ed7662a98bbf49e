/*
 * Parses each UDP reply into a UDPScanInfo, stores it in the manager's scanResults keyed by device
 * id, and announces devices not seen before.
 */
package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.bean.UDPScanInfo;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.protocol.UDPData;
import com.talvefen.sdk.protocol.UdpClient;
import com.talvefen.sdk.util.Logger;

/**
 * UDP扫描消息接收回调后的操作
 */
class UdpScanResultCallback implements UdpClient.UDPCallbackListener {
    final UdpScanManager owner;
    
    UdpScanResultCallback(UdpScanManager manager) {
        this.owner = manager;
    }
    
    @Override
    public void onOpen() {}

    @Override
    public void onReceive(UDPData u) {
        Logger.i("onUDPEnd########" + u);
        UDPScanInfo info;
        try {
            // The payload is expected as "ip,command"; a missing field or a parse failure throws,
            // is caught, and the reply is dropped.
            String[] retList = u.getData().split(",");
            String ip = retList[0];
            HardwareCmd cmd = HardwareCmd.parse(retList[1]);
            info = new UDPScanInfo(ip, cmd.deviceId, cmd.data);
            
            // A reply whose info equals one already stored is skipped, so a device that answers
            // repeatedly is announced once.
            if (owner.scanResults.containsValue(info)) {
                Logger.i("onUDPEnd, this deviceId has in result return");
                return;
            }
            
            owner.scanResults.put(cmd.deviceId, info);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        
        // This runs after the try block, so exceptions thrown by listeners are not caught here.
        owner.listener.onDeviceFound(info);
    }
}
