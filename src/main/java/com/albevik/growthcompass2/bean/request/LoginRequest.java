/*
 * Holds login credentials with a platform type and a channel ID, and toJson turns them into a JSON
 * body.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

/**
 * 登录请求
 */
public class LoginRequest {

    String UserName;
    String Password;
    String ChannelId;
    int PlatType;

    /**
     * ChannelId is not a constructor argument, so it stays null until setChannelId is called.
     */
    public LoginRequest(String userName, String password, int platType) {
        UserName = userName;
        Password = password;
        PlatType = platType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String ChannelId) {
        this.ChannelId = ChannelId;
    }

    public int getPlatType() {
        return PlatType;
    }

    public void setPlatType(int PlatType) {
        this.PlatType = PlatType;
    }

    /**
     * Gson writes each field under its own name, and a null ChannelId is left out because Gson
     * skips nulls by default.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }
}
