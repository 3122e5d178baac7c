/*
 * Supplies a fixed grid of sixteen cells to an AdapterView, each pairing the drawable in grid with
 * the label at the same index in sdata. getView inflates grid_item only when no recycled view is
 * given, keeps its three child views in a viewHolder stored as the view's tag, then rebinds icon
 * and label for the requested position. Only position 14 shows the generalize_text view.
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

public class AllGridAdapter extends BaseAdapter {

 	/**
 	 * Icons indexed in parallel with sdata; getCount uses this length, so sdata must hold at least
 	 * as many entries.
 	 */
 	private int[] grid = {R.drawable.icon_sy_rdtz,R.drawable.icon_sy_zhtl,R.drawable.icon_sy_xxzl,
			R.drawable.niming_bbx,R.drawable.icon_sy_qzzq,R.drawable.icon_sy_zls,R.drawable.icon_sy_zkcyh1,
			R.drawable.icon_sy_wlh,R.drawable.icon_sy_hy,R.drawable.icon_sy_cy,R.drawable.icon_sy_zp,
			R.drawable.icon_sy_qz,R.drawable.icon_sy_esc,R.drawable.icon_sy_ylbg,
			R.drawable.icon_sy_jyts,R.drawable.icon_bbx_lslm
	};
	private String[] sdata = {"热点话题","综合讨论","信息专栏","匿名爆料","求助专区","在路上...","众卡车友会",
			"物流汇","货源","车源","招聘","求职","二手车","娱乐八卦","建议投诉","律董会"};
	private Context context;




	public AllGridAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the label for a grid position, e.g. 14 gives "建议投诉"; positions outside 0 to 15 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getTextString(int pos){
		return sdata[pos];
	}
	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
			viewholder = new viewHolder();
			viewholder.iv_grid = (ImageView) convertView.findViewById(R.id.grid_item_iv_img);
			viewholder.tv_name = (TextView) convertView.findViewById(R.id.grid_item_tv_mainname);
			viewholder.generalize_text = (TextView) convertView.findViewById(R.id.generalize_text);
			convertView.setTag(viewholder);
		}
		viewholder = (viewHolder) convertView.getTag();
		// Visibility is set on both branches because a recycled row may arrive with
		// generalize_text still visible from position 14.
		if(position==14){
			viewholder.generalize_text.setVisibility(View.VISIBLE);
		}else{
			viewholder.generalize_text.setVisibility(View.GONE);
		}
		viewholder.iv_grid.setImageResource(grid[position]);
		viewholder.tv_name.setText(sdata[position]);

		return convertView;
	}
	
	private static class viewHolder{
		private ImageView iv_grid;
		private TextView tv_name;
		private TextView generalize_text;
	}


	

}
