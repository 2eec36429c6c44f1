/*
 * Holds a page of live shot groups from JSON, together with a liked count, a "my" count and the
 * page descriptor. It is a plain fastjson model and is not Parcelable, so it cannot be put in an
 * Intent or Bundle as is.
 */
package com.cyraro.app.lib.model.liveshot;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.base.CyraroPage;

import java.util.List;

public class LiveShotSecondRoot {
    @JSONField(name = "liked_count")
    private int liked_count;
    @JSONField(name = "liveshots")
    private List<LiveShotFatherSecondEntity> liveshots;
    @JSONField(name = "my_count")
    private int my_count;
    /**
     * Unlike the other fields this one is package-private, so classes in this package can read or
     * set it directly, bypassing getPage and setPage.
     */
    @JSONField(name = "page")
    CyraroPage page;

    public void setLiked_count(int liked_count) {
        this.liked_count = liked_count;
    }

    public int getLiked_count() {
        return liked_count;
    }

    public void setLiveshots(List<LiveShotFatherSecondEntity> liveshots) {
        this.liveshots = liveshots;
    }

    public List<LiveShotFatherSecondEntity> getLiveshots() {
        return liveshots;
    }

    public void setMy_count(int my_count) {
        this.my_count = my_count;
    }

    public int getMy_count() {
        return my_count;
    }


    public CyraroPage getPage() {
        return page;
    }

    public void setPage(CyraroPage page) {
        this.page = page;
    }

}
