/*
 * Posts a local notification with a given title and text that opens the app's launcher activity
 * when tapped. On Android O and later it builds and registers the same channel id that
 * MyNotificationService uses, and below that it falls back to the support-library builder.
 */
package com.norlerix.smurfsclient.umengpush;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norlerix.smurfsclient.R;

import java.util.Random;

public class NotificationHelper {

    private static final String CHANNEL_ID = "channel_id";
    public static final String CHANEL_NAME = "chanel_name";

    /**
     * TargetApi only silences lint; the O-only calls still sit behind SDK_INT checks. The channel
     * object stays null below O and is registered only under that same check.
     */
    @TargetApi(26)
    public static void show(Context context,String title,String text){
        NotificationChannel notificationChannel=null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//Android O以上才初始化一下对象
            notificationChannel = new NotificationChannel(CHANNEL_ID,CHANEL_NAME,NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);//是否开启指示灯
            notificationChannel.setLightColor(Color.GREEN);//指示灯颜色
            notificationChannel.setShowBadge(false); //是否在桌面图标上显示角标
        }
        Notification notification;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notification = new Notification.Builder(context,CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.android_template)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.android_template))
                    .setTicker(title)
                    .setAutoCancel(true)
                    .build();
        }
        else{
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.android_template)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.android_template))
                    .setTicker(title)
                    .setAutoCancel(true)
                    .build();
        }
        // A random id per call keeps each new notification beside earlier ones instead of
        // replacing them.
        int notificationId = new Random(System.nanoTime()).nextInt();
        android.app.NotificationManager notificationmanager = (android.app.NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationmanager.createNotificationChannel(notificationChannel);
        }

        // The launch intent of this package opens the same entry activity as the home-screen icon.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.norlerix.smurfsclient");
        // Using the random notification id as the request code keeps each PendingIntent distinct
        // from earlier ones. FLAG_UPDATE_CURRENT reuses a matching one with refreshed contents.
        PendingIntent pendingIntent =PendingIntent.getActivity(context,notificationId,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // No deleteIntent is set, so dismissing this notification sends no broadcast, unlike
        // pushes shown by MyNotificationService.
        notification.contentIntent = pendingIntent;
        notificationmanager.notify(notificationId,notification);
    }
}
