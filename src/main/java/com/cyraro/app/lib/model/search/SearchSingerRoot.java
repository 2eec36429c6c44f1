/*
 * Holds one page of singer search results: a paging block plus the list of singer entries on that
 * page, both filled through the setters.
 */
package com.cyraro.app.lib.model.search;

import com.cyraro.app.lib.model.base.CyraroPage;
import com.cyraro.app.lib.model.singer.SingerFoucsEntity;

import java.util.List;

public class SearchSingerRoot {
    private CyraroPage page;
    /**
     * The singer entries for this page; null until setResult is called.
     */
    private List<SingerFoucsEntity> result;

    public void setPage(CyraroPage page) {
        this.page = page;
    }

    public CyraroPage getPage() {
        return page;
    }

    public void setResult(List<SingerFoucsEntity> result) {
        this.result = result;
    }

    public List<SingerFoucsEntity> getResult() {
        return result;
    }

}
