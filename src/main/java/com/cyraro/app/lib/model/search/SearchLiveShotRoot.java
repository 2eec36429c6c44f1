/*
 * Holds one page of live-shot search results: a paging block plus the list of live-shot entries on
 * that page, both filled through the setters.
 */
package com.cyraro.app.lib.model.search;

import com.cyraro.app.lib.model.base.CyraroPage;
import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;

import java.util.List;

public class SearchLiveShotRoot {
    private CyraroPage page;
    /**
     * The entries for this page only; the page field carries the paging details.
     */
    private List<LiveShotsChildSecondEntity> result;

    public void setPage(CyraroPage page) {
        this.page = page;
    }

    public CyraroPage getPage() {
        return page;
    }

    public void setResult(List<LiveShotsChildSecondEntity> result) {
        this.result = result;
    }

    public List<LiveShotsChildSecondEntity> getResult() {
        return result;
    }

}
