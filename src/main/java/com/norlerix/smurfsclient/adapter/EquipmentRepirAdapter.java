/*
 * Shows repair and inspection records as a vertical timeline in a list view. Each row shows a
 * time, the technician's name, the part or equipment involved, and the fee. getView reuses
 * recycled rows through a holder stored in the view's tag. It hides one connector line on the
 * first row and the other on the last, so the line runs only between records. ChangeData swaps in
 * a new list and redraws.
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
import com.norlerix.smurfsclient.bean.EquipmentDetailBean;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentRepirAdapter extends BaseAdapter{

    private List<EquipmentDetailBean.EquipmentDetailEntity.EquipmentInfoEntity> list=new ArrayList();

    private Context mContext;

    public EquipmentRepirAdapter(List<EquipmentDetailBean.EquipmentDetailEntity.EquipmentInfoEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Only the reference is replaced, not a copy. A null list is allowed, since getCount then
     * reports 0.
     */
    public void ChangeData(List<EquipmentDetailBean.EquipmentDetailEntity.EquipmentInfoEntity> list){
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
        // Ids are simply positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        RepairHolder holder = null;

        // A new row is inflated and its views are looked up only when nothing is recycled.
        // Otherwise the holder comes back from the tag, which avoids repeated findViewById calls.
        if (view==null){
            holder = new RepairHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.equip_repair_item,null);
            holder.repair_item_time = (TextView) view.findViewById(R.id.repair_item_time);
            holder.repair_item_info_name = (TextView) view.findViewById(R.id.repair_item_info_name);
            holder.repair_item_info_equip = (TextView) view.findViewById(R.id.repair_item_info_equip);
            holder.repair_item_info_money = (TextView) view.findViewById(R.id.repair_item_info_money);
            holder.repair_item_line = (ImageView)view.findViewById(R.id.repair_item_line);
            holder.repair_item_line1 = (ImageView)view.findViewById(R.id.repair_item_line1);
            view.setTag(holder);
        }else{
            holder = (RepairHolder) view.getTag();
        }

        // The first row hides repair_item_line1, and the last row hides repair_item_line; a list
        // with only one row hides both. Each branch also sets the visible state, because recycled
        // rows may come from other positions.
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

        // An empty or missing dtime is replaced with "0" before formatting, so the time view is
        // always set through currentDateAndTime.
        if(!StringUtils.isEmpty(list.get(position).dtime)){
            holder.repair_item_time.setText(CommonTools.currentDateAndTime(list.get(position).dtime));
        }else{
            holder.repair_item_time.setText(CommonTools.currentDateAndTime("0"));
        }
        // A null name or price shows the label with nothing after it.
        holder.repair_item_info_name.setText("维修师 : "+(list.get(position).name == null ? "" : list.get(position).name));
        holder.repair_item_info_money.setText("费用 : "+(list.get(position).price == null ? "" : list.get(position).price));
        // Only type "2" shows the part label with spare. Any other type, including null or empty,
        // shows the inspection label with info.
        if(!StringUtils.isEmpty(list.get(position).type) && list.get(position).type.equals("2")) {
            holder.repair_item_info_equip.setText("维修部件 : " + (list.get(position).spare == null ? "" : list.get(position).spare));
        }else{
            holder.repair_item_info_equip.setText("巡检设备 : " + (list.get(position).info == null ? "" : list.get(position).info));
        }

        return view;
    }

    static class RepairHolder {
        TextView repair_item_time;
        TextView repair_item_info_name;
        TextView repair_item_info_equip;
        TextView repair_item_info_money;
        ImageView repair_item_line;
        ImageView repair_item_line1;
    }
}
