/*
 * Stand-in for the Baidu search SDK's internal result parser: turns a response into a search
 * result and hands it to the listener set on it.
 */
package com.baidu.platform.base;

import com.baidu.mapapi.search.core.SearchResult;

public abstract class d {
    private SearchType searchType;
    private e<?> listener;

    public void a(SearchType type) {
        this.searchType = type;
    }

    public void a(e<?> listener) {
        this.listener = listener;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    /** The result for this response (null when no response came). */
    public abstract SearchResult parse(String response);

    @SuppressWarnings("unchecked")
    void deliver(SearchResult result) {
        e<SearchResult> l = (e<SearchResult>) listener;
        if (l != null) {
            l.a(result);
        }
    }
}
