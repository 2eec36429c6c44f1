/*
 * Wraps one page of ChannelTravelEntity results together with the CyraroPage that describes that
 * page. Both stay null until set, and result holds whatever List the caller passes to setResult.
 */
package com.cyraro.app.lib.model.liveshot;

import com.cyraro.app.lib.model.base.CyraroPage;

import java.util.List;

public class ChannelTravelRoot {
    private CyraroPage page;
    private List<ChannelTravelEntity> result;

    public CyraroPage getPage() {
        return page;
    }

    public void setPage(CyraroPage page) {
        this.page = page;
    }

    public List<ChannelTravelEntity> getResult() {
        return result;
    }

    public void setResult(List<ChannelTravelEntity> result) {
        this.result = result;
    }
}
