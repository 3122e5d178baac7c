/*
 * Feeds community menu entries into two row layouts. Entries with an empty subtitle (deputy) get
 * the compact layout; all others get a fuller layout with a subtitle line and two extra views,
 * tu_text and new_iv. getView picks the type, builds or reuses the holder for that type, then sets
 * the icon resource, title and count. In the fuller layout, the subtitle text and the extra views
 * depend on the row's position: some fixed positions and the last row get set text in place of the
 * entity's own subtitle.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.CummunityEntity;

import java.util.List;

public class CummunityAdapter extends BaseAdapter {
	
	private Context context;
	private List<CummunityEntity> list;
	
	public CummunityAdapter(Context context,List<CummunityEntity> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Unlike getCount, this indexes the list directly.
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A null or empty deputy selects type 0; TextUtils.isEmpty covers both cases.
		return TextUtils.isEmpty(list.get(position).getDeputy())?0:1;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		int tyepe = getItemViewType(arg0);
		View view = arg1;
		ViewHolder holder = null;
		ViewHolder1 holder1 = null;
		CummunityEntity entity = list.get(arg0);
		// On first use, inflate the layout for the type and store its holder in the tag; a
		// recycled view of the same type hands that holder back.
		if(view == null){
			switch(tyepe){
			case 0 :
				holder1 = new ViewHolder1();
				view = LayoutInflater.from(context).inflate(R.layout.cummunity_item_conter_1, null);
				holder1.iv_img = (ImageView) view.findViewById(R.id.cummunity_item_iv_img);
				holder1.tv_title = (TextView) view.findViewById(R.id.cummunity_item_tv_title);
				holder1.tv_number = (TextView) view.findViewById(R.id.cummunity_item_tv_length);
				holder1.ll_looks = (LinearLayout) view.findViewById(R.id.commuity_item_ll_looks);
				view.setTag(holder1);
				break;
			case 1 :
				view = LayoutInflater.from(context).inflate(R.layout.cummunity_item, null);
				holder = new ViewHolder();
				holder.iv_img = (ImageView) view.findViewById(R.id.cummunity_item_iv_img);
				holder.tv_title = (TextView) view.findViewById(R.id.cummunity_item_tv_title);
				holder.tv_deputytitle = (TextView) view.findViewById(R.id.cummunity_item_tv_deputy);
				holder.tv_number = (TextView) view.findViewById(R.id.cummunity_item_tv_length);
				holder.ll_looks = (LinearLayout) view.findViewById(R.id.commuity_item_ll_looks);
				holder.tu_text=(TextView) view.findViewById(R.id.tu_text);
				holder.new_iv = (ImageView) view.findViewById(R.id.new_iv);
				view.setTag(holder);
				break;
			}
		}else{
			switch(tyepe){
			case 0 :
				holder1 = (ViewHolder1) view.getTag();
				break;
			case 1 :
				holder = (ViewHolder) view.getTag();
				break;
			}
		}
		switch(tyepe){
		case 0 :
			holder1.iv_img.setImageResource(entity.getImgId());
			holder1.tv_title.setText(entity.getTitle());
			// An empty count hides the view. The literal string "null" is shown as 0, and any
			// other value as-is; e.g. "5" stays 5.
			if(TextUtils.isEmpty(entity.getNumber())){
				holder1.tv_number.setVisibility(View.GONE);
			}else{
				holder1.tv_number.setVisibility(View.VISIBLE);
				if(entity.getNumber().equals("null")){
					holder1.tv_number.setText("0");
				}else{
					holder1.tv_number.setText(entity.getNumber());
				}
			}
			break;
		case 1 :
			holder.iv_img.setImageResource(entity.getImgId());
			holder.tv_title.setText(entity.getTitle());
			// Both extra views are hidden first, because a recycled row may still show them from
			// its earlier position; only the branches below turn them back on.
			holder.tu_text.setVisibility(View.GONE);
			holder.new_iv.setVisibility(View.GONE);
			// These position checks only run for type-1 rows, so a fixed position whose entity has
			// an empty deputy uses the compact layout instead. Position 2 shows new_iv with the
			// entity's own subtitle.
			if(arg0 ==2){
				holder.new_iv.setVisibility(View.VISIBLE);
				holder.tv_deputytitle.setText(entity.getDeputy());
			}
			else if(arg0 ==6){
				// Positions 6 to 9 replace the entity's subtitle with set text, and 7 to 9 also
				// show tu_text.
				holder.tv_deputytitle.setText("专线/运输/仓储/综合/其它");
			}else if(arg0 ==7){
				holder.tv_deputytitle.setText("版主-物流律师陈明远");
				holder.tu_text.setVisibility(View.VISIBLE);
			}else if(arg0 ==8){
				holder.tv_deputytitle.setText("版主赵立新-货车司机维权人");
				holder.tu_text.setVisibility(View.VISIBLE);
			}else if(arg0 ==9){
				holder.tv_deputytitle.setText("扫一扫便捷物流联盟");
				holder.tu_text.setVisibility(View.VISIBLE);
			}else {
				// The last row gets set text unless it is one of the fixed positions above; e.g.
				// with 11 entries, position 10.
				if(arg0 ==list.size()-1){
					holder.tv_deputytitle.setText("帮助众卡成长");
				}else{
					holder.tv_deputytitle.setText(entity.getDeputy());
					holder.tu_text.setVisibility(View.GONE);
					holder.new_iv.setVisibility(View.GONE);
				}
			}
			// The visibility comes from the entity and is applied after the text, so it can hide
			// any of the subtitles set above.
			holder.tv_deputytitle.setVisibility(entity.getVisibleview());
			if(TextUtils.isEmpty(entity.getNumber())){
				holder.tv_number.setVisibility(View.GONE);
			}else{
				holder.tv_number.setVisibility(View.VISIBLE);
				if(entity.getNumber().equals("null")){
					holder.tv_number.setText("0");
				}else{
					holder.tv_number.setText(entity.getNumber());
				}
			}			
			break;
		}
		
		return view;
	}
	
	/**
	 * ViewHolder1 serves type 0 (compact layout) and ViewHolder serves type 1.
	 */
	private class ViewHolder1{
		private ImageView iv_img;
		private TextView tv_title;
		private TextView tv_deputytitle;
		private TextView tv_number;
		private LinearLayout ll_looks;
		
	}
	private class ViewHolder{
		private ImageView iv_img;
		private TextView tv_title;
		private TextView tv_deputytitle;
		private TextView tv_number;
		private LinearLayout ll_looks;
		private TextView tu_text;
		private ImageView new_iv;
		
	}
}
