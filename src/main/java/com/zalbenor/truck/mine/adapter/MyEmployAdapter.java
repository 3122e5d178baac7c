/*
 * Shows the user's posted job listings in two row layouts, chosen by comparing the entity's string
 * trade flag with "0". Rows with flag "0" use a layout with confirm and delete buttons and show
 * the publish time. All other rows use a layout with only a delete button and show the close time.
 * Listeners are installed through the setters, and each button carries its row position as a tag,
 * so one shared listener can find the clicked entity.
 */
package com.zalbenor.truck.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.EmployInfoEntity;

import java.util.ArrayList;

public class MyEmployAdapter extends BaseAdapter {
	private Context context;
	ArrayList<EmployInfoEntity> employLists;
	/**
	 * Holds the entity being bound; each getView call overwrites it, so it is valid only during
	 * that call.
	 */
	private EmployInfoEntity employinfoEntity;
	private View.OnClickListener delListener;
	private View.OnClickListener completeListener;

	public MyEmployAdapter(Context context, ArrayList<EmployInfoEntity> employLists) {
		this.context = context;
		this.employLists = employLists;
	}

	@Override
	public int getCount() {
		return employLists == null ? 0 : employLists.size();
	}

	@Override
	public Object getItem(int position) {
		return employLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, so the two layouts get
		// separate recycle pools.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The flag is a string compared with "0"; a null flag throws here, so every entity needs
		// one. Any other string, such as "1", selects type 1.
		return employLists.get(position).getIsTrade().equals("0") ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		int type = getItemViewType(position);
		employinfoEntity = employLists.get(position);
		// A recycled view always comes from the same view type, so the tag cast in the else branch
		// matches the holder class created here.
		if (convertView == null) {
			switch (type) {
			case 0:
				holder1 = new ViewHolder1();
				convertView = View
						.inflate(context, R.layout.list_myemployinfo1, null);
				holder1.employAddr=(TextView) convertView.findViewById(R.id.employAddr_Tv);
				holder1.employPost=(TextView) convertView.findViewById(R.id.employPost_tv);
				holder1.companyName= (TextView) convertView.findViewById(R.id.companyName_tv);
				holder1.upDate=(TextView) convertView.findViewById(R.id.upDate_tv);
				holder1.phoneNumber=(TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder1.sureBtn=(TextView) convertView.findViewById(R.id.sure_tv);
				holder1.deleteBtn=(TextView) convertView.findViewById(R.id.delete_tv);
				convertView.setTag(holder1);
				break;
			case 1:
				holder2 = new ViewHolder2();
				convertView = View
						.inflate(context, R.layout.list_myemployinfo2, null);
				holder2.employAddr=(TextView) convertView.findViewById(R.id.employAddr_Tv);
				holder2.employPost=(TextView) convertView.findViewById(R.id.employPost_tv);
				holder2.companyName= (TextView) convertView.findViewById(R.id.companyName_tv);
				holder2.upDate=(TextView) convertView.findViewById(R.id.upDate_tv);
				holder2.phoneNumber=(TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder2.deleteBtn=(TextView) convertView.findViewById(R.id.delete_tv);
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
			holder1.employAddr.setText(employinfoEntity.getJobsArea());
			holder1.employPost.setText(employinfoEntity.getJobsName());
			holder1.companyName.setText(employinfoEntity.getJobsCompanyName());
			// Type 0 rows show the publish time, while type 1 rows show the close time in the same
			// field.
			holder1.upDate.setText(employinfoEntity.getJobPublishTime());
			holder1.phoneNumber.setText(employinfoEntity.getJobsContactWay());
			// Listeners are attached only when they are set, so the setters should run before rows
			// are bound.
			if(completeListener!=null){
			// The row position is stored on the button so the listener can read it with getTag and
			// find the entity.
			holder1.sureBtn.setTag(position);
			holder1.sureBtn.setOnClickListener(completeListener);
			}
			if(delListener!=null){
			holder1.deleteBtn.setTag(position);
			holder1.deleteBtn.setOnClickListener(delListener);
			}
			break;
		case 1:
			holder2.employAddr.setText(employinfoEntity.getJobsArea());
			holder2.employPost.setText(employinfoEntity.getJobsName());
			holder2.companyName.setText(employinfoEntity.getJobsCompanyName());
			holder2.upDate.setText(employinfoEntity.getCloseTime());
			holder2.phoneNumber.setText(employinfoEntity.getJobsContactWay());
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
	/**
	 * Replaces the confirm listener, which is used only by type 0 rows.
	 */
	public void setCompleteListener(View.OnClickListener completeListener){
		this.completeListener = completeListener;
	}
	class ViewHolder1 {
		TextView employAddr;
		TextView employPost;
		TextView companyName;
		TextView upDate;
		TextView phoneNumber;
		TextView sureBtn;
		TextView deleteBtn;

	}

	class ViewHolder2 {
		TextView employAddr;
		TextView employPost;
		TextView companyName;
		TextView upDate;
		TextView phoneNumber;
		TextView deleteBtn;
	}

}
