/*
 * Parsed by fastjson only, with no Parcel support. When its key is missing, the flag stays false
 * and the count stays 0.
 */
package com.cyraro.app.lib.model.concert;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Paging block of the gone / want-to concert lists.
 */
public class ConcertSecondPageEntity {

    @JSONField(name = "is_last_page")
    private boolean isLastPage;

    @JSONField(name = "total_count")
    private int totalCount;

    public ConcertSecondPageEntity() {
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
