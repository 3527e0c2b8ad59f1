/*
 * Stand-in for the Baidu search SDK's internal district search interface, which the app's
 * com.baidu.platform.core.a.d implements.
 */
package com.baidu.platform.core.a;

import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

public interface f {
    void a();

    void a(OnGetDistricSearchResultListener listener);

    boolean a(DistrictSearchOption option);
}
