/*
 * Carries one UGC media item: its id, a numeric medium type stored as sent, and a poster string,
 * all mapped from JSON by the @JSONField names.
 */
package com.cyraro.app.lib.model.liveshot;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveShotUGCSecondEntity {
    @JSONField(name = "id")
    private long id;
    /**
     * Stored as the raw integer from JSON; this class defines no constants or meanings for its
     * values.
     */
    @JSONField(name = "medium_type")
    private int medium_type;
    @JSONField(name = "poster")
    private String poster;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setMedium_type(int medium_type) {
        this.medium_type = medium_type;
    }

    public int getMedium_type() {
        return medium_type;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getPoster() {
        return poster;
    }

}
