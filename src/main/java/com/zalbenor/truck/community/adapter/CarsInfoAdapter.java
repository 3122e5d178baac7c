/*
 * Binds truck listings to list rows in two layouts, chosen by each entity's isTrade flag. isTrade
 * 0 gets list_carsinfo, whose number and call button dial the listing's phone. Any other value
 * gets list_carsinfo_hui, which shows a masked number with no click handling. getView picks the
 * type, creates a holder and stores it in the view's tag on first use, or reads it back from a
 * recycled view, then fills the holder from the entity. For type 0, dialling depends on the login
 * state in UserCenterByApp, checked both at bind time and at click time.
 */
package com.zalbenor.truck.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.CarsInfoYEntity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;

import java.util.ArrayList;

public class CarsInfoAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Held by reference. getCount treats null as empty, but getItemViewType and getView index the
	 * list directly.
	 */
	private ArrayList<CarsInfoYEntity> carsLists;
	/**
	 * Overwritten on each getView call, so it holds whichever row was bound last; the click
	 * listener therefore reads the number from the clicked view's tag, not from this field.
	 */
	private CarsInfoYEntity carsEntity;


	public CarsInfoAdapter(Context context, ArrayList<CarsInfoYEntity> carsLists) {
		super();
		this.context = context;
		this.carsLists=carsLists;
	}

	@Override
	public int getCount() {
		return carsLists==null?0:carsLists.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Any nonzero isTrade maps to type 1, which keeps the result within the two types declared
		// below; e.g. isTrade 2 gives type 1.
		return carsLists.get(position).getIsTrade()==0?0:1;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must match the number of values getItemViewType returns, so a row is only recycled into
		// a position of the same type; the tag casts below depend on that.
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		ViewHolder2 holder2 = null;
		int Type = getItemViewType(position);
		carsEntity = carsLists.get(position);
		if (convertView == null) {
			switch (Type) {
			case 0:
				holder= new ViewHolder();
				convertView = View.inflate(context,R.layout.list_carsinfo, null);
				holder.line=(TextView) convertView.findViewById(R.id.line_tv);
				holder.carslength=(TextView) convertView.findViewById(R.id.goodsName_tv);
				holder.carstype=(TextView) convertView.findViewById(R.id.goodsWeight_tv);
				holder.upDate=(TextView) convertView.findViewById(R.id.upDate_tv);
				holder.phoneNumber=(TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder.callBtn=(TextView) convertView.findViewById(R.id.call_tv);
				convertView.setTag(holder);
				holder = (ViewHolder) convertView.getTag();
				break;
				
			case 1:
				holder2= new ViewHolder2();
				convertView = View.inflate(context,R.layout.list_carsinfo_hui, null);
				holder2.line=(TextView) convertView.findViewById(R.id.line_tv);
				holder2.carslength=(TextView) convertView.findViewById(R.id.goodsName_tv);
				holder2.carstype=(TextView) convertView.findViewById(R.id.goodsWeight_tv);
				holder2.upDate=(TextView) convertView.findViewById(R.id.upDate_tv);
				holder2.phoneNumber=(TextView) convertView.findViewById(R.id.phoneNum_tv);
				holder2.callBtn=(TextView) convertView.findViewById(R.id.call_tv);
				convertView.setTag(holder2);
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			
			}
		} else {
			// A recycled view always comes from the same type, so its tag is the holder class that
			// type created.
			switch (Type) {
					case 0:
						holder = (ViewHolder) convertView.getTag();
						break;
						
					case 1:
						holder2 = (ViewHolder2) convertView.getTag();
						break;
			}
		}
		switch (Type) {
			case 0:
				holder.line.setText(carsEntity.getCars_start()+"->"+carsEntity.getCars_end());
				// A null or empty length shows a placeholder instead of the number with the metre
				// suffix; e.g. 9.6 becomes 9.6米.
				if(carsEntity.getCars_length()!=null&&!carsEntity.getCars_length().equals("")){
					holder.carslength.setText(carsEntity.getCars_length()+"米");
				}else{
					holder.carslength.setText("不详");
				}
				holder.carstype.setText(carsEntity.getCars_type());
				holder.upDate.setText(carsEntity.getCars_update());
				// One listener serves both the number and the call button. It re-checks login at
				// click time, because the state can change after the row was bound.
				View.OnClickListener litensr =new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!UserCenterByApp.getInstance().isLongin()) {
							ResQuestUtile.loginDialog((Activity) context);
							return;
						}else{
							Intent intent = new Intent(Intent.ACTION_DIAL);
							// ACTION_DIAL opens the dialler with the number filled in; it does not
							// place the call.
							Uri data = Uri.parse("tel:" + ((String) v.getTag()));
							intent.setData(data);
							context.startActivity(intent);
						}
					}
				};
				holder.phoneNumber.setText(carsEntity.getCars_phone());
				// Both views carry the real number as their tag, even when the visible text is
				// replaced below.
				holder.phoneNumber.setTag(carsEntity.getCars_phone());
				holder.callBtn.setTag(carsEntity.getCars_phone());
				// Logged-out users see a placeholder; this overrides the text set a few lines
				// above.
				if (UserCenterByApp.getInstance().isLongin()) {
						holder.phoneNumber.setText(carsEntity.getCars_phone());
					}else{
						holder.phoneNumber.setText("登录后可见");
					}
				holder.callBtn.setOnClickListener(litensr);
				holder.phoneNumber.setOnClickListener(litensr);
				
				break;
				
			case 1:
				holder2.line.setText(carsEntity.getCars_start()+"->"+carsEntity.getCars_end());
				if(carsEntity.getCars_length()!=null&&!carsEntity.getCars_length().equals("")){
					holder2.carslength.setText(carsEntity.getCars_length()+"米");
				}else{
					holder2.carslength.setText("不详");
				}
				holder2.carstype.setText(carsEntity.getCars_type());
				holder2.upDate.setText(carsEntity.getCars_update());
				// Masks characters 6 to 10; e.g. 13812345678 becomes 138123*****. The number needs
				// at least 6 characters for replace to succeed, and one of 6 to 10 characters is
				// masked up to its end.
				StringBuilder sb= new StringBuilder(carsEntity.getCars_phone());
				sb.replace(6, 11, "*****");
				holder2.phoneNumber.setText(sb.toString());

				break;
			}
		return convertView;
		}
	
	class ViewHolder {
		TextView line;
		TextView carslength;
		TextView carstype;
		TextView upDate;
		TextView phoneNumber;
		TextView callBtn;
	}
	
	class ViewHolder2 {
		TextView line;
		TextView carslength;
		TextView carstype;
		TextView upDate;
		TextView phoneNumber;
		TextView callBtn;
	}

}
