/*
 * Turns a millisecond timestamp into a relative Chinese label, or into a full date and time once
 * the gap reaches a day; the logic matches TimeUtils.showTime.
 */
package com.norlerix.smurfsclient.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class showTime {
    /**
     * 以友好的方式显示时间,需要传入的是毫秒
     * @param time  long 型的 毫秒值
     * @return String  ***天前
     */
    public static String showTime(long time){
        String ftime = "";
        long curtime = System.currentTimeMillis();
        // The difference is absolute, so future times also read "...前"; 120,000 ms gives "2分钟前".
        long longtime = Math.abs(curtime-time);

        if (longtime < 60*1000){
            //60秒内的
            ftime = longtime/1000+"秒钟前";
        }else if (longtime >= 60*1000 && longtime < 60*60*1000){ //1小时内
            ftime = longtime/60000+"分钟前";
        }
        else if (longtime >= 60*60*1000 && longtime < 12*60*60*1000){//大于1小时,小于12小时
            ftime = longtime/(60*60*1000)+"小时前";
        }
        else if (longtime >= 12*60*60*1000 && longtime < 24*60*60*1000){//大于12小时,小于24小时
            // Every gap from 12 up to 24 hours shows the same label.
            ftime = "1天前";
        }
        else{
            Date date = new Date(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // From 24 hours on, the moment is formatted in the default zone as yyyy-MM-dd HH:mm.
            ftime = simpleDateFormat.format(date);
        }
        return ftime;
    }
}
