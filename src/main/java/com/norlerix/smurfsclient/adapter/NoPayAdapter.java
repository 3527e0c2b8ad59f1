/*
 * Shows order entries in a RecyclerView, with an optional footer row whose layout resource is set
 * at run time. getItemCount adds one slot for the footer, and getItemViewType, onCreateViewHolder
 * and onBindViewHolder all treat that last position as the footer, which gets no order data. Each
 * order row shows the order id, description, formatted send time and the first listed image, with
 * its code view hidden. In grid and staggered-grid layouts the footer spans all columns and order
 * rows take one each.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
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
import com.norlerix.smurfsclient.bean.OrderBean;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

public class NoPayAdapter extends RecyclerView.Adapter<NoPayAdapter.NoPayHolder> {

    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_FOOTER = 1002;
    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    /**
     * Layout resource id of the footer; zero means no footer, and every footer check in the class
     * tests for a nonzero value.
     */
    private int viewFooter;
    /**
     * Stays null until the footer holder is first inflated.
     */
    private View footerView;
    private int footerVisibility = View.VISIBLE;

    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list itself; null
     * counts as empty in getItemCount.
     */
    private List<OrderBean.OrderEntity> list = new ArrayList<>();

    public NoPayAdapter(List<OrderBean.OrderEntity> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    // 添加一个footerView
    public void addFooterView(int succBox) {
        // Once this is nonzero the count already includes the footer, so getItemCount() - 1 is its
        // index: with 5 orders the count becomes 6 and position 5 is announced.
        viewFooter = succBox;
        notifyItemInserted(getItemCount() - 1); // 如果增添了一个footerview，那么数量上就+1
    }

    /**
     * footerView is set only when the footer holder is created; the visibility is kept, so a
     * footer row inflated later starts with it.
     */
    public void setFooterVisible(int visibility) {
        footerVisibility = visibility;
        if (footerView != null) footerView.setVisibility(visibility);
    }

    @Override
    public NoPayHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOOTER) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches item views itself.
            footerView = LayoutInflater.from(mContext).inflate(viewFooter, parent, false);
            footerView.setVisibility(footerVisibility);
            return new NoPayHolder(footerView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.unfinished_item_layout, parent, false);
        return new NoPayHolder(view);
    }

    @Override
    public void onBindViewHolder(final NoPayHolder holder, int position) {

        // Returning here keeps the footer position from indexing the list, whose size equals that
        // position.
        if (viewFooter != 0 && position == getItemCount() - 1) {
            // 是最后一个并且有footerView
            return;
        }

        holder.unfinished_order_code.setText("订单编号 : " + list.get(position).orderid);
        holder.unfinished_desc.setText(list.get(position).info);
        // A missing send time is passed to CommonTools.getDate as "0", so the time view is set on
        // both paths and never keeps text from a recycled row.
        if (!StringUtils.isEmpty(list.get(position).sendtime)) {
            holder.unfinished_time.setText(CommonTools.getDate(list.get(position).sendtime));
        } else {
            holder.unfinished_time.setText(CommonTools.getDate("0"));
        }

        String imgurl = list.get(position).imgurl;
        if (!StringUtils.isEmpty(imgurl)) {
            // Only the first comma-separated entry is used, cut from "static" onward:
            // "img/static/a.jpg,static/b.jpg" loads finalUrlImage + "static/a.jpg"; an entry
            // without "static" loads finalUrlImage alone.
            String[] ss = imgurl.split(",");
            if (ss != null && ss.length > 0) {
                String s = "";
                if (ss[0].contains("static")) {
                    s = ss[0].substring(ss[0].indexOf("static"), ss[0].length());
                }
                xUtilsImageUtils.display(holder.unfinished_image, FinalContent.finalUrlImage + s);
            } else {
                // Reached when the string holds only commas, such as ",,", because split drops
                // trailing empty strings and returns an empty array.
                holder.unfinished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
            }
        } else {
            holder.unfinished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
        }

        // INVISIBLE hides the code view but keeps its space in the row.
        holder.unfinished_code.setVisibility(View.INVISIBLE);

        if (mOnItemClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a row that moved after binding reports its current
                    // index.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.linearLayout, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    private boolean isFooterView(int position) {
        return viewFooter != 0 && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // Example: 5 orders plus a footer give 6; a null list with a footer gives 1, that slot
        // being the footer.
        int begin = list == null ? 0 : list.size();
        if (viewFooter != 0) {
            begin++;
        }
        return begin;
    }


    static class NoPayHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayout;
        TextView unfinished_code;
        TextView unfinished_order_code;
        ImageView unfinished_image;
        TextView unfinished_desc;
        TextView unfinished_time;

        public NoPayHolder(View itemView) {
            super(itemView);

            // The footer holder runs through this constructor too, so the footer layout's root
            // must also be a LinearLayout.
            linearLayout = (LinearLayout) itemView;
            unfinished_code = (TextView) itemView.findViewById(R.id.unfinished_code);
            unfinished_order_code = (TextView) itemView.findViewById(R.id.unfinished_order_code);
            unfinished_image = (ImageView) itemView.findViewById(R.id.unfinished_image);
            unfinished_desc = (TextView) itemView.findViewById(R.id.unfinished_desc);
            unfinished_time = (TextView) itemView.findViewById(R.id.unfinished_time);
        }
    }


    public interface onItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickLinstener(onItemClickListener linstener) {
        this.mOnItemClickListener = linstener;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, order rows take 1 span and the footer takes all 3,
                    // so it sits on a row of its own.
                    return getItemViewType(position) == TYPE_NORMAL ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(NoPayHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // StaggeredGridLayoutManager has no span lookup, so full-span is set on each view's params
        // as it attaches.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // In a staggered grid only the footer spans all columns.
            params.setFullSpan(holder.getItemViewType() == TYPE_FOOTER);
        }
    }

}
