/*
 * Carries a PageInfo together with a list of SingerFoucsEntity items, using plain accessors and no
 * JSONField annotations.
 */
package com.cyraro.app.lib.model.singer;

import com.cyraro.app.lib.model.base.PageInfo;

import java.util.ArrayList;

public class SingerFocusData {

    private PageInfo page;
    private ArrayList<SingerFoucsEntity> singers;

    public SingerFocusData() {}


    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public ArrayList<SingerFoucsEntity> getSingers() {
        return singers;
    }

    public void setSingers(ArrayList<SingerFoucsEntity> singers) {
        this.singers = singers;
    }
}
