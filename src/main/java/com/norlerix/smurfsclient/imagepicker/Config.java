package com.norlerix.smurfsclient.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen size shared by the photo screens; each screen stores it in ScreenMap when it opens.
 */
public class Config {
    public static Map<String, Integer> ScreenMap = new HashMap<>();

    /**
     * @return "width" and "height" of the activity's display in pixels
     */
    public static Map<String, Integer> getScreenSize(Context context, Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Map<String, Integer> map = new HashMap<>();
        map.put("width", dm.widthPixels);
        map.put("height", dm.heightPixels);
        return map;
    }
}
