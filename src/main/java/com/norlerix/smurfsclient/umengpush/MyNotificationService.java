/*
 * Receives push messages delivered by the Umeng SDK as a JSON string, parses them into
 * MyUmengMessage and posts a system notification showing the body's title and text. Tapping or
 * swiping the notification fires a broadcast to NotificationBroadcast. That broadcast carries the
 * message's extra payload, its body.activity value and an action code, so the receiver decides
 * where to navigate and this class only displays. On Android O and later a channel is built and
 * registered before each notify call, while older versions use the support-library builder. Empty
 * or malformed messages produce no notification.
 */
package com.norlerix.smurfsclient.umengpush;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.bean.MyUmengMessage;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class MyNotificationService extends UmengMessageService {

    private static final String TAG = MyNotificationService.class.getName();
    /**
     * Static so that NotificationBroadcast can reset it directly after handling a click.
     */
    public static UMessage oldMessage;
    /**
     * Same channel id as NotificationHelper, so both classes post into one channel.
     */
    private static final String CHANNEL_ID = "channel_id";
    public static final String CHANEL_NAME = "chanel_name";

    /**
     * 解析收到的友盟消息并显示在通知栏上，本方法不处理跳转动作。
     */
    @Override
    public void onMessage(Context context, Intent intent) {

        if (null != intent) {
            //获取接收到的消息
            String message = intent.getStringExtra("UmengMsg");
            LogUtil.e("------------------------MyNotificationService友盟消息：" + message);
            // A null or empty extra is skipped, so no notification appears for it.
            if(!StringUtils.isEmpty(message)){

                // The JSONObject constructor throws JSONException on malformed text, which stops
                // the flow before Gson parses it and before anything is shown. Any other failure,
                // such as a missing body making the title lookup throw, lands in the generic
                // catch.
                try {
                    //校验是否为合法的JSON
                    JSONObject jsonObject = new JSONObject(message);

                    //让消息显示在通知栏上
                    MyUmengMessage umengMessage = new Gson().fromJson(message, MyUmengMessage.class);
                    LogUtil.e("------------------------MyNotificationService解析消息：title:"+umengMessage.body.title);
                    LogUtil.e("------------------------MyNotificationService解析消息：text:"+umengMessage.body.text);
                    showNotification(umengMessage,context);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @TargetApi(16)
    private void showNotification(MyUmengMessage message, Context context){
        LogUtil.e("---------------------报修端显示通知栏");
        NotificationChannel notificationChannel=null;
        // The channel object exists only on O and later. Below that it stays null, and the
        // registration call further down sits under the same version check, so it is never passed
        // to the manager.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//Android O以上才初始化一下对象
             notificationChannel = new NotificationChannel(CHANNEL_ID,CHANEL_NAME,NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);//是否开启指示灯
            notificationChannel.setLightColor(Color.GREEN);//指示灯颜色
            notificationChannel.setShowBadge(false); //是否在桌面图标上显示角标
        }
         Notification notification;
        // From O onward the builder needs a channel id for the notification to be shown, while
        // older releases use NotificationCompat without one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notification = new Notification.Builder(context,CHANNEL_ID)
                .setContentTitle(message.body.title)
                .setContentText(message.body.text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.android_template)
                .setColor(Color.parseColor("#FEDA26"))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.android_template))
                .setTicker(message.body.title)
                .setAutoCancel(true)
                .build();
        }
        else{
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle(message.body.title)
                    .setContentText(message.body.text)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.android_template)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.android_template))
                    .setTicker(message.body.title)
                    .setAutoCancel(true)
                    .build();
        }

        // A fresh random id per message means a new notification is added beside earlier ones
        // instead of replacing them.
        int notificationId = new Random(System.nanoTime()).nextInt();
        android.app.NotificationManager notificationmanager = (android.app.NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must be registered before notify so that it exists when the notification
            // is posted. Registering an id that already exists keeps the existing channel.
            notificationmanager.createNotificationChannel(notificationChannel);
        }
        PendingIntent onClickPendingIntent = getClickPendingIntent(context, message);
        PendingIntent dismissPendingInent = getDismissPendingIntent(context, message);

        // The intents are attached after build() by setting the public fields directly. Swiping
        // fires the dismiss broadcast, tapping fires the click broadcast, and setAutoCancel
        // removes the notification after a tap.
        notification.deleteIntent = dismissPendingInent;
        notification.contentIntent = onClickPendingIntent;
        notificationmanager.notify(notificationId,notification);
        LogUtil.e("---------------------报修端显示通知栏完成");

    }

    /**
     * 判断应用程序是否在前台
     * @param context
     * @return
     */
    private boolean isForeground(Context context) {
        if(context!= null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                // A process counts as foreground here when its name equals this package and its
                // importance is 100 (IMPORTANCE_FOREGROUND). A null context returns false.
                if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == 100) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取点击动作的PendingIntent，该PendingIntent将发送广播给NotificationBroadcast，由其做相应的消息处理
     */
    public PendingIntent getClickPendingIntent(Context context,MyUmengMessage message) {

        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        // message.extra.extra and message.body.activity are read here, so a message without extra
        // or body throws inside onMessage's try and nothing is posted.
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, message.extra.extra);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTIVITY, message.body.activity);
        // 10 must equal NotificationBroadcast.ACTION_CLICK, which selects the click branch in the
        // receiver.
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, 10);
        // PendingIntents with equal intents and request codes are treated as one, and extras do
        // not count toward that. A time-based request code therefore keeps each notification's
        // payload separate, and FLAG_CANCEL_CURRENT drops any matching older one.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 获取消除动作的PendingIntent，该PendingIntent将发送广播给NotificationBroadcast，由其做相应的消息处理
     */
    public PendingIntent getDismissPendingIntent(Context context, MyUmengMessage message) {

        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, message.extra.extra);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTIVITY, message.body.activity);
        // 11 must equal NotificationBroadcast.ACTION_DISMISS.
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, 11);
        // The +1 gives the dismiss intent a request code different from the click intent built
        // just before it. Within the same millisecond, for example, the codes are 1234 and 1235,
        // so the two never collapse into one PendingIntent.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service accepts no binding clients.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
