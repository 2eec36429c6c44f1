/*
 * Top-level result of a date-grouped concert query: a list of ConcertSecondAweSome groups under
 * "concerts", a ConcertSecondPageEntity under "page", and two counts. fastjson fills it, and it
 * has no Parcel support.
 */
package com.cyraro.app.lib.model.concert;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ConcertSecondRoot {
    /**
     * Each date group here has its own nested "concerts" array of entries, so the same key name
     * appears at two levels.
     */
    @JSONField(name = "concerts")
    private List<ConcertSecondAweSome> swesomeLists;
    @JSONField(name = "page")
    private ConcertSecondPageEntity page;
    /**
     * Both counts keep 0 when their keys are absent, since they are primitive ints.
     */
    @JSONField(name = "traveled_count")
    private int traveledCount;
    @JSONField(name = "wish_count")
    private int wishCount;

    public List<ConcertSecondAweSome> getSwesomeLists() {
        return swesomeLists;
    }

    public void setSwesomeLists(List<ConcertSecondAweSome> swesomeLists) {
        this.swesomeLists = swesomeLists;
    }

    public ConcertSecondPageEntity getPage() {
        return page;
    }

    public void setPage(ConcertSecondPageEntity page) {
        this.page = page;
    }

    public int getTraveledCount() {
        return traveledCount;
    }

    public void setTraveledCount(int traveledCount) {
        this.traveledCount = traveledCount;
    }

    public int getWishCount() {
        return wishCount;
    }

    public void setWishCount(int wishCount) {
        this.wishCount = wishCount;
    }

    /**
     * Delegates to the groups' and the page's own toString for the nested parts.
     */
    @Override
    public String toString() {
        return "ConcertSecondRoot{" +
                "swesomeLists=" + swesomeLists +
                ", page=" + page +
                ", traveledCount=" + traveledCount +
                ", wishCount=" + wishCount +
                '}';
    }
}
