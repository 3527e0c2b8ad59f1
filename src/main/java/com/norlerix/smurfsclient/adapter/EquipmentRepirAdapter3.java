/*
 * Shows device-status records as a vertical timeline in a list view, each row giving a time and a
 * status label. A recycled row keeps its holder in the view's tag. The first and last rows hide
 * their outer connector line. ChangeData swaps in a new list and redraws.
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
import com.norlerix.smurfsclient.bean.EquipmentDetailBean3;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentRepirAdapter3 extends BaseAdapter{

    private List<EquipmentDetailBean3.EquipmentDetailEntity.EquipmentInfoEntity> list=new ArrayList();

    private Context mContext;

    public EquipmentRepirAdapter3(List<EquipmentDetailBean3.EquipmentDetailEntity.EquipmentInfoEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * The caller's list is stored directly; passing null gives an empty view, since getCount
     * returns 0.
     */
    public void ChangeData(List<EquipmentDetailBean3.EquipmentDetailEntity.EquipmentInfoEntity> list){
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

        // Only a freshly inflated row gets a new holder; a recycled row gets its holder back from
        // the tag.
        if (view==null){
            holder = new RepairHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.equip_repair_item_3,null);
            holder.repair_item_time = (TextView) view.findViewById(R.id.repair_item_time);
            holder.repair_item_info = (TextView) view.findViewById(R.id.repair_item_info);
            holder.repair_item_line = (ImageView)view.findViewById(R.id.repair_item_line);
            holder.repair_item_line1 = (ImageView)view.findViewById(R.id.repair_item_line1);
            view.setTag(holder);
        }else{
            holder = (RepairHolder) view.getTag();
        }

        // Row 0 hides repair_item_line1, and the last row hides repair_item_line; with one record,
        // both are hidden. Setting both states each time clears what a recycled row showed before.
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

        // An empty time clears the text, so a recycled row does not show its previous time. Times
        // without a colon are formatted, and others are shown as they are.
        if(!StringUtils.isEmpty(list.get(position).time)){
            if(!list.get(position).time.contains(":")) {
                holder.repair_item_time.setText(TimeUtils.formatyyyyMMddhhmm(list.get(position).time));
            }else{
                holder.repair_item_time.setText(list.get(position).time);
            }
        }else{
            holder.repair_item_time.setText("");
        }
        // Codes 0, 1 and 2 each have their own label. Code 3 and every other value share the 空
        // label, so a code of 7, for example, falls to the default and shows 空.
        switch(list.get(position).deviceStatus){
            case 0:
                holder.repair_item_info.setText("温控状况：正常");
                break;
            case 1:
                holder.repair_item_info.setText("温控状况：掉线");
                break;
            case 2:
                holder.repair_item_info.setText("温控状况：故障");
                break;
            case 3:
                holder.repair_item_info.setText("温控状况：空");
                break;
            default:
                holder.repair_item_info.setText("温控状况：空");
                break;
        }

        return view;
    }

    static class RepairHolder {
        TextView repair_item_time;
        TextView repair_item_info;
        ImageView repair_item_line;
        ImageView repair_item_line1;
    }
}
