/*
 * Backs a contact list with the platform two-line row, name above phone. updateListView swaps the
 * list reference and redraws. The adapter keeps the caller's list, so a change to that list shows
 * only after notifyDataSetChanged or another updateListView.
 */
package com.jm.jy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jm.jy.bean.ContractBean;

import java.util.List;

/** Contact search rows: name and phone. */
public class MySerachContactAdapter extends BaseAdapter {
	private final Context context;
	private List<ContractBean> list;

	public MySerachContactAdapter(Context context, List<ContractBean> list) {
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<ContractBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and ListView then asks for no rows, so getItem and getView
		// are never called while the list is null.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not follow a contact across updates.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row uses one layout, so any recycled view can be refilled.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ContractBean contractBean = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(contractBean.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(contractBean.getPhone());
		return convertView;
	}
}
