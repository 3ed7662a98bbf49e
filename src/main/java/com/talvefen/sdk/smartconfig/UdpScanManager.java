/*
 * Process-wide UDP scanner for nearby devices. startScanWithTimeout clears earlier results, stops
 * any running scan, starts the UDP client and posts a delayed timeout message. Each reply passes
 * through UdpScanResultCallback into scanResults and out through the internal forwarder to every
 * registered listener. When the timeout fires, ScanTimeoutHandler reports the collected map,
 * clears it and stops the client. Listeners are added and removed separately and are not passed to
 * startScan.
 */
package com.talvefen.sdk.smartconfig;

import android.content.Context;
import android.os.Handler;

import com.talvefen.sdk.bean.UDPScanInfo;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.protocol.UdpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * UDP的广播扫描，扫描附近的设备
 */
public class UdpScanManager {
    private static UdpScanManager instance;
    
    /**
     * 扫描结果的回调监听器
     */
    public interface UdpScanListener {
        void onDeviceFound(UDPScanInfo info);
        void onScanFinished(Map<String, UDPScanInfo> results);
    }
    
    /**
     * Internal sink used by the result callback and the timeout handler; it forwards to the
     * registered listeners through notifyListeners.
     */
    protected UdpScanListener listener = new ScanListenerForwarder(this);

    /**
     * Creates the single instance lazily with double-checked locking; the context passed on later
     * calls is ignored.
     */
    public static UdpScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UdpScanManager.class) {
                if (instance == null) {
                    instance = new UdpScanManager(context);
                }
            }
        }
        return instance;
    }

    private Context context;

    /**
     * These codes must match the ones ScanListenerForwarder passes: 0 for a found device, 1 for a
     * finished scan.
     */
    private static final int CALL_ON_DEVICE_FIND = 0;
    private static final int CALL_ON_SCAN_FINISHED = 1;
    
    /**
     * 默认的扫描时间为3S
     */
    private static final int SCAN_TIMEOUT = 3000;
    /**
     * A copy-on-write list lets listeners add or remove themselves while notifyListeners iterates.
     */
    private CopyOnWriteArrayList<UdpScanListener> listeners;
    
    /**
     * 保存发送udp扫描命令后获取的结果
     */
    ConcurrentHashMap<String, UDPScanInfo> scanResults;

    private UdpClient udpProtocol;
    
    protected UdpClient.UDPCallbackListener udpListener = new UdpScanResultCallback(this);
    
    /**
     * The handler binds to the Looper of the thread that builds it, so getInstance must first run
     * on a thread that has one, and timeout messages are handled on that thread.
     */
    protected Handler timeoutHandler = new ScanTimeoutHandler(this);

    /**
     * UdpScanManager constructor
     */
    private UdpScanManager(Context context) {
        // Keeping only the application context lets the singleton outlive the caller's activity.
        this.context = context.getApplicationContext();
        
        udpProtocol = new UdpClient(this.context,
                LogUtil.getClientKey(this.context), "S0000", false);
        udpProtocol.setListener(udpListener);
        
        scanResults = new ConcurrentHashMap<String, UDPScanInfo>();
        listeners = new CopyOnWriteArrayList<UdpScanListener>();
    }

    /**
     * 默认的开始UDP扫描周边设备
     * 
     */
    public void startScan() {
        startScanWithTimeout(SCAN_TIMEOUT);
    }
    
    /**
     * 可以设置扫描的延时时间
     * 
     * @param timeout 扫描的延时时间
     */
    public void startScanWithTimeout(int timeout) {
        // Clearing first drops results from an earlier scan, and stopScan removes that scan's
        // pending timeout so it cannot end this one early.
        scanResults.clear();
        
        stopScan();
        
        udpProtocol.start();
        
        // The timeout is in milliseconds; startScan passes 3000.
        timeoutHandler.sendEmptyMessageDelayed(0, timeout);
    }

    public void stopScan() {
        timeoutHandler.removeMessages(0);
        udpProtocol.stop();
    }

    public void addListener(UdpScanListener l) {
        // Adding the same listener twice has no effect.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(UdpScanListener l) {
        if(listeners.contains(l)) {
            listeners.remove(l);
        }
    }
    
    protected void notifyListeners(int code, Object obj) {
        // Unknown codes are ignored; the cast follows the code, so code 1 must carry a map or
        // null.
        for (UdpScanListener l : listeners) {
            switch (code) {
            case CALL_ON_DEVICE_FIND:
                l.onDeviceFound((UDPScanInfo) obj);
                break;
                
            case CALL_ON_SCAN_FINISHED:
                l.onScanFinished((Map<String, UDPScanInfo>) obj);
                break;
            }
        }
    }
}
