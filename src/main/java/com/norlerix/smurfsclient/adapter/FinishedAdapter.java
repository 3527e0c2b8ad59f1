/*
 * Binds finished orders into RecyclerView rows, optionally followed by one footer row whose layout
 * resource is given to addFooterView. getItemCount, getItemViewType and onBindViewHolder share one
 * rule: when viewFooter is nonzero, the last position is the footer and list indexes stop one
 * short of it. Each order row shows the order number, description, send time, first image and a
 * rating state. Tapping the rating text opens OrderAssessActivity for unrated orders, and an
 * optional listener receives taps on the row. The grid and staggered-grid hooks make the footer
 * take a whole row.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.order.OrderAssessActivity;
import com.norlerix.smurfsclient.bean.OrderBean;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FinishedAdapter extends RecyclerView.Adapter<FinishedAdapter.FinishedHolder> {
    private List<OrderBean.OrderEntity> list = new ArrayList<>();
    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    /**
     * Layout resource id of the footer. A value of 0 means there is no footer, and every footer
     * check compares against 0.
     */
    private int viewFooter;
    private View footerView;
    private int footerVisibility = View.VISIBLE;
    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_FOOTER = 1002;
    public FinishedAdapter(List<OrderBean.OrderEntity> list, Context mContext){
        this.list = list;
        this.mContext = mContext;
    }
    public void addFooterView(int footer) {
        // viewFooter must be set before the notify, because getItemCount counts the footer only
        // once this is nonzero. With 3 orders the count becomes 4, and the insertion is reported
        // at position 3.
        this.viewFooter = footer;
        notifyItemInserted(getItemCount() - 1);
    }
    /**
     * footerView is assigned only in onCreateViewHolder; the visibility is kept, so a footer row
     * created later starts with it.
     */
    public void setFooterVisible(int visible){
        footerVisibility = visible;
        if (footerView != null) footerView.setVisibility(visible);
    }

    @Override
    public FinishedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer also goes through FinishedHolder, which casts the root to LinearLayout, so
        // the footer layout's root must be a LinearLayout. Its missing child ids just give null
        // fields, and the footer is never bound past the guard in onBindViewHolder.
        if (viewType == TYPE_FOOTER) {
            footerView = LayoutInflater.from(mContext).inflate(viewFooter, parent, false);
            footerView.setVisibility(footerVisibility);
            return new FinishedHolder(footerView);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.finished_item_layout,parent,false);
        return new FinishedHolder(view);
    }


    @Override
    public void onBindViewHolder(final FinishedHolder holder, final int position) {
        // The footer position carries no order, so binding stops before list.get, which would be
        // out of range at index list.size().
        if (viewFooter!=0) {
            if (position == getItemCount() - 1) { //说明是脚布局
                return;
            }
        }
        holder.finished_order_code.setText("订单编号 : "+list.get(position).orderid);
        holder.finished_desc.setText(list.get(position).info);
        // An empty sendtime still goes through CommonTools.getDate, with "0" instead. The time
        // view is therefore always rewritten and never keeps text from a recycled row.
        if (!StringUtils.isEmpty(list.get(position).sendtime)) {
            holder.finished_time.setText(CommonTools.getDate(list.get(position).sendtime));
        }else {
            holder.finished_time.setText(CommonTools.getDate("0"));
        }
        String imgurl = list.get(position).imgurl;
        if (!StringUtils.isEmpty(imgurl)) {
            String[] ss = imgurl.split(",");
            // split never returns null, but the array can be empty. For imgurl "," the trailing
            // empty strings are dropped, giving length 0, and that case falls back to the
            // placeholder drawable.
            if (ss!=null&&ss.length>0){
                String s="";
                if (ss[0].contains("static")) {
                    s= ss[0].substring(ss[0].indexOf("static"), ss[0].length());
                }
                xUtilsImageUtils.display( holder.finished_image,FinalContent.finalUrlImage+s);
            }else {
                holder.finished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
            }

        }else {
            holder.finished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
        }


        // feedbackinfo "1" marks a rated order: the icon is hidden with INVISIBLE, which keeps its
        // space, and the label changes. Any other value, including empty or null, counts as not
        // rated.
        if (!StringUtils.isEmpty(list.get(position).feedbackinfo)&&list.get(position).feedbackinfo.equals("1")){
            holder.finished_assess_image.setVisibility(View.INVISIBLE);
            holder.finished_assess.setText("已评价");
        }else {
            holder.finished_assess_image.setVisibility(View.VISIBLE);
            holder.finished_assess.setText("去评价");
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The listener is read at bind time, so rows bound before setOnItemClickLinstener get
            // no handler. The position reported is the holder's layout position at click time.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.linearLayout,layoutPosition);
                }
            });
        }

        // The tap re-checks the same feedbackinfo rule and does nothing for rated orders.
        // Otherwise it starts OrderAssessActivity with the order's id under the "id" extra.
        holder.finished_assess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(list.get(position).feedbackinfo)&&list.get(position).feedbackinfo.equals("1")){
                }else {
                    Intent intent = new Intent(mContext, OrderAssessActivity.class);
                    intent.putExtra("id", list.get(position).id);
                    mContext.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
       if (isFooterView(position))  {
           return TYPE_FOOTER;
       }
        return TYPE_NORMAL;
    }

    /**
     * Example: 3 orders plus a footer give a count of 4, so only position 3 is the footer. Without
     * a footer, no position is one.
     */
    private boolean isFooterView(int position) {
        return viewFooter!=0  && position== getItemCount() - 1;
    }


    @Override
    public int getItemCount() {
        // A null list counts as 0, so a null list with a footer yields exactly one row, the
        // footer.
        int count=(list==null?0:list.size());
       return viewFooter!=0?count+1:count;
    }

    //这里创建了一个接口，并定义了一个方法
    public interface onItemClickListener{
        void onItemClick(View view, int position);
    }
    public void setOnItemClickLinstener(onItemClickListener onItemClickLinstener){
        this.mOnItemClickListener = onItemClickLinstener;
    }



    /**
     * Caches the row's views once per holder. The root is cast to LinearLayout so a row click
     * listener can be attached to it.
     */
    static class FinishedHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        TextView finished_order_code;
        ImageView finished_assess_image;
        TextView finished_assess;
        ImageView finished_image;
        TextView finished_desc;
        TextView finished_time;
        public FinishedHolder(View view){
            super(view);
            linearLayout =(LinearLayout) view;
            finished_order_code = (TextView) view.findViewById(R.id.finished_order_code);
            finished_assess_image = (ImageView) view.findViewById(R.id.finished_assess_image);
            finished_assess = (TextView) view.findViewById(R.id.finished_assess);
            finished_image = (ImageView) view.findViewById(R.id.finished_image);
            finished_desc = (TextView) view.findViewById(R.id.finished_desc);
            finished_time = (TextView) view.findViewById(R.id.finished_time);

        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Under GridLayoutManager, normal rows take one span and the footer takes all of them.
        // With spanCount 2, for example, the footer fills a full row below the orders. This
        // replaces any span lookup already set on that manager.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position)== TYPE_NORMAL? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(FinishedHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                ) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid the footer row is made full-span, like the grid handling.
            p.setFullSpan(holder.getItemViewType() == TYPE_FOOTER);
        }
    }


}
