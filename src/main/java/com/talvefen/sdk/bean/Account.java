package com.talvefen.sdk.bean;

/**
 * A signed-in account as the login screens keep it.
 */
public class Account {

    private final String userName;
    private final String passwd;
    private final String token;
    private final String userId;
    private final String userData;
    private final String flag;

    public Account(String userName, String passwd, String token, String userId, String userData, String flag) {
        this.userName = userName;
        this.passwd = passwd;
        this.token = token;
        this.userId = userId;
        this.userData = userData;
        this.flag = flag;
    }

    public String getUserName() {
        return userName;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserData() {
        return userData;
    }

    public String getFlag() {
        return flag;
    }
}
