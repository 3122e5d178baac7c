/*
 * Binds a list of job postings to list rows, using two row layouts chosen by each entry's trade
 * flag. getItemViewType picks layout 0 when the flag equals "0" and layout 1 for anything else.
 * getView then inflates or reuses the matching row, keeps its TextViews in a holder stored as the
 * view's tag, and fills them from the entry. Layout 0 rows show the update date and carry both a
 * complete and a delete button; layout 1 rows show the close time and only a delete button. The
 * listeners set through the two setters are shared by all rows, and the position stored in each
 * button's tag identifies the row.
 */
package com.zalbenor.truck.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.JobsInfoEntity;

import java.util.ArrayList;

public class MyJobsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Null until setCompleteListener is called; while it is null, getView attaches nothing to the
	 * complete button.
	 */
	private OnClickListener completeListener;

	/**
	 * Takes effect only for rows bound after the call; rows already on screen keep their old
	 * listener until they are rebound.
	 */
	public void setDelListener(OnClickListener delListener) {
		this.delListener = delListener;
	}

	public void setCompleteListener(OnClickListener completeListener) {
		this.completeListener = completeListener;
	}
	private OnClickListener delListener;
	/**
	 * Holds the entry for the row being bound; it is reassigned at the top of each getView call
	 * and read while the views are filled.
	 */
	private JobsInfoEntity jobsInfoEntity;
	/**
	 * The caller's list is stored by reference, so changes to it appear after
	 * notifyDataSetChanged; getCount treats null as empty.
	 */
	ArrayList<JobsInfoEntity> jobsLists;
	public MyJobsAdapter(Context context,ArrayList<JobsInfoEntity> jobsLists) {
		this.context = context;
		this.jobsLists = jobsLists;
	}
	@Override
	public int getCount() {
		return this.jobsLists==null?0:jobsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return jobsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		// Must match the values getItemViewType returns (0 and 1), so that ListView keeps a
		// separate recycle pool for each layout.
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// Example: a flag of "0" gives type 0 (list_myjobsinfo1), while "1" or any other string
		// gives type 1 (list_myjobsinfo2).
		return jobsLists.get(position).getIsTrade().equals("0")?0:1;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		jobsInfoEntity = this.jobsLists.get(position);

		// A null convertView means no recycled row is available, so the layout for this type is
		// inflated and its views are looked up once.
		if (convertView == null) {	
			switch (type) {
			case 0:
				holder1 = new ViewHolder1();
				convertView = View.inflate(context, R.layout.list_myjobsinfo1,
						null);
				holder1.jobsAddr = (TextView) convertView
						.findViewById(R.id.jobsAddr_Tv);
				holder1.jobsPost = (TextView) convertView
						.findViewById(R.id.jobsPost_tv);
				holder1.upDate = (TextView) convertView
						.findViewById(R.id.upDate_tv);
				holder1.phoneNumber = (TextView) convertView
						.findViewById(R.id.phoneNum_tv);
				holder1.sureBtn = (TextView) convertView
						.findViewById(R.id.sure_tv);
				holder1.deleteBtn = (TextView) convertView
						.findViewById(R.id.delete_tv);
				convertView.setTag(holder1);
				break;
			case 1:
				holder2 = new ViewHolder2();
				convertView = View.inflate(context, R.layout.list_myjobsinfo2,
						null);
				holder2.jobsAddr = (TextView) convertView
						.findViewById(R.id.jobsAddr_Tv);
				holder2.jobsPost = (TextView) convertView
						.findViewById(R.id.jobsPost_tv);
				holder2.upDate = (TextView) convertView
						.findViewById(R.id.upDate_tv);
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
				// ListView hands back only views built for the same view type, so the holder class
				// in the tag matches type.
				holder1 = (ViewHolder1)convertView.getTag();
				break;
			case 1:
				holder2 = (ViewHolder2)convertView.getTag();
				break;
			}
		}
		
		switch (type) {
		case 0:
			holder1.jobsAddr.setText(this.jobsInfoEntity.getJob_addr());
			holder1.jobsPost.setText(this.jobsInfoEntity.getJob_post());
			holder1.upDate.setText(this.jobsInfoEntity.getJob_update());
			holder1.phoneNumber.setText(this.jobsInfoEntity
					.getJob_mobilephone());
			if(completeListener!=null){
				// Storing the position in the tag lets the single shared listener find which entry
				// was clicked.
				holder1.sureBtn.setTag(position);
				holder1.sureBtn.setOnClickListener(completeListener);
			}
			
			if(delListener!=null){
				holder1.deleteBtn.setTag(position);
				holder1.deleteBtn.setOnClickListener(delListener);
			}
			break;
		case 1:
			holder2.jobsAddr.setText(this.jobsInfoEntity.getJob_addr());
			holder2.jobsPost.setText(this.jobsInfoEntity.getJob_post());
			// Type-1 rows show the close time in the slot where type-0 rows show the update date.
			holder2.upDate.setText(this.jobsInfoEntity.getCloseTime());
			holder2.phoneNumber.setText(this.jobsInfoEntity
					.getJob_mobilephone());
			if(delListener!=null){
				holder2.deleteBtn.setTag(position);
				holder2.deleteBtn.setOnClickListener(delListener);
			}
			break;
		default:
			break;
		}
		return convertView;
	}
	
	class ViewHolder1 {
		TextView jobsAddr;
		TextView jobsPost;
		TextView upDate;
		TextView phoneNumber;
		TextView sureBtn;
		TextView deleteBtn;
	}
	
	class ViewHolder2{
		TextView jobsAddr;
		TextView jobsPost;
		TextView upDate;
		TextView phoneNumber;
		TextView deleteBtn;
	}

}
