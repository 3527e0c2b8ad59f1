/*
 * Runs district searches whose results go to the e callback, which may repeat a search once by
 * city name. Each search installs a new b as the inherited request object a.
 */
package com.baidu.platform.core.a;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.platform.base.SearchType;

public class d extends com.baidu.platform.base.a implements f {
    OnGetDistricSearchResultListener d;
    // allows one retry by city name when nothing was found
    boolean b = true;
    /**
     * First result kept while the city-name retry is pending, so e can copy its city code and
     * center point.
     */
    DistrictResult c = null;

    static boolean access$8700(d search, String cityName) {
        return search.a(cityName);
    }

    @Override
    public void a() {
        d = null;
    }

    @Override
    public void a(OnGetDistricSearchResultListener listener) {
        this.d = listener;
    }

    @Override
    public boolean a(DistrictSearchOption params) {
        // Each search builds a fresh b, tags it as a district search and attaches e before
        // submitting.
        a = new b();
        a.a(SearchType.DISTRICT_SEARCH);
        a.a(new e(this));
        return a(new a(params));
    }

    private boolean a(String cityName) {
        ((b) a).b();
        return a(new c(cityName));
    }
}
