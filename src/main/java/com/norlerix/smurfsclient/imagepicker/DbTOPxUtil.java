package com.norlerix.smurfsclient.imagepicker;

import android.content.Context;

/**
 * dp to px for the photo grids' cell sizes.
 */
public class DbTOPxUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
