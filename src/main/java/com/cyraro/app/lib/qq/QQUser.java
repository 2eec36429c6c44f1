/*
 * Serializable value object holding a QQ account's open ID, nickname and head icon, with plain
 * getters and setters. Because it is Serializable, it can travel in serializable fields, such as
 * request extras or fragment switch data.
 */
package com.cyraro.app.lib.qq;

import java.io.Serializable;

public class QQUser implements Serializable {

    private String openID;
    private String nickName;
    private String headIcon;

    /**
     * The values are stored exactly as given, including null.
     */
    public QQUser(String openID, String nickName, String headIcon){
        this.openID = openID;
        this.nickName = nickName;
        this.headIcon = headIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenID() {
        return openID;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }
}
