/*
 * Shows a message in a custom, centered toast layout through one lazily created shared instance.
 * ToastShow reuses a single Toast object and swaps in a new view on each call, and StopToast
 * cancels that object.
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norlerix.smurfsclient.R;

/*
* 自定义Toast
 */

public class ToastUtilsMine {

    private static ToastUtilsMine toastutils;

    public static ToastUtilsMine creatDialog(){
        // The instance is created on the first call and the same one is returned on every later
        // call.
        if (toastutils == null){
            toastutils = new ToastUtilsMine();
        }
        return toastutils;
    }

    Toast toast;

    /**
     * 显示toast
     * @param context 上下文环境
     * @param msg 要显示的消息
     */
    public void ToastShow(Context context, String msg){

        //为了加载自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView text = (TextView) view.findViewById(R.id.toast_text);
        text.setText(msg);
        // The Toast is built once with the first caller's context; later calls only set a freshly
        // inflated view carrying the new text and show it again.
        if (toast == null){
            toast = new Toast(context);

            //居中显示，水平和垂直偏移均为0
            toast.setGravity(Gravity.CENTER, 0, 0);

            //设置显示的时长，0即LENGTH_SHORT
            toast.setDuration(0);
        }
        //设置Toast的布局
        toast.setView(view);
        //显示Toast
        toast.show();
    }
    public void StopToast(){
        if (toast != null){
            toast.cancel();
        }
    }
    public void systemout(){

    }
}
