/*
 * Handles district results for d with one retry: a not-found result that names a city starts a
 * second search by that city, and only the second result reaches the listener.
 */
package com.baidu.platform.core.a;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;

class e implements com.baidu.platform.base.e<DistrictResult> {

    final d a;

    e(d search) {
        this.a = search;
    }

    @Override
    public void a(DistrictResult districtResult) {
        if (districtResult == null || districtResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            // A null result skips the retry and goes straight to the listener.
            if (a.b && districtResult != null) {
                a.b = false;
                String cityName = districtResult.getCityName();
                if (cityName != null && !cityName.equals("")) {
                    // E.g. first reply RESULT_NOT_FOUND with a non-empty city name: b turns false,
                    // the search by name starts, the reply is kept in c, and nothing is delivered
                    // yet.
                    d.access$8700(a, cityName);
                    a.c = districtResult;
                    return;
                }
            }
        }

        // Only a successful retry borrows the first reply's city code and center point.
        if (a.b == false && a.c != null && districtResult != null && districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
            districtResult.setCityCode(a.c.getCityCode());
            districtResult.setCenterPt(a.c.getCenterPt());
        }

        // Reset so the next search may retry again.
        a.b = true;
        a.c = null;

        if (a.d != null) {
            a.d.onGetDistrictResult(districtResult);
        }
    }
}
