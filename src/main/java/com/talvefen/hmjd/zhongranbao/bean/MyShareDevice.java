/*
 * Extends the SDK Device with the list of users the device is shared with. Each shared user is a
 * nested bean holding only an id and a nickname.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import com.talvefen.sdk.api.v2.bean.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * One of my devices with the users it is shared with (2210).
 */
public class MyShareDevice extends Device {

    /**
     * Starts as an empty list, so a device with no users set returns an empty list rather than
     * null, unless setUser_list is given null.
     */
    private List<UserListBean> user_list = new ArrayList<>();

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * One shared user; both fields stay null until their setters run.
     */
    public static class UserListBean {
        private String user_id;
        private String user_nickname;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
