/*
 * Stand-in for the Baidu cloud search SDK's DetailSearchResult: a cloud detail search's answer; only its status (0 is success) is kept.
 */
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailSearchResult {
    public int status = -1;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
