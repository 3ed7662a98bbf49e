/*
 * Connection task whose key, IV and encrypted command all come from the owning ConfigSession's
 * encryptor, using the session's ssid and password.
 */
package com.talvefen.sdk.smartconfig;

/**
 * 使用ConfigSession加密配置信息的连接任务
 */
class SmntConnectionTask extends ConnectionTask {
    final ConfigSession owner;
    
    SmntConnectionTask(ConfigSession config, String ip, int port, ConnectCallback callback) {
        super(ip, port, callback);
        this.owner = config;
    }
    
    @Override
    public String getSendKey() {
        return owner.encryptor.getSendKey();
    }
    
    @Override
    public String getSendIv() {
        return owner.encryptor.getSendIv();
    }
    
    @Override
    public String encrypt(String cmd) {
        // Returns null once the session is cancelled, so no command is built after cancellation.
        if(owner.cancelled)
            return null;
        
        return owner.encryptor.encrypt(cmd, owner.ssid, owner.password);
    }
}
