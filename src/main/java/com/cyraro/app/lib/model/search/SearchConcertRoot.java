/*
 * Holds one page of concert search results: a paging block plus the list of concerts on that page,
 * both filled through the setters.
 */
package com.cyraro.app.lib.model.search;

import com.cyraro.app.lib.model.base.CyraroPage;
import com.cyraro.app.lib.model.concert.ConcertSecondEntity;

import java.util.List;

public class SearchConcertRoot {
    /**
     * Paging details for this result list; null until set.
     */
    private CyraroPage page;
    private List<ConcertSecondEntity> result;

    public void setPage(CyraroPage page) {
        this.page = page;
    }

    public CyraroPage getPage() {
        return page;
    }

    public void setResult(List<ConcertSecondEntity> result) {
        this.result = result;
    }

    public List<ConcertSecondEntity> getResult() {
        return result;
    }

}
