package com.cyraro.app.lib.model.chat;

/**
 * Group of a chat (group_info of ChatGroupResponseEntity).
 */
public class ChatGroupEntity {

    public ChatGroupEntity() {
    }
}
