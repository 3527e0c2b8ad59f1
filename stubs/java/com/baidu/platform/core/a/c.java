/*
 * Stand-in for the Baidu search SDK's internal district search request by city name only (the
 * retry of com.baidu.platform.core.a.d).
 */
package com.baidu.platform.core.a;

import com.baidu.platform.base.SearchRequest;

public class c extends SearchRequest {
    public c(String cityName) {
        params.put("city", cityName);
    }
}
