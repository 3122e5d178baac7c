/*
 * Shows the user's posted vehicle listings in two row layouts, chosen by the entity's trade flag.
 * Rows whose flag is 0 use a layout with confirm and delete buttons and show the update time. All
 * other rows use a layout with only a delete button and show the close time. Callers install click
 * listeners through the two setters, and getView tags each button with its row position so that
 * one shared listener can tell which entity was clicked.
 */
package com.zalbenor.truck.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.CarsInfoYEntity;

import java.util.ArrayList;

public class MyCarsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CarsInfoYEntity> carsLists;
	/**
	 * Holds the entity being bound; each getView call overwrites it, so it is valid only during
	 * that call.
	 */
	private CarsInfoYEntity carsEntity;
	private View.OnClickListener delListener;
	private View.OnClickListener CompleteListener;

	public MyCarsAdapter(Context context, ArrayList<CarsInfoYEntity> carsLists) {
		this.context = context;
		this.carsLists = carsLists;
	}

	@Override
	public int getCount() {
		return carsLists == null ? 0 : carsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return carsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, so the list keeps
		// separate recycle pools for the two layouts.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A flag of 0 maps to type 0; any other value, such as 1 or 2, maps to type 1.
		return carsLists.get(position).getIsTrade() == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		int type = getItemViewType(position);
		carsEntity = carsLists.get(position);
		// The list only hands back a recycled view of the same type, so the tag cast in the else
		// branch matches the holder class created here.
		if (convertView == null) {
			switch (type) {
			case 0:
				holder1 = new ViewHolder1();
				convertView = View
						.inflate(context, R.layout.list_mycarsinfo1, null);
				holder1.line = (TextView) convertView.findViewById(R.id.line_tv);
				holder1.carsLength = (TextView) convertView.findViewById(R.id.carsLeng_tv);
				holder1.carsType = (TextView) convertView.findViewById(R.id.carsType_tv);
				holder1.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
				holder1.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder1.sureBtn = (TextView) convertView.findViewById(R.id.sure_tv);
				holder1.deleteBtn = (TextView) convertView.findViewById(R.id.delete_tv);
				convertView.setTag(holder1);
				break;
			case 1:
				holder2 = new ViewHolder2();
				convertView = View
						.inflate(context, R.layout.list_mycarsinfo2, null);
				holder2.line = (TextView) convertView.findViewById(R.id.line_tv);
				holder2.carsLength = (TextView) convertView.findViewById(R.id.carsLeng_tv);
				holder2.carsType = (TextView) convertView.findViewById(R.id.carsType_tv);
				holder2.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
				holder2.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder2.deleteBtn = (TextView) convertView.findViewById(R.id.delete_tv);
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
			// The route is shown as start and end joined by an arrow, and the length line below
			// appends the metre unit.
			holder1.line.setText(carsEntity.getCars_start()+"->"+carsEntity.getCars_end());
			holder1.carsLength.setText(carsEntity.getCars_length()+"米");
			holder1.carsType.setText(carsEntity.getCars_type());
			holder1.upDate.setText(carsEntity.getCars_update());
			holder1.phoneNumber.setText(carsEntity.getCars_phone());
			// Listeners are attached only when they are set, so the setters need to be called
			// before rows are bound; a row bound earlier gets a listener only when it is rebound.
			if(CompleteListener!=null){
				// The position is stored on the button so the listener can read it back with
				// getTag and find the entity.
				holder1.sureBtn.setTag(position);
				holder1.sureBtn.setOnClickListener(CompleteListener);
			}
			if(delListener!=null){
				holder1.deleteBtn.setTag(position);
				holder1.deleteBtn.setOnClickListener(delListener);
			}
			break;
		case 1:
			holder2.line.setText(carsEntity.getCars_start()+"->"+carsEntity.getCars_end());
			holder2.carsLength.setText(carsEntity.getCars_length()+"米");
			holder2.carsType.setText(carsEntity.getCars_type());
			// Type 1 rows put the close time, not the update time, in the date field.
			holder2.upDate.setText(carsEntity.getCloseTime());
			holder2.phoneNumber.setText(carsEntity.getCars_phone());
			if(delListener!=null){
			holder2.deleteBtn.setTag(position);
			holder2.deleteBtn.setOnClickListener(delListener);
			}
			break;
		}
		return convertView;
	}
	
	/**
	 * Replaces the shared delete listener; the new listener reaches only rows bound after this
	 * call.
	 */
	public void setDelListener(View.OnClickListener delListener){
		this.delListener = delListener;
	}
	public void setCompleteListener(View.OnClickListener CompleteListener){
		this.CompleteListener = CompleteListener;
	}
	class ViewHolder1 {
		TextView line;
		TextView carsLength;
		TextView carsType;
		TextView upDate;
		TextView phoneNumber;
		TextView sureBtn;
		TextView deleteBtn;

	}

	class ViewHolder2 {
		TextView line;
		TextView carsLength;
		TextView carsType;
		TextView upDate;
		TextView phoneNumber;
		TextView deleteBtn;

	}

}
