/*
 * Base for one configuration connection. startAttempt marks it CONNECTING, arms a 3 s connect
 * timeout and connects, and scheduleAckTimeout arms a 4 s wait for the device's reply. The timer
 * tasks read and write the shared volatile state, ssid, password and callback, and act only when
 * the state still matches what they expect. abortAttempt resets the state, cancels both timers and
 * disconnects. Subclasses supply the key, IV and encryption of the command that is sent.
 */
package com.talvefen.sdk.smartconfig;

import com.talvefen.sdk.protocol.ProtocolConnection;

import java.util.Timer;

/**
 * 超时连接与超时回复对接口，该类是一个抽象类
 */
public abstract class ConnectionTask extends ProtocolConnection {
    /**
     * 连接的状态
     */
    enum ConnectState {
        /**
         * 预备
         */
        PENDING,
        /**
         * 连接中
         */
        CONNECTING,
        /**
         * 连接成功
         */
        CONNECTED,
        /**
         * 任务结束
         */
        END
    }
    
    /**
     * 连接超时操作对类，会连接默认3S的超时，使用TimeTask对类来实现
     */
    Timer connectTimer, ackTimer;

    /**
     * 标记当前连接任务的状态
     */
    volatile ConnectState state = ConnectState.PENDING;
    
    ConnectCallback callback;
    
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    private StateListener stateListener = new ConnectionListener(this);
    
    String ssid, password;

    /**
     * 在连接超时或者获取了回复信息的时候需要共同处理的操作
     * 在回调中把配置信息返回退出连接
     */
    public interface ConnectCallback {
        /**
         * 连接超时
         */
        void onTimeout();
        
        /**
         * 成功连接
         */
        void onSucceeded();
        
        /**
         * 发送信息成功
         */
        void onSent(String cmd);
    }
    
    public ConnectionTask(String host, int port, ConnectCallback callback) {
        super(host, port);
        this.callback = callback;
        this.setListener(stateListener);
    }

    /**
     * 3S后若仍为CONNECTING状态，则断开连接
     */
    private void scheduleConnectTimeout() {
        connectTimer.schedule(new ConnectTimeoutTask(this), 3000L);
    }

    final void scheduleAckTimeout() {
        // The scheduled task acts only if the state is still CONNECTED when it fires 4 s later.
        ackTimer.schedule(new AckTimeoutTask(this), 4000L);
    }
    
    public abstract String encrypt(String cmd);
    
    public abstract String getSendKey();
    public abstract String getSendIv();

    /**
     * 终止连接，将状态改为PENDING，取消连接和回复超时计时，然后断开连接 
     */
    public void abortAttempt() {
        // The state is reset first, so any timer task that still fires sees a state it ignores.
        state = ConnectState.PENDING;

        if (connectTimer != null) {
            // A cancelled Timer cannot schedule again, which is why startAttempt creates a new
            // connectTimer each time.
            connectTimer.cancel();
        }

        if (ackTimer != null) {
            ackTimer.cancel();
            ackTimer.purge();
        }
        
        super.disconnect();
    }
    
    public void startAttempt() {
        // A second call while an attempt is under way is ignored, so only one connect timeout is
        // armed.
        if(state.equals(ConnectState.CONNECTING)) {
            return;
        }
        
        // The state is set before the timeout is scheduled and before connecting, so the timeout
        // task sees CONNECTING.
        state = ConnectState.CONNECTING;
        connectTimer = new Timer();
        scheduleConnectTimeout();
        super.connect();
    }
}
