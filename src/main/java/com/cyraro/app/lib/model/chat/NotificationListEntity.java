/*
 * Wraps the notifications array of the answer. The list stays null, not empty, when the key is
 * absent.
 */
package com.cyraro.app.lib.model.chat;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * The notifications of the signed-in user.
 */
public class NotificationListEntity {

    @JSONField(name = "notifications")
    private ArrayList<NotificationEntity> notifications;

    public NotificationListEntity() {
    }

    public ArrayList<NotificationEntity> getNotifications() {
        return notifications;
    }

    public void setNotifications(ArrayList<NotificationEntity> notifications) {
        this.notifications = notifications;
    }
}
