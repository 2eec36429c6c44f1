package com.cyraro.app.lib.model.chat;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Private messages: the conversations of the user, or the messages of one conversation.
 */
public class WithFriendChatMessageResponseEntity {

    @JSONField(name = "messages")
    private ArrayList<ChatMessage> messages;

    public WithFriendChatMessageResponseEntity() {
    }

    public ArrayList<ChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }
}
