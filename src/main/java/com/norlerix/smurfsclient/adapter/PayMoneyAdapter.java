/*
 * Lists payee bank accounts in a RecyclerView, one row per entry, showing account number, account
 * name and bank.
 */
package com.norlerix.smurfsclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.bean.PayInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PayMoneyAdapter extends RecyclerView.Adapter<PayMoneyAdapter.PayMoneyHolder> {

	private Context mContext;

	private List<PayInfoBean.PayInfoEntity> list = new ArrayList<>();

	public PayMoneyAdapter(List<PayInfoBean.PayInfoEntity> list, Context context) {
		this.list = list;
		this.mContext = context;
	}

	/**
	 * Swaps in the new list and redraws every row; passing null leaves an empty list.
	 */
	public void changeData(List<PayInfoBean.PayInfoEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public PayMoneyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(mContext).inflate(R.layout.pay_money_item, parent, false);
		return new PayMoneyHolder(view);

	}

	@Override
	public void onBindViewHolder(final PayMoneyHolder holder, int position) {

		// Each field is prefixed with its label; a null field is shown as the text "null" by
		// string concatenation.
		holder.company_account.setText("公司账号 : " + list.get(position).companyaccount);
		holder.company_account_name.setText("账户名 : " + list.get(position).accountname);
		holder.company_account_pay.setText("开户行 : " + list.get(position).bank);
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows, so no bind is attempted.
		int begin = list == null ? 0 : list.size();
		return begin;
	}

	static class PayMoneyHolder extends RecyclerView.ViewHolder {

		TextView company_account;
		TextView company_account_name;
		TextView company_account_pay;

		public PayMoneyHolder(View itemView) {
			super(itemView);

			// All three views come from pay_money_item, the only layout this adapter inflates.
			company_account = itemView.findViewById(R.id.company_account);
			company_account_name = itemView.findViewById(R.id.company_account_name);
			company_account_pay = itemView.findViewById(R.id.company_account_pay);
		}
	}
}
