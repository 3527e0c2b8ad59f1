/*
 * Lists invoice records in a RecyclerView. setData swaps in a new list and redraws it, and
 * getItemCount reports the list's size. onBindViewHolder fills one row's time, number, amount and
 * status, and makes the row open FaPaoDetailActivity with that record's id. FaViewHolder looks up
 * each row's views once, and those views are reused as rows scroll.
 */
package com.norlerix.smurfsclient.activity.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.mine.wallet.FaPaoDetailActivity;
import com.norlerix.smurfsclient.bean.PayOrderContenxtBean;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.EaseUtils;

import java.util.List;

public class FapiaolvAdapter extends RecyclerView.Adapter<FapiaolvAdapter.FaViewHolder> {

    private static final String TAG = "FapiaoChildAdapter";
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list by reference without copying it. It is null until setData is called,
     * and getItemCount treats null as an empty list.
     */
    private List<PayOrderContenxtBean.PayOrderContenxtModel.PayOrderBean> paysContenxtBeanList;
    private Context mContext;

    public FapiaolvAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * notifyDataSetChanged rebinds every visible row, so a caller can pass a whole new list, or
     * null to clear the display.
     */
    public void setData(List<PayOrderContenxtBean.PayOrderContenxtModel.PayOrderBean> ps ) {
        paysContenxtBeanList = ps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The null check is needed because RecyclerView may ask for the count before setData has
        // run.
        return paysContenxtBeanList != null ? paysContenxtBeanList.size(): 0;
    }


    @Override
    public FaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, since RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fa_piao, parent, false);
        return new FaViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FaViewHolder holder, int position) {
        // This runs only for positions below getItemCount, so the list is non-null here.
        if (paysContenxtBeanList.size()>0){
            final PayOrderContenxtBean.PayOrderContenxtModel.PayOrderBean paysContenxtBean = paysContenxtBeanList.get(position);
            // Each else branch sets empty text because holders are reused. Without it, a recycled
            // row would keep the previous record's time.
            if (paysContenxtBean.getCrtime()!=null){
                holder.tvTime.setText(CommonTools.currentDateAndTime(paysContenxtBean.getCrtime()));
            }else {
                holder.tvTime.setText("");
            }


            if (paysContenxtBean.getInvoiceNo()!=null){
                holder.tvBianhao.setText(paysContenxtBean.getInvoiceNo());
            }else {
                holder.tvBianhao.setText("");
            }

            // The amount is shown with 元 appended, so an amount of 30 reads "30元".
            holder.tvJine.setText(paysContenxtBean.getAmount()+"元");

            if (paysContenxtBean.getStatus()!=null){
                String status = paysContenxtBean.getStatus();
                String statustext = null;
               // Maps "0" to pending invoice, "1" to invoiced and "2" to invoice refused. Any
               // other code leaves statustext null.
               if ("0".equals(status)){
                   statustext = "待开票";
               }else if ("1".equals(status)){
                   statustext = "已开票";
               }else if ("2".equals(status)){
                   statustext = "拒绝开票";
               }
                holder.tvZhuangtai.setText(statustext);
            }else {
                holder.tvZhuangtai.setText("");
            }
            // A new listener is set on every bind, so a reused row opens the record it now shows.
            // paysContenxtBean is final so this listener can capture it.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EaseUtils.openActivity(mContext,String.valueOf(paysContenxtBean.getId()),
                            FaPaoDetailActivity.class);
                }
            });

        }


    }


    class FaViewHolder extends RecyclerView.ViewHolder
    {
        public  LinearLayout ll_item;
        public  TextView tvTime;
        public  TextView tvBianhao;
        public  TextView tvJine;
        public  TextView tvZhuangtai;
        /**
         * findViewById runs once for each holder here, not on every bind.
         */
        public FaViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvBianhao = (TextView) view.findViewById(R.id.tv_bianhao);
            tvJine = (TextView) view.findViewById(R.id.tv_jine);
            tvZhuangtai = (TextView) view.findViewById(R.id.tv_zhuangtai);


        }


    }





}
