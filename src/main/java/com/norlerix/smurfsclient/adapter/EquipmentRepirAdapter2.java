/*
 * Shows temperature readings as a vertical timeline in a list view, one row per reading with its
 * time and its temperature in ℃. Rows are recycled through a holder kept in the view's tag.
 * Connector lines are hidden above the first reading and below the last. ChangeData replaces the
 * list and redraws.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.bean.EquipmentDetailBean2;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentRepirAdapter2 extends BaseAdapter{

    private List<EquipmentDetailBean2.EquipmentDetailEntity.EquipmentInfoEntity> list=new ArrayList();

    private Context mContext;

    public EquipmentRepirAdapter2(List<EquipmentDetailBean2.EquipmentDetailEntity.EquipmentInfoEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * The new list is used as given, and null is allowed because getCount treats it as empty.
     */
    public void ChangeData(List<EquipmentDetailBean2.EquipmentDetailEntity.EquipmentInfoEntity> list){
        this.list = list;
        this.notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup parent) {

        RepairHolder holder = null;

        // The holder is created and stored in the tag only for a freshly inflated row; recycled
        // rows reuse it.
        if (view==null){
            holder = new RepairHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.equip_repair_item_2,null);
            holder.repair_item_time = (TextView) view.findViewById(R.id.repair_item_time);
            holder.repair_item_info = (TextView) view.findViewById(R.id.repair_item_info);
            holder.repair_item_line = (ImageView)view.findViewById(R.id.repair_item_line);
            holder.repair_item_line1 = (ImageView)view.findViewById(R.id.repair_item_line1);
            view.setTag(holder);
        }else{
            holder = (RepairHolder) view.getTag();
        }

        // repair_item_line1 is hidden only on row 0, and repair_item_line only on the last row; a
        // single-row list hides both. Both states are always set because rows are recycled.
        if(position == 0){
            holder.repair_item_line1.setVisibility(View.INVISIBLE);
        }else{
            holder.repair_item_line1.setVisibility(View.VISIBLE);
        }
        if(position == list.size() -1){
            holder.repair_item_line.setVisibility(View.INVISIBLE);
        }else{
            holder.repair_item_line.setVisibility(View.VISIBLE);
        }

        if(!StringUtils.isEmpty(list.get(position).time)){
            // Values without a colon are passed to formatyyyyMMddhhmm for formatting, and values
            // with a colon are shown as they are. An empty time clears the text.
            if(!list.get(position).time.contains(":")) {
                holder.repair_item_time.setText(TimeUtils.formatyyyyMMddhhmm(list.get(position).time));
            }else{
                holder.repair_item_time.setText(list.get(position).time);
            }
        }else{
            holder.repair_item_time.setText("");
        }
        // A null temperature still shows the ℃ sign alone, so the text is never left over from a
        // recycled row.
        holder.repair_item_info.setText((list.get(position).temperature==null ? "" : list.get(position).temperature)+"℃");

        return view;
    }

    static class RepairHolder {
        TextView repair_item_time;
        TextView repair_item_info;
        ImageView repair_item_line;
        ImageView repair_item_line1;
    }
}
