/*
 * Stand-in for the Baidu search SDK's internal search request: the query parameters of one search.
 */
package com.baidu.platform.base;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SearchRequest {
    protected final Map<String, String> params = new LinkedHashMap<>();

    public Map<String, String> getParams() {
        return params;
    }
}
