/*
 * Fills an AdapterView with history customers, one row per entry showing the nickname and an
 * unread marker. changdata swaps in a new list and refreshes. getView reuses convertView through
 * the CustomerHolder stored in its tag, so findViewById runs only when a row is first inflated.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.bean.HistoryCustomerBean;

import java.util.ArrayList;
import java.util.List;

public class HIstoryMessageAdapter extends BaseAdapter {
    private List<HistoryCustomerBean.HistoryCustomerEntity> list = new ArrayList<>();
    private Context mContext;

    public HIstoryMessageAdapter(List<HistoryCustomerBean.HistoryCustomerEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * The list reference is replaced, not copied. A null list is accepted and gives a count of 0.
     */
    public void changdata(List<HistoryCustomerBean.HistoryCustomerEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerHolder holder;
        if (convertView == null) {
            holder = new CustomerHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.customer_item, null);
            holder.customer_name = (TextView) convertView.findViewById(R.id.customer_name);
            holder.history_unread_num =(TextView) convertView.findViewById(R.id.history_unread_num);

            convertView.setTag(holder);
        } else {
            holder = (CustomerHolder) convertView.getTag();
        }
        holder.customer_name.setText(list.get(position).nickname);

        // The marker appears only for a positive unread count; zero or a negative count hides it
        // with INVISIBLE, keeping its space so the name does not shift. Both branches set
        // visibility, so a recycled row never keeps the previous entry's state.
        if (list.get(position).getUnread()>0){
            holder.history_unread_num.setVisibility(View.VISIBLE);
        }else {
            holder.history_unread_num.setVisibility(View.INVISIBLE);

        }

        return convertView;
    }

    static class CustomerHolder {
        TextView customer_name,history_unread_num;
    }
}
