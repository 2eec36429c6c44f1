/*
 * Groups the concerts of one date: the "date" JSON key as text and the "concerts" array as
 * ConcertSecondEntity items, filled by fastjson. It has no Parcel support. ConcertSecondRoot holds
 * a list of these groups.
 */
package com.cyraro.app.lib.model.concert;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ConcertSecondAweSome {
    @JSONField(name = "concerts")
    private List<ConcertSecondEntity> concertsLists;
    @JSONField(name = "date")
    private String date;

    public List<ConcertSecondEntity> getConcertsLists() {
        return concertsLists;
    }

    public void setConcertsLists(List<ConcertSecondEntity> concertsLists) {
        this.concertsLists = concertsLists;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Prints each list element through its own toString. ConcertSecondEntity defines none, so
     * those elements print as class name and hash.
     */
    @Override
    public String toString() {
        return "ConcertSecondAweSome{" +
                "concertsLists=" + concertsLists +
                ", date='" + date + '\'' +
                '}';
    }
}
