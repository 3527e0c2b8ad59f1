/*
 * Stand-in for the Baidu search SDK's internal district result parser. With no district service
 * here, every answer is RESULT_NOT_FOUND with no city name (so the app's search makes no retry).
 */
package com.baidu.platform.core.a;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.platform.base.d;

public class b extends d {

    @Override
    public SearchResult parse(String response) {
        DistrictResult result = new DistrictResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return result;
    }

    /** Called before the retry by city name; this parser keeps no per-request state to reset. */
    public void b() {
    }
}
