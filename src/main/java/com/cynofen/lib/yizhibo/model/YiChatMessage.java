/*
 * Holds one chat message for fastjson. The JSONField names map the server's content and
 * display_name keys, and the empty constructor with setters lets the parser build it.
 */
package com.cynofen.lib.yizhibo.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A message of the live chat.
 */
public class YiChatMessage {

    @JSONField(name = "content")
    private String content;

    @JSONField(name = "display_name")
    private String display_name;

    public YiChatMessage() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
