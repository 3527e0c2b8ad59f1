/*
 * Stand-in for the Baidu search SDK's internal district search request, by city and district.
 */
package com.baidu.platform.core.a;

import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.platform.base.SearchRequest;

public class a extends SearchRequest {
    public a(DistrictSearchOption option) {
        if (option != null) {
            if (option.mCityName != null) {
                params.put("city", option.mCityName);
            }
            if (option.mDistrictName != null) {
                params.put("district", option.mDistrictName);
            }
        }
    }
}
