/*
 * Holds the list of earlier search keywords so that it can be stored through Java serialization.
 */
package com.cyraro.app.lib.model.search;

import java.io.Serializable;
import java.util.List;

/**
 * Search keywords typed before, newest first; kept in the FileCache.
 */
public class SearchHistoryEntity implements Serializable {

    /**
     * Fixed so that stored histories can still be read back after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private List<String> historyList;

    /**
     * Keeps the list that is passed in, not a copy. Serializing needs a serializable List such as
     * ArrayList.
     */
    public SearchHistoryEntity(List<String> historyList) {
        this.historyList = historyList;
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }
}
