/*
 * Shows up to six recommended topics, each with its title, text, author, source section, and
 * formatted reply and praise counts. getView reuses rows through a tagged holder. Tapping a row's
 * source label opens CommunityFriend for type ids 6 and 8, and CommunityDetaily for any other type
 * id.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.community.CommunityDetaily;
import com.zalbenor.truck.community.CommunityFriend;
import com.zalbenor.truck.minebiz.DetailRecoments;
import com.zalbenor.truck.utils.ResQuestUtile;

import java.util.ArrayList;

public class NvitationRecommanddater extends BaseAdapter{

	private ArrayList<DetailRecoments> list;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	public NvitationRecommanddater(Context mContext,ArrayList<DetailRecoments> list) {
	  this.mContext=mContext;
	  mLayoutInflater=LayoutInflater.from(mContext);
	  this.list=list;
	}
	@Override
	public int getCount() {
		// Caps the rows at six: a list of 10 shows 6, and a list of 4 shows 4.
		return list==null?0:list.size()<6?list.size():6;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			ViewHolder holder=new ViewHolder();
			convertView=mLayoutInflater.inflate(R.layout.nvitation_recommand_item, null);
			holder.recommandTitle=(TextView)convertView.findViewById(R.id.recommand_title);
			holder.recommandContext=(TextView)convertView.findViewById(R.id.recommand_context);
			holder.issName=(TextView)convertView.findViewById(R.id.iss_name);
			holder.fromContext=(TextView)convertView.findViewById(R.id.from_Context);
			holder.recommandReplay=(TextView)convertView.findViewById(R.id.recommand_replay);
			holder.recommandZan=(TextView)convertView.findViewById(R.id.recommand_zan);
			convertView.setTag(holder);
		}
		// Read after the null check, so new and recycled rows alike use the holder stored in the
		// tag.
		ViewHolder holder=(ViewHolder)convertView.getTag();
		 // Final so the click listener below can capture the entry at this exact position.
		 final DetailRecoments recommDta=list.get(position);
		 holder.recommandTitle.setText(recommDta.getTOPIC_TITLE());
		 holder.recommandContext.setText(recommDta.getContext_span());
		 if(recommDta.getTOPIC_TYPE_ID()==16){
			 //匿名
			 holder.issName.setText("【匿名】"+recommDta.getANONYMOUS_NAME());
		 }else{
			 holder.issName.setText(recommDta.getMEMBER_NAME());
		 }
		 holder.fromContext.setText(recommDta.getTOPIC_TYPE_NAME());
		 holder.recommandReplay.setText(ResQuestUtile.showMaxNumber(recommDta.getTOPIC_REPLY_CNT()));
		 holder.recommandZan.setText(ResQuestUtile.showMaxNumber(recommDta.getTOPIC_PRAISE_CNT()));
		 // A new listener replaces the old one on every bind, so a recycled row always opens the
		 // section of its current entry.
		 holder.fromContext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent;
					if(recommDta.getTOPIC_TYPE_ID()==6||recommDta.getTOPIC_TYPE_ID()==8){
						intent=new Intent(mContext,CommunityFriend.class);
					}else{
						intent=new Intent(mContext,CommunityDetaily.class);
					}
					// The topic type id travels as sendId and the type name as title to the opened
					// screen.
					intent.putExtra("sendId", recommDta.getTOPIC_TYPE_ID());
					intent.putExtra("title", recommDta.getTOPIC_TYPE_NAME());
					mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder{
		private TextView recommandTitle;
		private TextView recommandContext;
		private TextView  issName;
		private TextView fromContext;
		private TextView recommandReplay;
		private TextView recommandZan;
	}
}
