/*
 * Fills a fixed menu of rows, each showing a name, a count and an icon. The names and count keys
 * come from the MyInfoCount object, and the count text is looked up in the map by that key. The
 * icon comes from a seven-entry drawable table, and all three are read at the same position.
 */
package com.zalbenor.truck.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.minebiz.MyInfoCount;

import java.util.HashMap;

public class MineInfoAdapter extends BaseAdapter {

	private MyInfoCount mMyInfoCount = null;
	private Context mContext;
	private HashMap<String, String >map=null;
	private int[] img;

	public MineInfoAdapter(Context mContext,MyInfoCount mMyInfoCount,HashMap<String, String >map) {
		this.map=map;
		this.mMyInfoCount = mMyInfoCount;
		this.mContext = mContext;
		// Icons pair with names by index, so the name array must not be longer than these seven
		// entries, or getView goes out of bounds.
		img=new int[]{R.drawable.minetz,R.drawable.minegoods,R.drawable.minecar1,R.drawable.minewl,R.drawable.minecar2,R.drawable.mineem,R.drawable.minejob};
	}

	@Override
	public int getCount() {

		// The row count follows the name array alone, so the count-key array must be at least as
		// long as it.
		return mMyInfoCount.getNamenArray().length;
	}

	@Override
	public Object getItem(int position) {

		return mMyInfoCount.getNamenArray().length;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.list_mineinfo, null);
			viewHolder.mineTv = (TextView) convertView.findViewById(R.id.mineTv);
			viewHolder.minenumTv = (TextView) convertView
					.findViewById(R.id.minenumTv);
			 viewHolder.mineIv= (ImageView) convertView.findViewById(R.id.mineIv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mineTv.setText(mMyInfoCount.getNamenArray()[position]);
		// The count key at this position is looked up in the map; a key missing from the map
		// yields null from map.get.
		viewHolder.minenumTv.setText(map.get(mMyInfoCount.getCuntArray()[position]));
		viewHolder.mineIv.setImageResource(img[position]);
		return convertView;

	}
	class ViewHolder {
		TextView mineTv, minenumTv;
		ImageView mineIv;
		
	}
	
}
