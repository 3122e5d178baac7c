/*
 * Binds a list of logistics company entries to rows of a single layout. getView inflates a row
 * once and keeps its TextViews in a holder stored as the view's tag. On every call it fills area,
 * company name and type, update date and contact number from the entry at that position. One
 * delete listener, set through setDelListener, is attached to every row's delete button, with the
 * row position as the button's tag.
 */
package com.zalbenor.truck.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.LogisticsInfoEntity;

import java.util.ArrayList;

public class MyLogisticsAdapter extends BaseAdapter {
	private Context context;
	private OnClickListener delListener;

	/**
	 * Holds the entry currently being bound; getView overwrites it at the start of each call.
	 */
	private LogisticsInfoEntity logisticsInfoEntity;

	public MyLogisticsAdapter(Context context,
			ArrayList<LogisticsInfoEntity> logisticsLists) {
		this.context = context;
		this.logisticsLists = logisticsLists;
	}

	private ArrayList<LogisticsInfoEntity> logisticsLists;

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return this.logisticsLists == null ? 0 : logisticsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return logisticsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		logisticsInfoEntity = this.logisticsLists.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.list_mylogisticsinfo,
					null);
			holder.line = (TextView) convertView.findViewById(R.id.line_tv);
			holder.companyName = (TextView) convertView
					.findViewById(R.id.companyName_tv);
			holder.companyType = (TextView) convertView
					.findViewById(R.id.companyType_tv);
			holder.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
			holder.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
			holder.deleteBtn = (TextView) convertView.findViewById(R.id.delete_tv);
			convertView.setTag(holder);
		} else {
			// 已经缓存过了
			holder = (ViewHolder) convertView.getTag();
		}
		holder.line.setText(this.logisticsInfoEntity.getLogistics_Area());
		holder.companyName.setText(this.logisticsInfoEntity
				.getLogistics_companyName());
		holder.companyType.setText(this.logisticsInfoEntity
				.getLogistics_companyType());
		holder.upDate.setText(this.logisticsInfoEntity.getLogistics_update());
		holder.phoneNumber.setText(this.logisticsInfoEntity.getLogistics_contactsNumber());
		// Tag and listener are reset on every bind because a recycled row may have been showing a
		// different position.
		holder.deleteBtn.setTag(position);
		holder.deleteBtn.setOnClickListener(delListener);
		return convertView;
	}

	class ViewHolder {
		TextView line;
		TextView companyName;
		TextView companyType;
		TextView upDate;
		TextView phoneNumber;
		TextView deleteBtn;
	}

	/**
	 * Returns whatever listener was last set, or null if none was set.
	 */
	public OnClickListener getDelListener() {
		return delListener;
	}

	public void setDelListener(OnClickListener delListener) {
		this.delListener = delListener;
	}
}
