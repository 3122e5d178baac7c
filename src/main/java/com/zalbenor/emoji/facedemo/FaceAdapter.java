/*
 * Feeds one page of ChatEmoji to a GridView. Each cell is an image view, recycled when offered,
 * that shows the emoji's drawable or stays empty for id 0.
 */
package com.zalbenor.emoji.facedemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalbenor.emoji.R;

import java.util.List;

/**
 * 一页表情的适配器
 */
public class FaceAdapter extends BaseAdapter {

	private List<ChatEmoji> data;
	private LayoutInflater inflater;

	public FaceAdapter(Context context, List<ChatEmoji> list) {
		this.inflater = LayoutInflater.from(context);
		this.data = list;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Cells are recycled, so a reused cell keeps its old image until the branch below sets
			// or clears it.
			convertView = inflater.inflate(R.layout.item_face, parent, false);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.item_iv_face);
		ChatEmoji emoji = data.get(position);
		// 空白占位不显示图片
		if (emoji.getId() == 0) {
			iv.setImageDrawable(null);
		} else {
			iv.setImageResource(emoji.getId());
		}
		return convertView;
	}
}
