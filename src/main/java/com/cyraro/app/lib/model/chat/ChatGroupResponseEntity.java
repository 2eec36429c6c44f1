/*
 * Wraps one chat group object read from the group_info key; the getter returns null until it is
 * set.
 */
package com.cyraro.app.lib.model.chat;

import com.alibaba.fastjson.annotation.JSONField;

public class ChatGroupResponseEntity {

	@JSONField(name = "group_info")
	private ChatGroupEntity groupInfo;

	public ChatGroupEntity getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(ChatGroupEntity groupInfo) {
		this.groupInfo = groupInfo;
	}
}
