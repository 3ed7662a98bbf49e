/*
 * Holds five text fields of the signed-in user, each null until its setter runs, with a getter and
 * setter for each. log writes every field except the avatar through Logger.d.
 */
package com.talvefen.sdk.api.v2.bean;

import com.talvefen.sdk.util.Logger;

/**
 * The signed-in user's profile, as the cloud's user info (2106) returns it.
 */
public class User {

    private String avatar;
    private String user_nickname;
    private String user_name;
    private String user_mobile;
    private String user_email;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    /**
     * A field that is still null prints as "null" in the line.
     */
    public void log() {
        Logger.d("user " + user_name + " nickname " + user_nickname + " mobile " + user_mobile + " email " + user_email);
    }
}
