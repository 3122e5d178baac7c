/*
 * Feeds a list with two row kinds, decided per entry by isEnd(): a plain end row whose
 * loading_more control runs the listener from setOnMorListener, and a message row filled from the
 * entry's parsed BodyEntity. The mode given at construction only decides the avatar: mode 0 loads
 * the body's image when it has one, and any other mode always shows the default icon. The two row
 * kinds keep separate recycled views, so a recycled end row is returned untouched.
 */
package com.zalbenor.truck.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.utils.image.RoundImageView;

import java.util.ArrayList;

/**
 * Message rows, plus the end-of-unread row whose "more" control loads the read messages. Mode 0
 * lists named messages, mode 1 anonymous ones, which show no avatar.
 */
public class MyMessAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<MyMessEntity> list;
	private int mode;
	private View.OnClickListener morListener;

	public MyMessAdapter(Context context, ArrayList<MyMessEntity> list, int mode) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.mode = mode;
	}

	public void setOnMorListener(View.OnClickListener morListener) {
		this.morListener = morListener;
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with getView's isEnd() test and stay below getViewTypeCount's 2, so a
		// recycled view always has the layout its row expects.
		return list.get(position).isEnd() ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (list.get(position).isEnd()) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.messages_new_end_item, null);
				// The listener is bound only when the end row is inflated, so setOnMorListener
				// must be called before that row first appears; recycled end rows keep the
				// listener they were built with.
				convertView.findViewById(R.id.loading_more).setOnClickListener(morListener);
			}
			return convertView;
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mymess, null);
		}
		// Non-end entries must already carry a parsed body (setmMyMessEntity), or the getters
		// below fail.
		BodyEntity body = list.get(position).getmMyMessEntity();
		RoundImageView icon = (RoundImageView) convertView.findViewById(R.id.icon_image);
		if (mode == 0 && !TextUtils.isEmpty(body.getProduceImg())) {
			icon.loadImage(body.getProduceImg());
		} else {
			icon.setImageResource(R.drawable.icon_grzy);
		}
		((TextView) convertView.findViewById(R.id.name_text)).setText(body.getProduceName());
		((TextView) convertView.findViewById(R.id.comment_text)).setText(body.getSpandContext());
		((TextView) convertView.findViewById(R.id.time_text)).setText(body.getTime());
		((TextView) convertView.findViewById(R.id.title_right)).setText(body.getSpandContextTop());
		return convertView;
	}
}
