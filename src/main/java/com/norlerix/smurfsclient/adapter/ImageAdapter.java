/*
 * Shows a list of image URLs in a RecyclerView, one image per row. Each URL is cut to start at
 * "static" and appended to FinalContent.finalUrlImage for display. Tapping the image opens
 * BigImageActivity with the cut path, and an optional listener receives taps on the row's
 * LinearLayout root. changeData replaces the list and redraws every row.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.BigImageActivity;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private List<String> list = new ArrayList<>();
    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    public ImageAdapter(Context context,List<String> list){
        this.mContext = context;
        this.list = list;
    }
    public void changeData(List<String> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.image_layout,parent,false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
            String s="";
            if (list.get(position).contains("static")) {
                s = list.get(position).substring(list.get(position).indexOf("static"), list.get(position).length());
            }
            xUtilsImageUtils.display( holder.image, FinalContent.finalUrlImage+s);
            // The extra carries the cut path, not the full URL, so BigImageActivity receives for
            // example "static/x.png".
            final  String finalImageurl = s;
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("image",finalImageurl);
                    mContext.startActivity(intent);
                }
            });

        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // Set only if a listener exists at bind time. The reported position is the holder's
            // layout position when the click happens.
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
    public int getItemCount() {
        return list==null?0:list.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView image;
        /**
         * The root of image_layout is cast to LinearLayout, so it must be one; the image view is
         * looked up once per holder.
         */
        public ImageHolder(View view){
            super(view);
            linearLayout =(LinearLayout) view;
            image = (ImageView) view.findViewById(R.id.image);
        }
    }

    //这里创建了一个接口，并定义了一个方法
    public interface onItemClickListener{
        void onItemClick(View view, int position);
    }
    public void setOnItemClickLinstener(onItemClickListener onItemClickLinstener){
        this.mOnItemClickListener = onItemClickLinstener;
    }
}
