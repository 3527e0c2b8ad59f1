/*
 * Binds messages or notices into RecyclerView rows, chosen by isNotice. A value of 1 renders each
 * entry as a notice under a fixed heading; any other value renders a message with a sender and an
 * unread marker. A nonzero viewFooter adds one footer row after the data, and getItemCount,
 * getItemViewType and onBindViewHolder agree that it is the last position. The footer is hidden
 * when created and shown later through setFooterVisible, and the grid and staggered-grid hooks
 * make it span the full width.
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
import com.norlerix.smurfsclient.bean.MessageBean;
import com.norlerix.smurfsclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    private List<MessageBean.MessageEntity> list = new ArrayList<>();
    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    /**
     * Set only in the constructor, so one adapter instance renders a single mode.
     */
    private int isNotice = 0;//1:表示数据是公告  否则是消息列表
    /**
     * Layout resource id of the footer; 0 means no footer.
     */
    private int viewFooter;
    /**
     * Assigned only when the footer holder is created, and null until then.
     */
    private View footerView;
    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_FOOTER = 1002;
    public MessageAdapter(List<MessageBean.MessageEntity> list, Context mContext, int isNotice){
        this.list = list;
        this.mContext = mContext;
        this.isNotice = isNotice;
    }
    /**
     * viewFooter is set first so that getItemCount already includes the footer. With 5 messages,
     * the insertion is reported at position 5.
     */
    public void addFooterView(int footer) {
        this.viewFooter = footer;
        notifyItemInserted(getItemCount() - 1);
    }
    /**
     * A call made before the footer holder exists returns without effect, and the requested value
     * is not stored anywhere.
     */
    public void setFooterVisible(int visible){
        if (footerView == null) {
            return;
        }
        footerView.setVisibility(visible);
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            footerView = LayoutInflater.from(mContext).inflate(viewFooter, parent, false);
            // Each newly created footer starts GONE and takes no space, whatever earlier calls
            // asked for, so callers must show it after creation.
            setFooterVisible(View.GONE);
            return new MessageHolder(footerView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_item_layout,parent,false);
        return new MessageHolder(view);
    }


    @Override
    public void onBindViewHolder(final MessageHolder holder, final int position) {

        // The footer position has no entry, so binding stops before list.get would run past the
        // end.
        if (viewFooter!=0) {
            if (position == getItemCount() - 1) { //说明是脚布局
                return;
            }
        }
        // In notice mode the sender and unread views are hidden with INVISIBLE, keeping the row
        // height, and the entry's title goes into the description field.
        if (isNotice==1){
            holder.message_cursomer.setVisibility(View.INVISIBLE);
            holder.message_unread.setVisibility(View.INVISIBLE);
            holder.message_name.setText("系统公告");
            holder.message_desc.setText(list.get(position).title);
        }else {
            // The VISIBLE set on message_unread here is overridden by the readstatus check below.
            // Only readstatus "0" leaves the marker shown; any other value, empty or null, hides
            // it.
            holder.message_cursomer.setVisibility(View.VISIBLE);
            holder.message_unread.setVisibility(View.VISIBLE);
            holder.message_name.setText(list.get(position).title);
            holder.message_cursomer.setText(list.get(position).user);
            if (!StringUtils.isEmpty(list.get(position).readstatus)&&list.get(position).readstatus.equals("0")){
                holder.message_unread.setVisibility(View.VISIBLE);
            }else {
                holder.message_unread.setVisibility(View.INVISIBLE);
            }
            holder.message_desc.setText(list.get(position).info);
        }


        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // Attached only if a listener is set at bind time. The position comes from the
            // holder's layout position at click time.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.linearLayout,layoutPosition);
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

    /**
     * Example: 5 messages plus a footer give a count of 6, so position 5 is the footer. With
     * viewFooter 0, no position is.
     */
    private boolean isFooterView(int position) {
        return viewFooter != 0 && position == getItemCount() - 1;
    }


    @Override
    public int getItemCount() {
        // A null list counts as 0, so with a footer only the footer row remains.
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

    static class MessageHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout ;
        TextView message_name,message_cursomer,message_desc;
        ImageView message_unread;
        /**
         * The root is cast to LinearLayout for the row click, so both message_item_layout and the
         * footer layout need a LinearLayout root.
         */
        public MessageHolder(View view){
            super(view);
            linearLayout =(LinearLayout) view;
            message_name = (TextView) view.findViewById(R.id.message_name);
            message_cursomer = (TextView) view.findViewById(R.id.message_cursomer);
            message_desc = (TextView) view.findViewById(R.id.message_desc);
            message_unread = (ImageView) view.findViewById(R.id.message_unread);

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Under GridLayoutManager the footer takes all spans and each message takes one. With
        // spanCount 3, the footer fills its own row.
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
    public void onViewAttachedToWindow(MessageHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                ) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid only the footer spans the full width.
            p.setFullSpan(holder.getItemViewType() == TYPE_FOOTER);
        }
    }


}
