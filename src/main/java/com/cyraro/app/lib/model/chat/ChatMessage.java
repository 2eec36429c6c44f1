/*
 * Plain fastjson model of one private message. Each field is bound to a snake_case JSON key and
 * exposed through getter and setter pairs that keep the underscore names. It has no Parcel
 * support.
 */
package com.cyraro.app.lib.model.chat;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A private message, or the last one of a conversation in the message list. user_id is the
 * sender.
 */
public class ChatMessage {

    /**
     * The id is a long, so ids beyond the int range parse without overflow.
     */
    @JSONField(name = "message_id")
    private long message_id;

    @JSONField(name = "user_id")
    private long user_id;

    @JSONField(name = "display_name")
    private String display_name;

    @JSONField(name = "logo")
    private String logo;

    @JSONField(name = "message_content")
    private String message_content;

    /**
     * A missing key leaves 0 here. Likewise, a missing is_read, is_blocked or is_guru_user key
     * leaves false, so an absent is_read reads as unread.
     */
    @JSONField(name = "send_time")
    private long send_time;

    @JSONField(name = "is_read")
    private boolean is_read;

    @JSONField(name = "is_blocked")
    private boolean is_blocked;

    @JSONField(name = "is_guru_user")
    private boolean is_guru_user;

    public ChatMessage() {
    }

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    /**
     * The boolean getters keep the field name, so callers use is_read(), is_blocked() and
     * is_guru_user() paired with setIs_read() and the other setters.
     */
    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public boolean is_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public boolean is_guru_user() {
        return is_guru_user;
    }

    public void setIs_guru_user(boolean is_guru_user) {
        this.is_guru_user = is_guru_user;
    }
}
