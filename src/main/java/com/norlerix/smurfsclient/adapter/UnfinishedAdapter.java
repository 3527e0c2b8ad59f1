/*
 * Shows unfinished orders in a RecyclerView with an optional footer row whose layout resource is
 * set at run time. The footer takes one extra slot at the end; getItemCount, getItemViewType and
 * onBindViewHolder use the same last-position test, so that slot inflates the footer layout and is
 * never bound to order data. Each order row shows id, description, send time, first image and a
 * status text, and its code view opens RepairCodeActivity for that order. In grid and
 * staggered-grid layouts the footer spans every column.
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
import com.norlerix.smurfsclient.activity.home.RepairCodeActivity;
import com.norlerix.smurfsclient.bean.OrderBean;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

public class UnfinishedAdapter extends RecyclerView.Adapter<UnfinishedAdapter.UnfinishedHolder>{
	
	private static final int TYPE_NORMAL = 1000;
	private static final int TYPE_FOOTER = 1002;
	private Context mContext;
	private onItemClickListener mOnItemClickListener;
	/**
	 * Footer layout resource id; zero means no footer.
	 */
	private int viewFooter;
	/**
	 * Assigned only when the footer holder is inflated in onCreateViewHolder.
	 */
	private View footerView;
	
	private List<OrderBean.OrderEntity> list = new ArrayList<>();

	public UnfinishedAdapter(List<OrderBean.OrderEntity> list, Context context) {
		this.list = list;
		this.mContext = context;
	}
	
	// 添加一个footerView
	public void addFooterView(int succBox) {
		// With the footer counted, getItemCount() - 1 is its index: 4 orders give a count of 5 and
		// an insert at position 4.
		viewFooter = succBox;
		notifyItemInserted(getItemCount() - 1); // 如果增添了一个footerview，那么数量上就+1
	}

	public void setFooterVisible(int visibility){
		// footerView is set only in onCreateViewHolder, so this needs the footer row to have been
		// created first.
		footerView.setVisibility(visibility);
	}
	
	@Override
	public UnfinishedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		if (viewType == TYPE_FOOTER) {
			// The footer holder is built through the same constructor as order rows, so this
			// layout's root must be a LinearLayout.
			footerView = LayoutInflater.from(mContext).inflate(viewFooter,
					parent,  false);
			return new UnfinishedAdapter.UnfinishedHolder(footerView);
		}
		
		View view = LayoutInflater.from(mContext).inflate(R.layout.unfinished_item_layout, parent, false);
		return new UnfinishedAdapter.UnfinishedHolder(view);
		
	}

	@Override
	public void onBindViewHolder(final UnfinishedHolder holder, final int position) {
		
		// Stops before list.get, since the footer's position equals the list size.
		if (viewFooter != 0 && position == getItemCount() - 1) {
			// 是最后一个并且有footerView
			return;
		}
		
		holder.unfinished_order_code.setText("订单编号 : " + list.get(position).orderid);
		holder.unfinished_desc.setText(list.get(position).info);
		// A blank send time is passed to CommonTools.getDate as "0", so the time text is replaced
		// on every bind.
		if (!StringUtils.isEmpty(list.get(position).sendtime)) {
			holder.unfinished_time.setText(CommonTools.getDate(list.get(position).sendtime));
		} else {
			holder.unfinished_time.setText(CommonTools.getDate("0"));
		}

		String imgurl = list.get(position).imgurl;
		if (!StringUtils.isEmpty(imgurl)) {
			// Only the first comma-separated entry is loaded, from its "static" part onward:
			// "x/static/p.png,y.png" loads finalUrlImage + "static/p.png"; only commas, such as
			// ",", leave an empty array and the placeholder.
			String[] ss = imgurl.split(",");
			if (ss != null && ss.length > 0) {
				String s = "";
				if (ss[0].contains("static")) {
					s = ss[0].substring(ss[0].indexOf("static"), ss[0].length());
				}
				xUtilsImageUtils.display(holder.unfinished_image, FinalContent.finalUrlImage + s);
			} else {
				holder.unfinished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
			}
		} else {
			holder.unfinished_image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dingdantupian));
		}

		// A listener registered after a row was bound reaches that row only when it is bound
		// again.
		if (mOnItemClickListener != null) {
			holder.linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resolved at click time, so the reported index follows later moves of the
					// row.
					int layoutPosition = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.linearLayout, layoutPosition);
				}
			});
		}

		holder.unfinished_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The repair code comes from the position captured at bind time, with "unfinished"
				// marking the screen it was opened from.
				Intent intent = new Intent(mContext, RepairCodeActivity.class);
				intent.putExtra("from", "unfinished");
				intent.putExtra("sncode", list.get(position).repaircode);
				mContext.startActivity(intent);
			}
		});

		// orderstate is turned into a string by concatenation and mapped to display text by
		// FinalContent.getOrderStatus.
		String orderStatus = FinalContent.getOrderStatus(list.get(position).orderstate + "");
		holder.textview_state.setText(orderStatus);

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
		// Example: 4 orders with a footer give 5; a null list with a footer gives 1, the footer
		// alone.
		int begin = list == null ? 0 : list.size();
		if (viewFooter != 0) {
			begin++;
		}
		return begin;
	}

	static class UnfinishedHolder extends RecyclerView.ViewHolder{
		
		LinearLayout linearLayout;
		TextView unfinished_code;
		TextView unfinished_order_code;
		ImageView unfinished_image;
		TextView unfinished_desc;
		TextView unfinished_time;
		TextView textview_state;

		public UnfinishedHolder(View itemView) {
			super(itemView);
			linearLayout = (LinearLayout) itemView;
			unfinished_code = (TextView) itemView.findViewById(R.id.unfinished_code);
			unfinished_order_code = (TextView) itemView.findViewById(R.id.unfinished_order_code);
			unfinished_image = (ImageView) itemView.findViewById(R.id.unfinished_image);
			unfinished_desc = (TextView) itemView.findViewById(R.id.unfinished_desc);
			unfinished_time = (TextView) itemView.findViewById(R.id.unfinished_time);
			textview_state = (TextView) itemView.findViewById(R.id.textview_state);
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
					// Order rows take one span and the footer the full span count, such as 2 of 2
					// in a two-column grid.
					return getItemViewType(position) == TYPE_NORMAL ? 1 : gridManager.getSpanCount();
				}
			});
		}
	}

	@Override
	public void onViewAttachedToWindow(UnfinishedHolder holder) {
		super.onViewAttachedToWindow(holder);
		ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
		// Staggered grids have no span lookup, so the full-span flag is set on each view's params
		// as it attaches.
		if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
			StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)layoutParams;
			// Only the footer spans every column in a staggered grid.
			params.setFullSpan(holder.getItemViewType() == TYPE_FOOTER);
		}
	}

}
