/*
 * Shows customer-service entries in a list view, one line each with the entry's nickname followed
 * by "客服在线". changdata swaps in a new list and asks the list to redraw. getView reuses convertView
 * and finds its TextView through the holder stored in the view's tag, so findViewById runs only
 * for newly inflated rows.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.bean.CustomerBean;

import java.util.ArrayList;
import java.util.List;

//客服
public class CustomerAdapter extends BaseAdapter{

    private List<CustomerBean.CustomerEntity> list=new ArrayList<>();
    private Context mContext;

    public CustomerAdapter(List<CustomerBean.CustomerEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and redraws; a null list shows as empty because getCount returns
     * 0.
     */
    public void changdata(List<CustomerBean.CustomerEntity> list1) {
        this.list=list1;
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
        // The row position doubles as its id, so ids are not stable across changdata.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerHolder holder=null;
        View view=null;
        if (convertView==null) {
            holder=new CustomerHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.customer_item,null);
            holder.customer_name=(TextView) view.findViewById(R.id.customer_name);
            // The tag keeps the holder, so a recycled view skips the findViewById lookup.
            view.setTag(holder);
        }else {
            holder=(CustomerHolder) convertView.getTag();
            view=convertView;
        }
        // Every row sets its text anew, overwriting whatever a recycled view showed before.
        holder.customer_name.setText(list.get(position).nickname+"客服在线");
        return view;
    }

    static class CustomerHolder{
        TextView customer_name;
    }
}
