/*
 * Holds the like total sent back after a like or unlike; fastjson fills it from the "count" key.
 */
package com.cyraro.app.lib.model.liveshot;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Like count after a like or unlike.
 */
public class LikeUnlikeResponseEntity {

    /**
     * An answer without the "count" key leaves this at 0.
     */
    @JSONField(name = "count")
    private int count;

    public LikeUnlikeResponseEntity() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
