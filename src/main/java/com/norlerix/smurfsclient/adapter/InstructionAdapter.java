/*
 * Shows instruction entries in an AdapterView, with one TextView per row set from each entry's
 * getName(). changdata swaps in a new list and refreshes. getView inflates instruction_item only
 * when no convertView is given, and otherwise reuses the CustomerHolder stored in the view's tag.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.bean.InstructionBean;

import java.util.ArrayList;
import java.util.List;

public class InstructionAdapter extends BaseAdapter {
    private List<InstructionBean.Obj> list = new ArrayList<>();
    private Context mContext;

    public InstructionAdapter(List<InstructionBean.Obj> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * The list reference is replaced, not copied. A null list gives a count of 0 rather than an
     * error.
     */
    public void changdata(List<InstructionBean.Obj> list) {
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
        // A holder is created once per inflated row and stored as its tag. The else branch casts
        // the tag to CustomerHolder, so every convertView must come from this adapter.
        if (convertView == null) {
            holder = new CustomerHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.instruction_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (CustomerHolder) convertView.getTag();
        }
        holder.title.setText(list.get(position).getName());

        return convertView;
    }

    static class CustomerHolder {
        TextView title;
    }
}
