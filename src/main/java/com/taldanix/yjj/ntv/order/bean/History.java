/*
 * Stores one search text with an optional Long id; equality and hashing depend only on the text.
 */
package com.taldanix.yjj.ntv.order.bean;

/**
 * 历史搜索记录
 */
public class History {

    private Long id;
    private String searchText;

    public History(Long id, String searchText) {
        this.id = id;
        this.searchText = searchText;
    }

    public History(String searchText) {
        this.searchText = searchText;
    }

    public History() {
    }

    /**
     * Two entries with the same searchText are equal even when their ids differ, so the id plays
     * no part in lookups in hash-based collections.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof History && ((History)obj).getSearchText().equals(searchText);
    }

    @Override
    public int hashCode() {
        // A null searchText hashes to 0.
        return searchText == null ? 0 : searchText.hashCode();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
