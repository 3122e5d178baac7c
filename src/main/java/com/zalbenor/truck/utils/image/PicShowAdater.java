/*
 * Read-only counterpart of the editable picture grid: it uses the same cell layout but keeps the
 * add and delete views hidden, and shows up to 8 pictures. It has no click callbacks and does not
 * check isAdd, so every entry is loaded as a picture. Relative paths are joined to BASE_URL
 * without its trailing slash.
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

public class PicShowAdater extends BaseAdapter {
	/** Server root used for relative picture paths */
	private static final String BASE_URL = "http://www.truckapp.example/";

	private ArrayList<CarPicture> PICList;
	private LayoutInflater inflater;

	public PicShowAdater(Context context, ArrayList<CarPicture> PICList) {
		this.inflater = LayoutInflater.from(context);
		this.PICList = PICList;
	}

	@Override
	public int getCount() {
		// Example: 3 entries give 3 cells; 12 entries give 8.
		return PICList.size() < 8 ? PICList.size() : 8;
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
			// Hidden only when the cell is first inflated. Nothing here shows them again, so
			// recycled cells keep them gone.
			holder.del.setVisibility(View.GONE);
			holder.imageadd.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (PICList.get(position).getUrl().contains("http://")
				|| PICList.get(position).getUrl().contains("https://")) {
			holder.image.loadImage(PICList.get(position).getUrl());
		} else {
			String url = BASE_URL.substring(0, BASE_URL.length()-1)
					+ PICList.get(position).getUrl();
			holder.image.loadImage(url);
		}

		return convertView;
	}

	public class ViewHolder {
		public NetImageView image;
		public NetImageView imageadd;
		public View del;
	}

}
