/*
 * Groups LiveShotsChildSecondEntity items under a date string, both filled by fastjson from the
 * keys date and liveshots. It has no Parcel support, unlike its Parcelable neighbours.
 */
package com.cyraro.app.lib.model.liveshot;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LiveShotFatherSecondEntity {
	@JSONField(name = "date")
    private String date;
	@JSONField(name = "liveshots")
    private List<LiveShotsChildSecondEntity> liveshots;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setLiveshots(List<LiveShotsChildSecondEntity> liveshots) {
        this.liveshots = liveshots;
    }

    public List<LiveShotsChildSecondEntity> getLiveshots() {
        return liveshots;
    }
}
