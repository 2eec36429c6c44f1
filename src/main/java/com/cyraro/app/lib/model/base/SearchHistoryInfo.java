package com.cyraro.app.lib.model.base;

/**
 * One row of the local search history table (SearchHistoryDatabase); never parsed from JSON.
 */
public class SearchHistoryInfo {

    private int id;

    private String keyword;

    public SearchHistoryInfo(int id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
