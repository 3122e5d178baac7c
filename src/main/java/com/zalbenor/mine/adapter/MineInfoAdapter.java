/*
 * Backs a list view of labelled rows. Each row shows the label from the given array, its own
 * position as a number, and an icon from a fixed table of seven drawables picked by the same
 * position. Row views are recycled through a holder kept in the view tag.
 */
package com.zalbenor.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.truck.R;

public class MineInfoAdapter extends BaseAdapter {
	private String[] array;
	private int[] img;
	private Context mContext;

	public MineInfoAdapter(Context context,String[] list) {
		this.array=list;
		this.mContext=context;
		// getView indexes this table by row position, so the label array may hold at most seven
		// entries.
		this.img=new int[]{R.drawable.minetz,R.drawable.minegoods,R.drawable.minecar1,R.drawable.minewl,R.drawable.minecar2,R.drawable.mineem,R.drawable.minejob};
	}

	@Override
	public int getCount() {
		return array.length;
	}

	@Override
	public Object getItem(int position) {
		return array[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_mineinfo, null);
			holder.mineTv = (TextView) convertView.findViewById(R.id.mineTv);
			holder.minenumTv = (TextView) convertView.findViewById(R.id.minenumTv);
			holder.mineIv = (ImageView) convertView.findViewById(R.id.mineIv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mineTv.setText(array[position]);
		// Shows the zero-based position, so the third row reads "2".
		holder.minenumTv.setText(position+"");
		holder.mineIv.setImageResource(img[position]);
		return convertView;
	}
	static final class ViewHolder {
		TextView mineTv,minenumTv;
		ImageView mineIv;
	}
}
