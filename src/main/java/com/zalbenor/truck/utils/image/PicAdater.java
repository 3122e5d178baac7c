/*
 * Grid adapter for an editable set of car pictures, showing at most maxPIC cells (8 by default).
 * Each cell is either an "add" tile, when the entry's isAdd() is true, or a picture with a delete
 * button. Taps go to MyClickListener.add or del(position). Relative picture paths are joined to
 * BASE_URL before loading. ViewHolder keeps the looked-up child views on recycled cells.
 */
package com.zalbenor.truck.utils.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbenor.truck.R;
import com.zalbenor.truck.networkbee.CarPicture;

import java.util.ArrayList;

public class PicAdater extends BaseAdapter {
	/** Server root used for relative picture paths */
	private static final String BASE_URL = "http://www.truckapp.example/";

	private Context context;
	private ArrayList<CarPicture> PICList;
	private LayoutInflater inflater;
	private MyClickListener mMyClickListener;
	private int maxPIC = 8;

	public PicAdater(Context context, ArrayList<CarPicture> PICList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.PICList = PICList;
	}

	public MyClickListener getmMyClickListener() {
		return mMyClickListener;
	}

	public void setmMyClickListener(MyClickListener mMyClickListener) {
		this.mMyClickListener = mMyClickListener;
	}

	@Override
	public int getCount() {
		// Caps the visible cells. Example: 10 entries with maxPIC 8 gives 8 cells, and entries 8
		// and 9 are never shown.
		return PICList.size() >= maxPIC ? maxPIC : PICList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return PICList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida,
					parent, false);
			holder = new ViewHolder();
			holder.image = (NetImageView) convertView
					.findViewById(R.id.item_grida_image);
			holder.imageadd = (NetImageView) convertView
					.findViewById(R.id.item_grida_add);
			holder.del = convertView.findViewById(R.id.iamge_item_delte);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set for all three views in both branches, because a recycled cell may last
		// have shown the other kind of entry.
		if (PICList.get(position).isAdd()) {
			holder.image.setVisibility(View.INVISIBLE);
			holder.del.setVisibility(View.INVISIBLE);

			holder.imageadd.setVisibility(View.VISIBLE);
			holder.imageadd.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (mMyClickListener != null) {
						mMyClickListener.add();
					}

				}
			});
		} else {
			holder.image.setVisibility(View.VISIBLE);
			if (PICList.get(position).getUrl().contains("http://") || PICList.get(position).getUrl().contains("https://")) {
				holder.image.loadImage(PICList.get(position).getUrl());
			} else {
				String url = BASE_URL.substring(0, BASE_URL.length() - 1)+PICList.get(position).getUrl();
				holder.image.loadImage(url);
			}
			holder.del.setVisibility(View.VISIBLE);
			// The click listener is reassigned on every bind, so the captured position matches the
			// item this recycled cell now shows.
			holder.del.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (mMyClickListener != null) {
						mMyClickListener.del(position);
					}
				}
			});
			holder.imageadd.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	public class ViewHolder {
		public NetImageView image;
		public NetImageView imageadd;
		public View del;
	}

	/**
	 * Only changes the value getCount reads; the grid sees it the next time it asks for the count.
	 */
	public void setMaxPIC(int maxPIC) {
		this.maxPIC = maxPIC;
	}

	public interface MyClickListener {
		public void add();

		public void del(int position);
	}

}
