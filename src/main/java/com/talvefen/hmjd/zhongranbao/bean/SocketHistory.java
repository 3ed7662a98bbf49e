/*
 * Serializable record holding a creation timestamp and a content string, both kept as text.
 * getDisplayTimestamp formats the timestamp through AppUtils.formatTimestamp, and log writes the
 * raw timestamp, its formatted form and the content to the log.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.Logger;

import java.io.Serializable;

public class SocketHistory implements Serializable {

    String create_time;
    String content;

    public String getCreate_time() {
        return create_time;
    }

    /**
     * create_time must hold a decimal long; otherwise Long.valueOf throws NumberFormatException,
     * and that exception also escapes from log().
     */
    public String getDisplayTimestamp() {
        return AppUtils.formatTimestamp(Long.valueOf(create_time));
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void log() {
        Logger.info("------------------------------------------");
        Logger.info("create_time           = " + create_time);
        Logger.info("timestampFormat       = " + getDisplayTimestamp());
        Logger.info("content               = " + content);
        Logger.info("------------------------------------------");
    }

}
