/*
 * Wraps the tags JSON array as a list of StyleCheckItemEntity items; it is Serializable, and
 * setTags stores the list reference it is given.
 */
package com.cyraro.app.lib.model.stylecheck;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class StyleCheckResponseEntity implements Serializable {

    @JSONField(name = "tags")
    private List<StyleCheckItemEntity> tags;

    public List<StyleCheckItemEntity> getTags() {
        return tags;
    }

    public void setTags(List<StyleCheckItemEntity> tags) {
        this.tags = tags;
    }
}
