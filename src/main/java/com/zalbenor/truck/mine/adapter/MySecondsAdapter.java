/*
 * Binds a list of second-hand vehicle listings to rows, choosing between two layouts by each
 * listing's trade flag. getItemViewType maps a flag equal to "0" to layout 0 and anything else,
 * null included, to layout 1. getView builds or reuses the row of that type, caches its TextViews
 * in a holder kept as the view's tag, and fills in brand, type, address, price, date and phone.
 * Layout 0 rows show the update date and wire both the complete and delete buttons; layout 1 rows
 * show the close time and only the delete button. Both listeners come from the setters and are
 * shared by all rows.
 */
package com.zalbenor.truck.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.SecondCarsEntity;

import java.util.ArrayList;

public class MySecondsAdapter extends BaseAdapter {
	private Context context;
	ArrayList<SecondCarsEntity> secondsLists;
	public MySecondsAdapter(Context context,ArrayList<SecondCarsEntity> secondsLists) {
		this.context = context;
		this.secondsLists = secondsLists;
	}
	/**
	 * Both listeners stay null until their setter runs; getView attaches them regardless, so a
	 * null listener leaves the button with no click action.
	 */
	private OnClickListener onComClickListener,onDelClickListener;
	/**
	 * Holds the listing for the row being bound; it is set at the start of getView and read while
	 * its views are filled.
	 */
	private SecondCarsEntity secondCarsEntity;
	@Override
	public int getCount() {
		return this.secondsLists==null?0:secondsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return secondsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		// With two layouts, getItemViewType must return only 0 or 1; ListView keeps a separate
		// pool of recycled rows for each type.
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// Calling equals on the constant keeps a null flag from throwing: null yields type 1.
		return "0".equals(secondsLists.get(position).getIsTrade())?0:1;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		secondCarsEntity =secondsLists.get(position);
		// With no recycled row, the layout for this type is inflated and each view is looked up
		// once into a new holder.
		if (convertView == null) {	
			switch (type) {
			case 0:
				holder1 = new ViewHolder1();
				convertView = View.inflate(context, R.layout.list_mysecondsinfo1,
						null);
				holder1.secondsBrand = (TextView) convertView.findViewById(R.id.secondsBrand_Tv);
				holder1.secondsType = (TextView) convertView.findViewById(R.id.secondsType_tv);
				holder1.secondsAddr = (TextView) convertView.findViewById(R.id.secondsAddr_tv);
				holder1.secondsPrice = (TextView) convertView.findViewById(R.id.secondsPrice_tv);
				holder1.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
				holder1.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder1.sureBtn = (TextView) convertView.findViewById(R.id.sure_tv);
				holder1.deleteBtn = (TextView) convertView.findViewById(R.id.delete_tv);
				convertView.setTag(holder1);
				break;
			case 1:
				holder2 = new ViewHolder2();
				convertView = View.inflate(context, R.layout.list_mysecondsinfo2,
						null);
				holder2.secondsBrand = (TextView) convertView.findViewById(R.id.secondsBrand_Tv);
				holder2.secondsType = (TextView) convertView.findViewById(R.id.secondsType_tv);
				holder2.secondsAddr = (TextView) convertView.findViewById(R.id.secondsAddr_tv);
				holder2.secondsPrice = (TextView) convertView.findViewById(R.id.secondsPrice_tv);
				holder2.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
				holder2.phoneNumber = (TextView) convertView
						.findViewById(R.id.phoneNum_tv);
				holder2.deleteBtn = (TextView) convertView
						.findViewById(R.id.delete_tv);
				convertView.setTag(holder2);
				break;
			default:
				break;
			}
		} else {
			// 已经缓存过了
			
			switch (type) {
			case 0:
				// ListView recycles only views of the same type, so the tag holds the holder class
				// that matches type.
				holder1 = (ViewHolder1)convertView.getTag();
				break;
			case 1:
				holder2 = (ViewHolder2)convertView.getTag();
				break;
			}
		}
		
		switch (type) {
		case 0:
			holder1.secondsBrand.setText(secondCarsEntity.getSeconds_brand());
			holder1.secondsType.setText(secondCarsEntity.getSeconds_type());
			holder1.secondsAddr.setText(secondCarsEntity.getSeconds_addr());
			// A non-empty price gets the unit suffix, so "12" shows as "12万元"; a null or empty
			// price shows the fixed fallback label instead.
			if(secondCarsEntity.getSeconds_price()!=null&&!secondCarsEntity.getSeconds_price().equals("")){
				holder1.secondsPrice.setText(secondCarsEntity.getSeconds_price()+"万元");
			}else{
				holder1.secondsPrice.setText("面议");
			}
			
			holder1.upDate.setText(secondCarsEntity.getSeconds_update());
			holder1.phoneNumber.setText(secondCarsEntity
					.getSeconds_mobilephone());
			// The row position in the tags lets the shared listeners tell which listing was
			// clicked; it is reset on every bind because the row may have been recycled from
			// another position.
			holder1.deleteBtn.setTag(position);
			holder1.sureBtn.setTag(position);
			holder1.sureBtn.setOnClickListener(onComClickListener);
			holder1.deleteBtn.setOnClickListener(onDelClickListener);
			
			break;
		case 1:
			holder2.secondsBrand.setText(secondCarsEntity.getSeconds_brand());
			holder2.secondsType.setText(secondCarsEntity.getSeconds_type());
			holder2.secondsAddr.setText(secondCarsEntity.getSeconds_addr());
			if(secondCarsEntity.getSeconds_price()!=null&&!secondCarsEntity.getSeconds_price().equals("")){
				holder2.secondsPrice.setText(secondCarsEntity.getSeconds_price()+"万元");
			}else{
				holder2.secondsPrice.setText("面议");
			}
			// Layout 1 shows the close time in the slot where layout 0 shows the update date.
			holder2.upDate.setText(secondCarsEntity.getCloseTime());
			holder2.phoneNumber.setText(secondCarsEntity
					.getSeconds_mobilephone());
			holder2.deleteBtn.setTag(position);
			holder2.deleteBtn.setOnClickListener(onDelClickListener);
			break;
		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Sets the listener for the complete button, which only layout-0 rows have; getView reads the
	 * field at bind time, so rows already shown keep their earlier listener until rebound.
	 */
	public void setCompleteListener(OnClickListener onComClickListener) {
		this.onComClickListener = onComClickListener;
	}
	public void setDelListener(OnClickListener onDelClickListener) {
		this.onDelClickListener = onDelClickListener;
	}
	class ViewHolder1 {
		TextView secondsBrand;
		TextView secondsType;
		TextView secondsAddr;
		TextView secondsPrice;
		TextView upDate;
		TextView phoneNumber;
		TextView sureBtn;
		TextView deleteBtn;
	}
	
	class ViewHolder2{
		TextView secondsBrand;
		TextView secondsType;
		TextView secondsAddr;
		TextView secondsPrice;
		TextView upDate;
		TextView phoneNumber;
		TextView deleteBtn;
	}

}
