/*
 * Shows a list of message strings, one text row each, and inflates the row layout only when no
 * recycled view is offered.
 */
package com.zalbenor.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;

import java.util.List;

/**
 * Rows of the kept push messages, one text each.
 */
public class MsgAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public MsgAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent, the layout params on the row's XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_msg_item, null);
		}
		((TextView) convertView.findViewById(R.id.activity_msg_item_tv_msgcontent))
				.setText(list.get(position));
		return convertView;
	}
}
