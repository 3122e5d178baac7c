/*
 * Icon-and-label grid whose caller supplies a label array and a drawable array matched by index.
 * getView inflates grid_item3 only for new cells, keeps the image and text views in a viewHolder
 * tag, and rebinds both for each position.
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

public class GridAdapter extends BaseAdapter {
	private Context context;
	private int[] grid;
	private String[] sdata;

	public GridAdapter(Context context,String[] sdata,int[] grid) {
		this.context = context;
		this.sdata = sdata;
		this.grid = grid;
	}


	@Override
	public int getCount() {
		// The count follows grid, so sdata needs at least grid.length entries or binding a later
		// position throws ArrayIndexOutOfBoundsException.
		return grid.length;
	}

	@Override
	public Object getItem(int arg0) {
		return grid[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder viewholder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item3, null);
			viewholder = new viewHolder();
			viewholder.iv_grid = (ImageView) convertView.findViewById(R.id.grid_item_iv_img);
			viewholder.tv_name = (TextView) convertView.findViewById(R.id.grid_item_tv_mainname);
			convertView.setTag(viewholder);
		}
		
		viewholder = (viewHolder) convertView.getTag();
		viewholder.iv_grid.setImageResource(grid[position]);
		viewholder.tv_name.setText(sdata[position]);
		return convertView;
	}
	
	private static class viewHolder{
		private ImageView iv_grid;
		private TextView tv_name;
	}

}
