/*
 * Backs the wallet list with one row per WalletBean, showing its amount, description and creation
 * time. Rows are inflated once and reused through a ViewHolder stored as the row's tag, so each
 * later getView only rebinds text. The presenter fills the adapter through setList and then hands
 * it to the view.
 */
package com.welravel.masterorg.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.WalletBean;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by the adapter: it is created empty here and only ever cleared and refilled, never
	 * replaced.
	 */
	private List<WalletBean> list;

	public WalletAdapter(Context context) {
		this.context = context;
		list = new ArrayList<WalletBean>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Replaces the whole contents, clearing first and then copying the caller's elements in, so
	 * later changes to the caller's list don't reach the adapter. A null argument throws from
	 * addAll after the clear has already emptied the rows.
	 */
	public void setList(List<WalletBean> list)
	{
		this.list.clear();
		this.list.addAll(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so a new one is inflated and its four
		// TextViews are looked up once and cached in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wallet_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.textViewBank = (TextView) convertView
					.findViewById(R.id.tv_bank);
			viewHolder.textViewData = (TextView) convertView
					.findViewById(R.id.tv_data);
			viewHolder.textViewDescri = (TextView) convertView
					.findViewById(R.id.tv_descri);
			viewHolder.textViewMoney = (TextView) convertView
					.findViewById(R.id.tv_money);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		WalletBean bean = list.get(position);
		viewHolder.textViewMoney.setText(bean.getAmount());
		viewHolder.textViewDescri.setText(bean.getDescription());
		viewHolder.textViewData.setText(bean.getCreate_time());
		// The bank label is hidden on every bind, including recycled rows, so no row ever shows
		// it.
		viewHolder.textViewBank.setVisibility(View.GONE);
		return convertView;
	}

	public static class ViewHolder {
		private TextView textViewMoney;
		private TextView textViewDescri;
		private TextView textViewData;
		private TextView textViewBank;
	}
}
