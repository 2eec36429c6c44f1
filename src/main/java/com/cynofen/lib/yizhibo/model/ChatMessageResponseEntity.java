/*
 * Chat poll response mapped from JSON by fastjson. It holds the users who joined, the users who
 * quit, the new messages, an interval and a timestamp. Any list missing from the JSON stays null,
 * not empty, so readers must null-check it.
 */
package com.cynofen.lib.yizhibo.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ChatMessageResponseEntity {

    @JSONField(name = "fresh_users")
    private ArrayList<YiChatUser> fresh_users;

    @JSONField(name = "quitted_users")
    private ArrayList<YiChatUser> quitted_users;
	
	@JSONField(name = "messages")
	private ArrayList<YiChatMessage> messages;
	
	/**
	 * A primitive, so it reads as 0 when the JSON has no interval.
	 */
	@JSONField(name = "interval")
	private long interval;
	
	/**
	 * A boxed Long, so it stays null when the JSON has no timestamp. Unboxing it without a check
	 * would throw.
	 */
	@JSONField(name = "timestamp")
	private Long timestamp;

    public ArrayList<YiChatUser> getFresh_users() {
        return fresh_users;
    }

    public void setFresh_users(ArrayList<YiChatUser> fresh_users) {
        this.fresh_users = fresh_users;
    }

    public ArrayList<YiChatUser> getQuitted_users() {
        return quitted_users;
    }

    public void setQuitted_users(ArrayList<YiChatUser> quitted_users) {
        this.quitted_users = quitted_users;
    }

    public ArrayList<YiChatMessage> getMessages() {
		return messages;
	}
	
	public void setMessages(ArrayList<YiChatMessage> messages) {
		this.messages = messages;
	}
	
	public long getInterval() {
		return interval;
	}
	
	public void setInterval(long interval) {
		this.interval = interval;
	}
	
	public Long getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
}
