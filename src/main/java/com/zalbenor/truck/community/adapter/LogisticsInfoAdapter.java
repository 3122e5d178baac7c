/*
 * Binds logistics entries to list rows showing company name, company type, update date, either an
 * area or a start->end route, and a contact number that a logged-in user can dial. The sendId
 * given at construction picks which of the two location blocks each row hides. getView fills a new
 * or recycled row through its holder.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.LogisticsInfoEntity;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.ArrayList;

public class LogisticsInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Set once per adapter: values 1 and 2 show the route block, and any other value shows the
	 * area block.
	 */
	private int sendId;
	private ArrayList<LogisticsInfoEntity> logisticsLists;
	private LogisticsInfoEntity logisticsInfoEntity;
	/**
	 * 物流pager
	 * @param context
	 * @param logisticsLists
	 * @param sendId
	 */
	public LogisticsInfoAdapter(Context context, ArrayList<LogisticsInfoEntity> logisticsLists, int sendId) {
		this.context = context;
		this.logisticsLists = logisticsLists;
		this.sendId = sendId;
	}

	@Override
	public int getCount() {
		return logisticsLists == null ? 0 : logisticsLists.size();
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
		ViewHolder holder;
		logisticsInfoEntity = logisticsLists.get(position);
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.list_logisticsinfo, null);
			holder.area = (TextView) convertView.findViewById(R.id.area_tv);
			holder.area_ll = (LinearLayout) convertView.findViewById(R.id.area_ll);
			holder.line = (TextView) convertView.findViewById(R.id.line_tv);
			holder.line_ll = (LinearLayout) convertView.findViewById(R.id.line_ll);
			// Visibility is set only when a row is first inflated. Because sendId never changes,
			// recycled rows keep the right block.
			if (sendId == 1 || sendId == 2) {
				holder.area_ll.setVisibility(View.GONE);
			} else {
				holder.line_ll.setVisibility(View.GONE);
			}
			holder.companyName = (TextView) convertView.findViewById(R.id.companyName_tv);
			holder.companyType = (TextView) convertView.findViewById(R.id.companyType_tv);
			holder.upDate = (TextView) convertView.findViewById(R.id.upDate_tv);
			holder.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNum_tv);
			holder.callBtn = (TextView) convertView.findViewById(R.id.call_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both the area and route texts are filled on every bind, including the hidden one.
		holder.area.setText(logisticsInfoEntity.getLogistics_Area());
		// The route joins the two ends, e.g. start A and end B gives A->B.
		holder.line.setText(logisticsInfoEntity.getLogistics_start() + "->" + logisticsInfoEntity.getLogistics_end());
		holder.companyName.setText(logisticsInfoEntity.getLogistics_companyName());
		holder.companyType.setText(logisticsInfoEntity.getLogistics_companyType());
		holder.upDate.setText(logisticsInfoEntity.getLogistics_update());
		// Login is read on each bind. When logged out, the tag and listener are cleared so a
		// recycled row cannot dial the previous entry's number.
		if (UserCenterByApp.getInstance().isLongin()) {
			holder.phoneNumber.setText(logisticsInfoEntity.getLogistics_contactsNumber());
			holder.callBtn.setTag(logisticsInfoEntity.getLogistics_contactsNumber());
			holder.callBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					// Opens the dialer with tel: followed by the number held in the button's tag,
					// without placing the call itself.
					Uri data = Uri.parse("tel:" + (String)v.getTag());
					intent.setData(data);
					context.startActivity(intent);
					
				}
			});
		}else {
			holder.phoneNumber.setText("登陆后可见");
			holder.callBtn.setTag(null);
			holder.callBtn.setOnClickListener(null);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView area;
		TextView line;
		TextView companyName;
		TextView companyType;
		TextView upDate;
		TextView phoneNumber;
		TextView callBtn;
		LinearLayout area_ll;
		LinearLayout line_ll;
	}

}
