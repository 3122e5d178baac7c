/*
 * Shows a short list of icon rows: data holds four labels and img four matching drawables.
 * getCount reports two, so only the first two pairs are ever bound. getView reuses recycled rows
 * through a viewHolder tag and sets each row's title and icon by position.
 */
package com.zalbenor.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.truck.R;

public class MineAdapter extends BaseAdapter {

	private String[] data = { "我的信息", "建议反馈", "我的订阅", "使用帮助" };

	private int[] img = { R.drawable.icon_wo_xinxi,
			R.drawable.icon_wo_yijianfankui, R.drawable.icon_wo_dingyue,
			R.drawable.icon_wo_bangzhu };
	private Context context;

	public MineAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the label, not the icon, for the position.
		return data[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder viewholder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mine_item, null);
			viewholder = new viewHolder();
			viewholder.tv_title = (TextView) convertView
					.findViewById(R.id.mine_item_tv_title);
			viewholder.iv_img = (ImageView) convertView
					.findViewById(R.id.mine_item_iv_img);
			convertView.setTag(viewholder);
		}
		viewholder = (viewHolder) convertView.getTag();
		viewholder.tv_title.setText(data[position]);
		// Title and icon share the position index, so data and img must stay in the same order.
		viewholder.iv_img.setImageResource(img[position]);
		return convertView;
	}

	static class viewHolder {
		private TextView tv_title;
		private ImageView iv_img;
	}

}
