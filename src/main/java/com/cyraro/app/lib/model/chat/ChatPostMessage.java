/*
 * Pairs a target user id with message text under the JSON keys to_user_id and message. The only
 * constructor requires both values, so no empty instance can be built.
 */
package com.cyraro.app.lib.model.chat;

import com.alibaba.fastjson.annotation.JSONField;

public class ChatPostMessage {
	@JSONField(name = "to_user_id")
	private long to_user_id;
	@JSONField(name = "message")
	private String message;

	public ChatPostMessage(long to_user_id, String message) {
		this.to_user_id = to_user_id;
		this.message = message;
	}

	public long getTo_user_id() {
		return to_user_id;
	}

	public void setTo_user_id(long to_user_id) {
		this.to_user_id = to_user_id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
