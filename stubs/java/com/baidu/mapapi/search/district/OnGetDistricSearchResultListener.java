/*
 * Stand-in for the Baidu search SDK's OnGetDistricSearchResultListener: the answer of a district search.
 */
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
