/*
 * Stand-in for the Baidu cloud search SDK's CloudRgcResult: a cloud reverse-geocoding answer; only its status (0 is success) is kept.
 */
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudRgcResult {
    public int status = -1;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
