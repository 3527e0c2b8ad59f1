/*
 * Lists order entries in a RecyclerView, each showing number, description, send time, first image
 * and status text, with an optional footer row after the data. The footer exists only while
 * viewFooter is nonzero; getItemCount, getItemViewType and isFooterView then all treat the last
 * position as the footer. onCreateViewHolder inflates the footer layout or the item layout, and
 * onBindViewHolder fills data rows only. Rows with state 10 show an assess link that opens
 * OrderAssessActivity unless feedbackinfo is "1". The footer is made to span the full width in
 * grid and staggered grid layouts.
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

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.NoPayHolder> {

    /**
     * The constructor replaces this with the caller's list without copying it, so later changes to
     * that list appear after a notify call.
     */
    private List<OrderBean.OrderEntity> list=new ArrayList<>();
    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    /**
     * View type returned for data rows; the grid span lookup gives this type one column.
     */
    private static final int TYPE_NORMAL = 1000;

    private static final int TYPE_FOOTER = 1002;  //说明是带有Footer的

    /**
     * The most recently inflated footer, kept so setFooterVisible can change it after creation.
     */
    private View footerView;
    private int footerVisibility = View.VISIBLE;
    /**
     * Layout resource id of the footer; 0 means no footer, and every footer check compares against
     * 0.
     */
    private int viewFooter;



    public AllOrderAdapter(List<OrderBean.OrderEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    /**
     * The id is set first so getItemCount already counts the footer: with 5 orders the count
     * becomes 6 and position 5 is reported as inserted.
     */
    public void addFooterView(int layoutid){
        this.viewFooter=layoutid;
        notifyItemInserted(getItemCount()-1);
    }

    /**
     * The visibility is kept, so a footer inflated later by onCreateViewHolder starts with it.
     */
    public void setFooterVisible(int state){
        footerVisibility = state;
        if (footerView != null) footerView.setVisibility(state);
    }

    @Override
    public NoPayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses NoPayHolder; its row fields are never used because onBindViewHolder
        // skips the footer position.
        if (viewType == TYPE_FOOTER) {
            footerView= LayoutInflater.from(mContext).inflate(viewFooter,parent,false);
            // Applies the visibility stored by setFooterVisible, even if it was set before the
            // footer existed.
            footerView.setVisibility(footerVisibility);
            return new NoPayHolder(footerView);
        }
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // adding to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.allorder_item_layout, parent, false);
        NoPayHolder holder = new NoPayHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NoPayHolder holder, final int position) {
        // Binds only data rows: with 3 orders and a footer the count is 4, so positions 0 to 2 are
        // filled and position 3 is skipped.
        if (viewFooter ==0 || position != getItemCount()-1) {
            holder.unfinished_order_code.setText("订单编号 : "+list.get(position).orderid);
            holder.unfinished_desc.setText(list.get(position).info);
            // An empty send time still goes through CommonTools.getDate, with "0" as input.
            if (!StringUtils.isEmpty(list.get(position).sendtime)) {
                holder.unfinished_time.setText(CommonTools.getDate(list.get(position).sendtime));
            }else {
                holder.unfinished_time.setText(CommonTools.getDate("0"));
            }

            // imgurl may hold several comma-separated paths; only the first one is shown.
            String imgs = list.get(position).imgurl;
            if (!StringUtils.isEmpty(imgs)) {
                String[] split = imgs.split(",");
                if (split != null && split.length > 0) {
                    String img = "";
                    // Only the part from "static" onward is kept, so "x/static/a.jpg,b.jpg" loads
                    // finalUrlImage plus "static/a.jpg"; without "static", img stays empty and
                    // finalUrlImage alone is loaded.
                    if (split[0].contains("static")) {
                        int strat = split[0].indexOf("static");
                        img = split[0].substring(strat, split[0].length());
                    }
                    xUtilsImageUtils.display(holder.unfinished_image, FinalContent.finalUrlImage + img);
                }else {
                    // Reached when the string is only separators, since "," splits to an empty
                    // array.
                    holder.unfinished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
                }
            }else {
                holder.unfinished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
            }

            // Rows are recycled, so every state branch sets the assess row's visibility explicitly
            // instead of relying on the previous binding.
            if (list.get(position).orderstate==11) {
                holder.state.setText("未提交");
                holder.finished_assess_lay.setVisibility(View.GONE);
            }else if (list.get(position).orderstate==10) {
                holder.finished_assess_lay.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the arrow's space, so the label stays in place whether or not
                // the order was assessed.
                if (!StringUtils.isEmpty(list.get(position).feedbackinfo) && list.get(position).feedbackinfo.equals("1")) {
                    holder.finished_assess_image.setVisibility(View.INVISIBLE);
                    holder.finished_assess.setText("已评价");
                }else {
                    holder.finished_assess_image.setVisibility(View.VISIBLE);
                    holder.finished_assess.setText("去评价");
                }
                // The status text comes from FinalContent.getOrderStatus, with the numeric state
                // passed as a string.
                String orderStatus = FinalContent.getOrderStatus(list.get(position).orderstate + "");
                holder.state.setText(orderStatus);
            }else {
                holder.finished_assess_lay.setVisibility(View.GONE);
                String orderStatus = FinalContent.getOrderStatus(list.get(position).orderstate + "");
                holder.state.setText(orderStatus);
            }
            // The listener is set on every row but only acts when feedbackinfo is not "1"; it
            // reads the position captured at bind time.
            holder.finished_assess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(list.get(position).feedbackinfo) || !list.get(position).feedbackinfo.equals("1")) {

                        Intent intent = new Intent(mContext, OrderAssessActivity.class);
                        // The order's id is the only data handed to OrderAssessActivity, under the
                        // key "id".
                        intent.putExtra("id", list.get(position).id);
                        mContext.startActivity(intent);

                    }
                }
            });
            // The code view is hidden on every row, with INVISIBLE keeping its space.
            holder.unfinished_code.setVisibility(View.INVISIBLE);
            // Row clicks are attached only if a listener was registered before binding; at click
            // time getLayoutPosition reports the row's current position, not the bound one.
            if (mOnItemClickListener != null) {
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.linearLayout,layoutPosition);
                    }
                });
            }
        }

    }



    @Override
    public int getItemViewType(int position) {
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * True only while a footer layout is set and the position is the last one.
     */
    private boolean isFooterView(int position) {
        return viewFooter !=0  && position == getItemCount() - 1;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so a footer alone gives a count of 1.
        int begin = list == null ? 0 : list.size();
        //如果有footer,返回的item总数为实际的item+1个footer
        if (viewFooter != 0) begin++;
        return begin;
    }


    /**
     * Looks up the row's views once per holder; the root view itself must be a LinearLayout
     * because it is cast and used as the click target.
     */
    static class NoPayHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView unfinished_order_code;
        TextView unfinished_desc;
        ImageView unfinished_image;
        TextView unfinished_time;
        TextView state;
        TextView unfinished_code;

        LinearLayout finished_assess_lay;
        ImageView finished_assess_image;
        TextView finished_assess;


        public NoPayHolder(View view) {
            super(view);
            linearLayout=(LinearLayout) view;
            unfinished_code=(TextView) view.findViewById(R.id.unfinished_code);
            unfinished_order_code=(TextView) view.findViewById(R.id.unfinished_order_code);
            unfinished_image=(ImageView) view.findViewById(R.id.unfinished_image);
            unfinished_desc=(TextView) view.findViewById(R.id.unfinished_desc);
            unfinished_time=(TextView) view.findViewById(R.id.unfinished_time);
            state=(TextView) view.findViewById(R.id.textview_state);

            finished_assess_lay=(LinearLayout) view.findViewById(R.id.finished_assess_ll);
            finished_assess_image=(ImageView) view.findViewById(R.id.finished_assess_image);
            finished_assess=(TextView) view.findViewById(R.id.finished_assess);
        }


    }



    /**
     * Callback for row clicks, receiving the row view and its layout position.
     */
    public interface onItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * Must be called before rows are bound, since onBindViewHolder attaches row listeners only
     * when one is set.
     */
    public void setOnItemClickLinstener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, data rows take one column and any other type, the footer, takes
                    // the full span count.
                    return getItemViewType(position) == TYPE_NORMAL ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(NoPayHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, only the footer spans the full width.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Setting false for data rows clears a full span left over when a recycled view's
            // params are reused.
            p.setFullSpan(holder.getItemViewType() == TYPE_FOOTER);
        }
    }

}
