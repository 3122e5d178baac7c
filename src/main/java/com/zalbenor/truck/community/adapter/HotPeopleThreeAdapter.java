/*
 * Feeds a list with at most the first three hot-people entries. Each row gets one of three fixed
 * badge backgrounds by its position, plus a round avatar. getView inflates a fresh row on every
 * call and never reuses convertView.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.HotPeopleEntity;
import com.zalbenor.truck.utils.image.RoundImageView;

import java.util.ArrayList;

public class HotPeopleThreeAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<HotPeopleEntity> hots;
	/**
	 * Badge backgrounds are indexed by row position 0 to 2. getCount never exceeds 3, so the index
	 * stays in range.
	 */
	private int[] drawble = new int[] {
			R.drawable.jing_icon,
			R.drawable.yin_icon,
			R.drawable.tong_icon
	};
	public HotPeopleThreeAdapter(Context context ,ArrayList<HotPeopleEntity> hots) {
		this.context = context;
		this.hots = hots;
	}
	@Override
	public int getCount() {
		return hots == null ? 0 : hots.size() < 3 ? hots.size() : 3;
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
		convertView = View.inflate(context, R.layout.hottest_three, null);
		View mView = convertView.findViewById(R.id.quan);
		mView.setBackgroundResource(drawble[position]);
		RoundImageView pic = (RoundImageView)convertView.findViewById(R.id.hot_people_pic);
		// An empty avatar, or one fixed path string, gets the local default icon; any other value
		// is loaded into the round view as an image.
		if (hots.get(position).getMEMBER_AVATAR().equals("") ||
				hots.get(position).getMEMBER_AVATAR().equals("/v3/style/images/pic/img_photo_mr.jpg"))
		pic.setImageResource(R.drawable.icon_grzy);
		else
			pic.loadImage(hots.get(position).getMEMBER_AVATAR());
		return convertView;
	}

}
