/*
 * Adapter that turns a list of BeansMessageEntity into rows of item_beans_message. It holds the
 * caller's list by reference, so appended rows appear after notifyDataSetChanged. getView recycles
 * rows through a ViewHolder stored as the view tag.
 */
package com.zalbenor.truck.message;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;

import java.util.ArrayList;

public class MyBeansMessAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Entity from the most recent getView call, overwritten for every row.
	 */
	private BeansMessageEntity item;
	private ArrayList<BeansMessageEntity> messLists;

	public MyBeansMessAdapter(Context context,
			ArrayList<BeansMessageEntity> messLists) {
		super();
		this.context = context;
		this.messLists = messLists;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return messLists == null ? 0 : messLists.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		item = messLists.get(position);
		ViewHolder holder;
		// Views are inflated and looked up only for a new row; recycled rows reuse the holder's
		// references.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_beans_message, null);
			holder.contextText = (TextView) convertView
					.findViewById(R.id.contet_message_beans);
			holder.timetext = (TextView) convertView
					.findViewById(R.id.time_message_beans);
			holder.beansText = (TextView) convertView
					.findViewById(R.id.beans_message_beans);
			// 记住布局中的默认颜色，复用时恢复
			holder.beansColor = holder.beansText.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.contextText.setText(item.getMessageTitle());
		holder.timetext.setText(item.getMessageContex());
		// Positive counts get a plus sign and the layout's color, while the others show red as is:
		// 5 gives 卡豆+5, -3 gives 卡豆-3, and 0 gives 卡豆0.
		if (item.getMessageBeans() > 0) {
			holder.beansText.setText("卡豆+" + item.getMessageBeans());
			holder.beansText.setTextColor(holder.beansColor);
		} else {
			holder.beansText.setText("卡豆" + item.getMessageBeans());
			holder.beansText.setTextColor(Color.RED);
		}

		return convertView;
	}

	/**
	 * Caches one row's text views and its default count color.
	 */
	class ViewHolder {
		TextView contextText;
		TextView timetext;
		TextView beansText;
		ColorStateList beansColor;
	}

}
