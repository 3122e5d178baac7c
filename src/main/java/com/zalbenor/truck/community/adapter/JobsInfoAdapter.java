/*
 * Binds job listings to list rows of two kinds, chosen per entry by its trade flag. Type 0 rows
 * show the update date and, for a logged-in user, the phone number with a tap-to-dial button. Type
 * 1 rows show the closing time and a partly masked phone number. getView asks getItemViewType for
 * the kind, inflates or reuses the matching layout and holder, then fills it.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.JobsInfoEntity;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.ArrayList;

public class JobsInfoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<JobsInfoEntity> jobsLists;
	/**
	 * Holds the entry being bound and is overwritten on every getView call. The dial listener
	 * reads the number from the button tag instead, so it does not depend on this field.
	 */
	private JobsInfoEntity jobsinfoEntity;

	public JobsInfoAdapter(Context context, ArrayList<JobsInfoEntity> jobsLists) {
		this.context = context;
		this.jobsLists = jobsLists;
	}

	@Override
	public int getCount() {
		return jobsLists == null ? 0 : jobsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public int getItemViewType(int position) {
		
		// A flag of "0" gives type 0 and any other value gives type 1. A null flag throws a
		// NullPointerException here.
		return jobsLists.get(position).getIsTrade().equals("0") ? 0 : 1;
	}
	@Override
	public int getViewTypeCount() {
		
		
		// Two types make the list recycle a row only into a position of the same kind, so the
		// holder casts below match the inflated layout.
		return 2;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int item = getItemViewType(position);
		ViewHolder holder = null;
		ViewHolder1 holder1 = null;
		jobsinfoEntity = jobsLists.get(position);
		if (convertView == null) {
			switch (item) {
			case 0:
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.list_jobsinfo, null);
				holder.line = (TextView) convertView.findViewById(R.id.line_tv);
				holder.goodsWeight = (TextView) convertView.findViewById(R.id.goodsWeight_tv);
				holder.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
				holder.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder.callBtn = (TextView) convertView.findViewById(R.id.call_tv);
				convertView.setTag(holder);
				break;
			case 1:
				holder1 = new ViewHolder1();
				convertView = View.inflate(context, R.layout.list_jobsinfo1, null);
				holder1.line = (TextView) convertView.findViewById(R.id.line_tv);
				holder1.goodsWeight = (TextView) convertView.findViewById(R.id.goodsWeight_tv);
				holder1.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
				holder1.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder1.callBtn = (TextView) convertView.findViewById(R.id.call_tv);
				convertView.setTag(holder1);
				break;
			default:
				break;
			}
		} else {
			switch (item) {
			case 0:
				holder = (ViewHolder) convertView.getTag();
				break;
			case 1:
				holder1 = (ViewHolder1)convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (item) {
		case  0: 
			holder.line.setText(jobsinfoEntity.getJob_addr());
			holder.goodsWeight.setText(jobsinfoEntity.getJob_post());
			holder.upDate.setText(jobsinfoEntity.getJob_update());
			// Login is checked at bind time. When logged out, the tag and listener are cleared so
			// a recycled row keeps no earlier number.
			if (UserCenterByApp.getInstance().isLongin()) {
				holder.phoneNumber.setText(jobsinfoEntity.getJob_mobilephone());
				holder.callBtn.setTag(jobsinfoEntity.getJob_mobilephone());
				holder.callBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						Uri data = Uri.parse("tel:" + (String)v.getTag());
						intent.setData(data);
						context.startActivity(intent);
						
					}
				});
			}else {
				holder.phoneNumber.setText("登录后可见");
				holder.callBtn.setTag(null);
				holder.callBtn.setOnClickListener(null);
			}
			break;
		case  1: 
			holder1.line.setText(jobsinfoEntity.getJob_addr());
			holder1.goodsWeight.setText(jobsinfoEntity.getJob_post());
			holder1.upDate.setText(jobsinfoEntity.getCloseTime());
			StringBuilder sb = new StringBuilder(jobsinfoEntity.getJob_mobilephone());
			// Replaces characters 6 to 10 with five asterisks, e.g. 13812345678 becomes
			// 138123*****. A number shorter than 6 characters throws; if it is 6 to 10 characters
			// long, the end is clipped to its length.
			sb.replace(6, 11, "*****");
			holder1.phoneNumber.setText(sb.toString());
			break;
		}
		return convertView;
		
	}
	
	class ViewHolder{
		TextView line;
		TextView goodsWeight;
		TextView upDate;
		TextView phoneNumber;
		TextView callBtn;
	}
	
	class ViewHolder1{
		TextView line;
		TextView goodsWeight;
		TextView upDate;
		TextView phoneNumber;
		TextView callBtn;
	}
}
