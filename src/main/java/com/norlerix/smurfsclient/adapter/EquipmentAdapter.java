/*
 * Shows equipment entries in a RecyclerView, one row per entry, with an optional footer row after
 * them. The footer is switched on by giving addFooterView a nonzero layout id; getItemCount then
 * adds one slot, getItemViewType marks that last slot as the footer, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills only the data rows. A whichItem value of 4 hides
 * the temperature and status views, and a stored "fit" setting decides whether each row's
 * quick-repair button shows. That button opens RepairYesAdd1Activity with the row's entry, and
 * grid layout managers give the footer a full row.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.RepairYesAdd1Activity;
import com.norlerix.smurfsclient.bean.EquipmentManageBean;
import com.norlerix.smurfsclient.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.EquipmentHolder> {
    /**
     * These two view types only need to differ from each other; getSpanSize treats every type
     * other than TYPE_NORMAL as full width.
     */
    private static final int TYPE_NORMAL=1000;
    private static final int TYPE_FOOTER=1002;
    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    /**
     * Layout resource id of the footer, where 0 means no footer; getItemCount, isFooterView and
     * onBindViewHolder all test it against 0.
     */
    private int viewFooter;
    /**
     * Assigned only when the footer holder is inflated in onCreateViewHolder, so setFooterVisible
     * depends on that having happened first.
     */
    private View footerView;
    private List<EquipmentManageBean.EquipmentManageEntity> list=new ArrayList();
    /**
     * The value 4 hides the temperature, temperature-status and device-status views on every bound
     * row; any other value, including the default 1, shows them.
     */
    private int whichItem = 1;
    public int getWhichItem() {
        return whichItem;
    }
    public void setWhichItem(int whichItem) {
        this.whichItem = whichItem;
    }
    public EquipmentAdapter(List<EquipmentManageBean.EquipmentManageEntity> list, Context mContext) {
        this.list = list;
        this.mContext=mContext;
    }

    /** 设置FooterView的资源布局Id*/
    public void addFooterView(int viewFooter){
        this.viewFooter=viewFooter;
        // getItemCount already counts the footer once viewFooter is set, so getItemCount()-1 is
        // the footer's new slot; with 5 entries the count becomes 6 and the insert is at 5.
        notifyItemInserted(getItemCount()-1);

    }

    /** 显示或者隐藏Footer*/
    public void setFooterVisible(int visibility){
        footerView.setVisibility(visibility);
    }
    @Override
    public EquipmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType== TYPE_FOOTER){
            footerView= LayoutInflater.from(mContext).inflate(viewFooter,parent,false);
            return new EquipmentHolder(footerView);
        }
        View view= LayoutInflater.from(mContext).inflate(R.layout.equipment_item_layout,parent,false);
        return new EquipmentHolder(view);
    }

    @Override
    public void onBindViewHolder(final EquipmentHolder holder, final int position) {
        // With no footer every position is a data row; with a footer the last position is skipped
        // and keeps its inflated layout. For 3 entries plus a footer, positions 0 to 2 are bound
        // and 3 is not.
        if (viewFooter==0||position!=getItemCount()-1) {
            holder.equip_name.setText("设备品牌 : " + list.get(position).brand);
            holder.equip_model.setText("设备型号 : " + list.get(position).model);
            holder.equip_sncode.setText("SN码 : " + list.get(position).snnumber);
            // Visibility is set in both branches because holders are reused, so a row keeps no
            // state from a previous binding.
            if(whichItem !=4){
                holder.equip_temperature.setVisibility(View.VISIBLE);
                holder.equip_temStatus.setVisibility(View.VISIBLE);
                holder.equip_deviceStatus.setVisibility(View.VISIBLE);
                holder.equip_temperature.setText("当前温度："+list.get(position).temperature+"℃");
                // Only temStatus "0" gives the 正常 text; any other value, including null, gives 异常.
                if(list.get(position).temStatus != null && list.get(position).temStatus.equals("0")){
                    holder.equip_temStatus.setText("温度状况：正常");
                }else{
                    holder.equip_temStatus.setText("温度状况：异常");
                }
                // A null deviceStatus is shown as empty, the same as an unknown value.
                if(list.get(position).deviceStatus != null){
                    if(list.get(position).deviceStatus.equals("0")){
                        holder.equip_deviceStatus.setText("温控状况：正常");
                    }else if(list.get(position).deviceStatus.equals("1")){
                        holder.equip_deviceStatus.setText("温控状况：掉线");
                    }else if(list.get(position).deviceStatus.equals("2")){
                        holder.equip_deviceStatus.setText("温控状况：故障");
                    }else if(list.get(position).deviceStatus.equals("3")){
                        holder.equip_deviceStatus.setText("温控状况：空");
                    }else{
                        holder.equip_deviceStatus.setText("温控状况：空");
                    }
                }else{
                    holder.equip_deviceStatus.setText("温控状况：空");
                }
            }else{
                holder.equip_temperature.setVisibility(View.GONE);
                holder.equip_temStatus.setVisibility(View.GONE);
                holder.equip_deviceStatus.setVisibility(View.GONE);
            }
            // A stored "fit" value of "1" shows the quick-repair button; any other value hides it.
            if(SPUtil.getInstance().getData("fit").equals("1")){
                holder.btn_quick_repair.setVisibility(View.VISIBLE);
            }else{
                holder.btn_quick_repair.setVisibility(View.GONE);
            }

            // The listener is attached during binding, so a listener set later reaches a row only
            // once that row is bound again.
            if (mOnItemClickListener!=null){
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read when the click happens rather than taken from the
                        // bind-time argument.
                        int layoutPosition=holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.linearLayout,layoutPosition);

                    }
                });



            }


            /**立即报修*/
            holder.btn_quick_repair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up with the position captured when the row was bound.
                    gotoQuickRepairActivity(list.get(position));
                }
            });
        }
    }

    //跳转到立即报修页面
    private void gotoQuickRepairActivity(EquipmentManageBean.EquipmentManageEntity equipmentManageEntity) {

        Intent intent = new Intent();
        intent.setClass(mContext, RepairYesAdd1Activity.class);
        intent.putExtra("bean",equipmentManageEntity);
        // The entry goes as the "bean" extra together with a repairType of "2", and the activity
        // is started from the adapter's own Context.
        intent.putExtra("repairType","2");
        mContext.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterView(position)){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    private boolean isFooterView(int position) {
        // When a footer exists it always takes the last position; for example, with 4 entries it
        // sits at position 4.
        return viewFooter!=0&&position==getItemCount()-1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0, so a footer on an empty list gives a count of 1, and position 0
        // is then the footer.
        int count=(list==null?0:list.size());
        if (viewFooter!=0){
            count++;
        }
        return count;
    }
    /**RecyclerView的item的点击事件*/
    public void setOnItemClickLinstener(onItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    /**RecyclerView的item的点击自定义接口*/
    public interface onItemClickListener{
        void onItemClick(View v, int pos);
    }
    /**解决GridLayoutManager 在添加Header或者Footer 时 最后一个item未占据一行的问题
     * 重写RecyclerView.Adapter的onAttachedToRecyclerView()
     * 将Header或者Footer占据一整行*/
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridManager=((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Data rows take one span, and the footer takes every span; with 3 spans, the
                    // footer is 3 wide.
                    return (getItemViewType(position)==TYPE_NORMAL)?1:gridManager.getSpanCount();
                }
            });
        }

    }

    /**StaggeredGridLayoutManager中让第一个item占据一整行
     * 重写RecyclerView.Adapter的onViewAttachedToWindow();*/
    @Override
    public void onViewAttachedToWindow(EquipmentHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams=holder.itemView.getLayoutParams();
        // Only the item at layout position 0 spans the full width. Every other item is set
        // explicitly to not span, because a reused holder could still carry a full-span setting
        // from position 0.
        if (layoutParams!=null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(holder.getLayoutPosition()==0);
        }
    }
    static class EquipmentHolder extends RecyclerView.ViewHolder{

        LinearLayout linearLayout;
        TextView equip_name;
        TextView equip_model;
        TextView equip_sncode;
        TextView equip_temperature;
        TextView equip_temStatus;
        TextView equip_deviceStatus;
        Button btn_quick_repair;
        public EquipmentHolder(View view) {
            super(view);
            // The item's root view is cast to LinearLayout, so the root of both the item layout
            // and the footer layout must be a LinearLayout. On the footer the child lookups find
            // nothing, but those fields are never used because footer rows are not bound.
            linearLayout=(LinearLayout) view;

            equip_name = (TextView)view.findViewById(R.id.equip_name);
            equip_model = (TextView)view.findViewById(R.id.equip_model);
            equip_sncode = (TextView)view.findViewById(R.id.equip_sncode);
            btn_quick_repair = (Button)view.findViewById(R.id.btn_quick_repair);

            equip_temperature = (TextView)view.findViewById(R.id.equip_temperature);
            equip_temStatus = (TextView)view.findViewById(R.id.equip_temStatus);
            equip_deviceStatus = (TextView)view.findViewById(R.id.equip_deviceStatus);

        }
    }

}
