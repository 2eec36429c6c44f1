/*
 * Holds a list of UserBaseEntity profiles. The field has no @JSONField, so it binds under the
 * users property name.
 */
package com.cyraro.app.lib.model.chat;

import com.cyraro.app.lib.model.account.UserBaseEntity;

import java.util.ArrayList;

public class ChatUserListEntity {

	private ArrayList<UserBaseEntity> users;

	public ArrayList<UserBaseEntity> getUsers() {
		return users;
	}

	public void setUsers(ArrayList<UserBaseEntity> users) {
		this.users = users;
	}

}
