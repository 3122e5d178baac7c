/*
 * Shows the user's posted goods listings in two row layouts, chosen by whether the entity's trade
 * flag equals "0". Flag "0" rows show the publish date and get confirm and delete buttons. All
 * other rows show the close time and get only a delete button. Each button carries its row
 * position as a tag, so the listeners set through the two setters can find the clicked entity.
 */
package com.zalbenor.truck.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.GoodsInfoEntity;

import java.util.ArrayList;

public class MyGoodsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GoodsInfoEntity> goodsLists;
	/**
	 * Holds the entity being bound; each getView call overwrites it, so it is valid only during
	 * that call.
	 */
	private GoodsInfoEntity goodsEntity;
	private View.OnClickListener onComClickListener;
	private View.OnClickListener onDelClickListener;
	
	public MyGoodsAdapter(Context context, ArrayList<GoodsInfoEntity> goodsLists) {
		this.context = context;
		this.goodsLists = goodsLists;
	}

	@Override
	public int getCount() {

		return goodsLists == null ? 0 : goodsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsLists.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, so the two layouts
		// keep separate recycle pools.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {

		// Because the comparison is written as "0".equals, a null flag falls to type 1 instead of
		// throwing.
		return "0".equals(goodsLists.get(position).getIsTrade()) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		int type = getItemViewType(position);
		goodsEntity = goodsLists.get(position);
		// A recycled view always comes from the same view type, so the tag cast in the else branch
		// matches the holder class created here.
		if (convertView == null) {
			switch (type) {
			case 0:
				holder1 = new ViewHolder1();
				convertView = View
						.inflate(context, R.layout.list_mygoodsinfo1, null);
				holder1.line = (TextView) convertView.findViewById(R.id.line_tv);
				holder1.goodsName = (TextView) convertView
						.findViewById(R.id.goodsName_tv);
				holder1.upDate = (TextView) convertView
						.findViewById(R.id.upDate_tv);
				holder1.phoneNumber = (TextView) convertView
						.findViewById(R.id.phoneNum_tv);
				holder1.sureBtn = (TextView) convertView.findViewById(R.id.sure_tv);
				holder1.deleteBtn = (TextView) convertView
						.findViewById(R.id.delete_tv);
				convertView.setTag(holder1);
				break;
			case 1:
				holder2 = new ViewHolder2();
				convertView = View
						.inflate(context, R.layout.list_mygoodsinfo2, null);
				holder2.line = (TextView) convertView.findViewById(R.id.line_tv);
				holder2.goodsName = (TextView) convertView
						.findViewById(R.id.goodsName_tv);
				holder2.upDate = (TextView) convertView
						.findViewById(R.id.upDate_tv);
				holder2.phoneNumber = (TextView) convertView
						.findViewById(R.id.phoneNum_tv);
				holder2.deleteBtn = (TextView) convertView
						.findViewById(R.id.delete_tv);
				convertView.setTag(holder2);
				break;

			}
		} else {
			switch (type) {
			case 0:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case 1:
				holder2 = (ViewHolder2) convertView.getTag();
				break;

			}
		}
		switch (type) {
		case 0:
			
			// Only the first destination is shown, so the destination array needs at least one
			// element.
			holder1.line.setText(goodsEntity.getOrigin()+"->"+goodsEntity.getDestination()[0]);
			// When the goods name is the empty string, the goods type name is shown in its place;
			// a null name fails this check and is passed to setText as is.
			if(goodsEntity.getGoodsName()!=null&&goodsEntity.getGoodsName().equals("")){
				holder1.goodsName.setText(goodsEntity.getGoodsTypeName());
			}else{
				holder1.goodsName.setText(goodsEntity.getGoodsName());
			}
				holder1.upDate.setText(goodsEntity.getPush_date());
			holder1.phoneNumber.setText(goodsEntity.getContactPhone());
			// Each button carries its row position as a tag so the listener can find the entity.
			holder1.sureBtn.setTag(position);
			holder1.deleteBtn.setTag(position);
			// Listeners are assigned even when they are still null, so a listener installed later
			// takes effect only on rows bound after that.
			holder1.sureBtn.setOnClickListener(onComClickListener);
			holder1.deleteBtn.setOnClickListener(onDelClickListener);
			break;
		case 1:
			holder2.line.setText(goodsEntity.getOrigin()+"->"+goodsEntity.getDestination()[0]);
			if(goodsEntity.getGoodsName()!=null&&goodsEntity.getGoodsName().equals("")){
				holder2.goodsName.setText(goodsEntity.getGoodsTypeName());
			}else{
				holder2.goodsName.setText(goodsEntity.getGoodsName());
			}
			
			// Type 1 rows put the close time, not the publish date, in the date field.
			holder2.upDate.setText(goodsEntity.getCloseTime());
			holder2.phoneNumber.setText(goodsEntity.getContactPhone());
			holder2.deleteBtn.setTag(position);
			holder2.deleteBtn.setOnClickListener(onDelClickListener);
			break;
		}

		return convertView;
	}
	/**
	 * Sets the confirm listener, which only type 0 rows use.
	 */
	public void setCompleteListener(View.OnClickListener clickListener){
		this.onComClickListener = clickListener;
	}
	public void setDelListener(View.OnClickListener clickListener){
		this.onDelClickListener = clickListener;
	}
	class ViewHolder1 {
		TextView line;
		TextView goodsName;
		TextView upDate;
		TextView phoneNumber;
		TextView sureBtn;
		TextView deleteBtn;

	}

	class ViewHolder2 {
		TextView line;
		TextView goodsName;
		TextView upDate;
		TextView phoneNumber;
		TextView deleteBtn;

	}
}
