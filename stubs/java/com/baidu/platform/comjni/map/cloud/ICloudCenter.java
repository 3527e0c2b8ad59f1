/*
 * Stand-in for the Baidu map SDK's internal ICloudCenter: the cloud searcher the app's
 * com.baidu.platform.comjni.map.cloud.a implements (search, detail search, reverse geocoding by
 * URL; the listener to answer).
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    boolean a(String url);

    boolean b(String url);

    boolean c(String url);

    void a(CloudListener listener);
}
