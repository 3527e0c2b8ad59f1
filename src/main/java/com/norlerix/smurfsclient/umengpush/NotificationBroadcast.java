/*
 * Handles the broadcasts fired when a push notification is tapped or dismissed, dispatching on the
 * integer action extra. A tap with a stored login token opens the message list, an equipment
 * detail page or an order detail page, chosen by the activity extra, with identifiers read from
 * the JSON in the message extra. After a tap it tells the Umeng tracker to clear previous messages
 * and resets MyNotificationService.oldMessage. A dismissal does only the tracker clean-up. Both
 * branches print and swallow every exception.
 */
package com.norlerix.smurfsclient.umengpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlerix.smurfsclient.activity.home.EquipMentDetailActivity;
import com.norlerix.smurfsclient.activity.message.MessageActivity;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.activity.order.OrderFitDetailActivity;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.umeng.message.UTrack;
import com.umeng.message.common.UmLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class NotificationBroadcast extends BroadcastReceiver {

    public static final String EXTRA_KEY_MSG 			= "MSG";
    public static final String EXTRA_KEY_ACTIVITY 			= "ACTIVITY";
    public static final String EXTRA_KEY_ACTION = "ACTION";
    /**
     * An intent without an ACTION extra gets -1, which matches no case, so onReceive does nothing
     * for it.
     */
    public static final int EXTRA_ACTION_NOT_EXIST = -1;		// 未携带action时的默认值

    /**
     * These values must match the literals 10 and 11 that MyNotificationService puts into its
     * click and dismiss intents.
     */
    public static final int ACTION_CLICK	= 10;
    public static final int ACTION_DISMISS  = 11;

    private static final String TAG = NotificationBroadcast.class.getName();


    @Override
    public void onReceive(Context context, Intent intent) {

        // 根据不同的action，做出不同的处理
        String message = intent.getStringExtra(EXTRA_KEY_MSG);
        String activity = intent.getStringExtra(EXTRA_KEY_ACTIVITY);
        JSONObject jsonObject;
        int action = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST);
        LogUtil.e("---------------报修端NotificationBroadcast:点击通知栏： message:"+message+",action:"+action+",activity:"+activity);
        switch (action) {
            case ACTION_CLICK:
                // 已登录时，根据消息启动对应的Activity
                try {
                    // Without a stored token no page is opened, but the tracker clean-up after
                    // this block still runs.
                    String token = SPUtil.getInstance().getData("token");
                    if (!StringUtils.isEmpty(token)) {
                        // activity comes from the push's body.activity. A null value makes equals
                        // throw, and the generic catch then skips the clean-up lines as well.
                        if(activity.equals("android.intent.action.MessageActivity")){
                            //消息列表
                            Intent intent2 = new Intent(context,MessageActivity.class);
                            // A receiver context has no activity task, so NEW_TASK is needed to
                            // start an activity from it.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("from","2");
                            context.startActivity(intent2);
                        }
                        else if(activity.equals("android.intent.action.EquipmentDetailActivity")){
                            //设备详情页面
                            LogUtil.e("------------------------点击通知栏，到设备详情页");
                            //跳转到具体哪个设备详情
                            Intent phoneintent = new Intent(context,EquipMentDetailActivity.class);
                            phoneintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // message must be a JSON object with an snnumber key, for example
                            // snnumber A100. getString throws JSONException if the key is absent,
                            // so no page opens.
                            JSONObject jsonObject2 = new JSONObject(message);
                            String snString = jsonObject2.getString("snnumber");
                            phoneintent.putExtra("snnumber",snString);
                            LogUtil.e("------------------------传递参数snnumber；"+snString);
                            phoneintent.putExtra("type","2");
                            context.startActivity(phoneintent);
                        } else{
                            //订单详情
                            Intent intent2 = new Intent();
                            // Any other activity value lands here. The payload needs type,
                            // storeType and id; the logging reads all three first, so a missing
                            // key aborts before any navigation.
                            jsonObject = new JSONObject(message);
                            LogUtil.e("---------------NotificationBroadcast:jsonObject.type："+jsonObject.getString("type"));
                            LogUtil.e("---------------NotificationBroadcast:jsonObject.storeType："+jsonObject.getString("storeType"));
                            LogUtil.e("---------------NotificationBroadcast:jsonObject.id："+jsonObject.getString("id"));
                            String storeType = jsonObject.getString("storeType");
                            // storeType 2 or 3 opens OrderFitDetailActivity, and any other value,
                            // for example 1, opens OrderDetailActivity.
                            if(storeType.equals("2")){
                                //返修订单详情
                                intent2.setClass(context,OrderFitDetailActivity.class);
                            }else if(storeType.equals("3")){
                                //返修订单详情
                                intent2.setClass(context,OrderFitDetailActivity.class);
                            }else{
                                intent2.setClass(context, OrderDetailActivity.class);
                            }
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("type",jsonObject.getString("type"));
                            intent2.putExtra("text","");
                            intent2.putExtra("id",jsonObject.getString("id"));
                            context.startActivity(intent2);
                        }
                    }
                    // Reached after any branch, or directly when not logged in. An exception
                    // earlier in the try skips it.
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    MyNotificationService.oldMessage = null;

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ACTION_DISMISS:
                try {
                    UmLog.e(TAG,"dismiss notification");
                    // A dismissal performs only the same tracker clean-up as a click, with no
                    // navigation.
                    UTrack.getInstance(context).setClearPrevMessage(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }


    }
}
