/*
 * Fills an AdapterView with unfinished orders: order number, description, send time, a status
 * label, the first order image and a tap target that opens RepairCodeActivity. ChangeHomeData
 * replaces the list and refreshes. getView reuses rows through the tag-stored holder and rewrites
 * each shown field on every call, so recycled rows carry nothing over. Each call also logs the
 * position and orderstate through xUtils' LogUtil.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.RepairCodeActivity;
import com.norlerix.smurfsclient.bean.OrderBean;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class HomeUnfinishedAdapter extends BaseAdapter {
    private List<OrderBean.OrderEntity> list = new ArrayList<>();
    private Context mContext;
    public HomeUnfinishedAdapter(List<OrderBean.OrderEntity> list,Context mContext){
        this.list = list;
        this.mContext = mContext;
    }

    public void ChangeHomeData(List<OrderBean.OrderEntity> list){
        this.list= list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Runs on every getView before the holder is set up, and its list.get requires the
        // position to be in range.
        LogUtil.e("------------position:"+position+",state:"+list.get(position).orderstate);
        HomeUnfinishedHolder holder;
        if (convertView == null) {
            holder = new HomeUnfinishedHolder();
            // Inflated with a null parent, so the inflater does not apply the root's XML layout
            // parameters.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.unfinished_item_layout, null);
            holder.unfinished_order_code = (TextView) convertView.findViewById(R.id.unfinished_order_code);
            holder.unfinished_code = (TextView) convertView.findViewById(R.id.unfinished_code);
            holder.unfinished_image = (ImageView) convertView.findViewById(R.id.unfinished_image);
            holder.unfinished_desc = (TextView) convertView.findViewById(R.id.unfinished_desc);
            holder.unfinished_time = (TextView) convertView.findViewById(R.id.unfinished_time);
            holder.unfinished_state = (TextView)convertView.findViewById(R.id.textview_state);
            convertView.setTag(holder);
        } else {
            holder = (HomeUnfinishedHolder) convertView.getTag();
        }
        holder.unfinished_order_code.setText("订单编号 : "+list.get(position).orderid);
        holder.unfinished_desc.setText(list.get(position).info);
        // An empty sendtime is replaced by "0" rather than skipped, so the time text is always
        // overwritten.
        if (!StringUtils.isEmpty(list.get(position).sendtime)) {
            holder.unfinished_time.setText(CommonTools.getDate(list.get(position).sendtime));
        }else {
            holder.unfinished_time.setText(CommonTools.getDate("0"));
        }
        // State 11 gets a fixed label here. Every other state number goes to
        // FinalContent.getOrderStatus as a string; for example, orderstate 3 is passed as "3".
        if (list.get(position).orderstate==11){
            holder.unfinished_state.setText("未提交");
        }else {
            String orderStatus = FinalContent.getOrderStatus("" + list.get(position).orderstate);
            holder.unfinished_state.setText(orderStatus);
        }
        String imgurl = list.get(position).imgurl;
        // Only the first comma-separated URL is used. A value such as "," splits into an empty
        // array and shows the placeholder drawable.
        if (!StringUtils.isEmpty(imgurl)) {
            String[] ss = imgurl.split(",");
            if (ss!=null&&ss.length>0){
                String s="";
                if (ss[0].contains("static")) {
                   s= ss[0].substring(ss[0].indexOf("static"), ss[0].length());
                }
                xUtilsImageUtils.display( holder.unfinished_image,FinalContent.finalUrlImage+s);
            }else {
                holder.unfinished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
            }

        }else {
            holder.unfinished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
        }

        // A new listener is set on every getView call. It captures this call's position and sends
        // that order's repaircode under the "sncode" extra.
        holder.unfinished_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,RepairCodeActivity.class);
                intent.putExtra("sncode",list.get(position).repaircode);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    static class HomeUnfinishedHolder{
        TextView unfinished_order_code,unfinished_code,unfinished_desc,unfinished_time,unfinished_state;
        ImageView unfinished_image;
    }
}
