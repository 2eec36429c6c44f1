/*
 * Carries the tag list that fastjson reads from the "tags" key of the response.
 */
package com.cyraro.app.lib.model.liveshot;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Tags offered for a new live shot.
 */
public class TagsResponseEntity {

    /**
     * Stays null when the response has no "tags" key; the getter returns this same list, not a
     * copy.
     */
    @JSONField(name = "tags")
    private ArrayList<TagEntity> tags;

    public TagsResponseEntity() {
    }

    public ArrayList<TagEntity> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagEntity> tags) {
        this.tags = tags;
    }
}
