/*
 * Binds contact entities to one of four row layouts, chosen directly by each entity's type value.
 * getView inflates the layout and stores its views in a per-type holder on first use, or reads
 * that holder back from a recycled view, then fills it from the entity. Every type shows an
 * avatar, a code prefixed with NO. and a nickname. Types 0 and 2 add the second part of the dotted
 * city name. Types 2 and 3 add the motorist's name, two service-city lists, WeiXin value, phone
 * and description.
 */
package com.zalbenor.truck.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.model.ContactEntity;
import com.zalbenor.truck.utils.image.NetImageView;

import java.util.ArrayList;

/**
 * 物流达人适配器
 */
public class ContactsListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; only getCount tolerates null, while getItemViewType and getView index it
	 * directly.
	 */
	private ArrayList<ContactEntity> contactLists;
	/**
	 * Reassigned by each getView call to the entity being bound, and used only within that call.
	 */
	private ContactEntity contacts;

	public ContactsListAdapter(Context context,
			ArrayList<ContactEntity> contactLists) {
		super();
		this.context = context;
		this.contactLists = contactLists;
	}

	@Override
	public int getCount() {
		return contactLists == null ? 0 : contactLists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the row id.
		return arg0;
	}

	/**
	 * 设置item布局种类
	 * */
	@Override
	public int getItemViewType(int position) {
		// The entity's type is returned unchanged, so it must lie in 0 to 3 to fit
		// getViewTypeCount; the switches in getView have no default branch.
		return contactLists.get(position).getType();
	}

	/**
	 * 设置item布局种类数
	 * */
	@Override
	public int getViewTypeCount() {
		// One count per layout, types 0 to 3, so the list only recycles a row into a position of
		// the same type and the tag casts in getView hold.
		return 4;
	}

	/**
	 * 根据不同的item布局类型处理Holder
	 * */
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		contacts = contactLists.get(position);
		
		int item = getItemViewType(position);
		// First use inflates the layout for this type and looks up its views once; later calls
		// with a recycled view skip the lookups.
		if (view == null) {
			switch (item) {
			case 0:
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.contactlist_item, null);
				holder.contactAddr_text = (TextView) view
						.findViewById(R.id.contactAddr_text);
				holder.contactIcon_image = (NetImageView) view
						.findViewById(R.id.contactIcon_image);
				holder.contactNo_text = (TextView) view
						.findViewById(R.id.contactNo_text);
				holder.contactName_text = (TextView) view
						.findViewById(R.id.contactName_text);
				view.setTag(holder);
				break;
			case 1:
				holder1 = new ViewHolder1();
				view = View.inflate(context, R.layout.contactlist_item1, null);
				// Each layout has its own avatar view id, while the text view ids are shared
				// across layouts.
				holder1.contactIcon_image = (NetImageView) view
						.findViewById(R.id.contactIcon_image1);
				holder1.contactNo_text = (TextView) view
						.findViewById(R.id.contactNo_text);
				holder1.contactName_text = (TextView) view
						.findViewById(R.id.contactName_text);
				view.setTag(holder1);
				break;
			case 2:
				holder2 = new ViewHolder2();
				view = View.inflate(context, R.layout.contactlist_item2, null);
				holder2.contactAddr_text = (TextView) view
						.findViewById(R.id.contactAddr_text);
				holder2.contactIcon_image = (NetImageView) view
						.findViewById(R.id.contactIcon_image2);
				holder2.contactNo_text = (TextView) view
						.findViewById(R.id.contactNo_text);
				holder2.contactName_text = (TextView) view
						.findViewById(R.id.contactName_text);
				holder2.contactMessName_text = (TextView) view
						.findViewById(R.id.contactMessName_text);
				holder2.contactMessArea1_text = (TextView) view
						.findViewById(R.id.contactMessArea1_text);
				holder2.contactMessArea2_text = (TextView) view
						.findViewById(R.id.contactMessArea2_text);
				holder2.contactMessWenxin_text = (TextView) view
						.findViewById(R.id.contactMessWenxin_text);
				holder2.contactMessPhone_text = (TextView) view
						.findViewById(R.id.contactMessPhone_text);
				holder2.contactMessDesc_text = (TextView) view
						.findViewById(R.id.contactMessDesc_text);
				view.setTag(holder2);
				break;
			case 3:
				holder3 = new ViewHolder3();
				view = View.inflate(context, R.layout.contactlist_item3, null);
				holder3.contactIcon_image = (NetImageView) view
						.findViewById(R.id.contactIcon_image3);
				holder3.contactNo_text = (TextView) view
						.findViewById(R.id.contactNo_text);
				holder3.contactName_text = (TextView) view
						.findViewById(R.id.contactName_text);
				holder3.contactMessName_text = (TextView) view
						.findViewById(R.id.contactMessName_text);
				holder3.contactMessArea1_text = (TextView) view
						.findViewById(R.id.contactMessArea1_text);
				holder3.contactMessArea2_text = (TextView) view
						.findViewById(R.id.contactMessArea2_text);
				holder3.contactMessWenxin_text = (TextView) view
						.findViewById(R.id.contactMessWenxin_text);
				holder3.contactMessPhone_text = (TextView) view
						.findViewById(R.id.contactMessPhone_text);
				holder3.contactMessDesc_text = (TextView) view
						.findViewById(R.id.contactMessDesc_text);
				view.setTag(holder3);
				break;
			}
		} else {
			// A recycled view comes from the same type, so its tag is the holder that type stored.
			switch (item) {
			case 0:
				holder = (ViewHolder) view.getTag();
				break;
			case 1:
				holder1 = (ViewHolder1) view.getTag();
				break;
			case 2:
				holder2 = (ViewHolder2) view.getTag();
				break;
			case 3:
				holder3 = (ViewHolder3) view.getTag();
				break;
			}
		}
		// Splits on a literal dot, because the regex escapes it, and shows the second piece; e.g.
		// A.B.C gives B. The name therefore needs at least one dot. The split runs for every type,
		// although only types 0 and 2 display the result.
		String[] str=contacts.getCityName().split("\\.");
		switch (item) {
		case 0:
			holder.contactAddr_text.setText(str[1]);
			// An empty avatar string falls back to the bundled default icon; any other value goes
			// to NetImageView.loadImage. Setting one or the other on every bind replaces the image
			// a recycled row showed before.
			if (!contacts.getMemberAvatar().equals("")) {
				holder.contactIcon_image.loadImage(contacts.getMemberAvatar());
			} else {
				holder.contactIcon_image.setImageResource(R.drawable.icon_grzy);
			}
			// The code gets a prefix; e.g. 12 is shown as NO.12.
			holder.contactNo_text.setText("NO." + contacts.getMotoristCode());
			holder.contactName_text.setText(contacts.getMemberNickname());
			break;
		case 1:
			if (!contacts.getMemberAvatar().equals("")) {
				holder1.contactIcon_image.loadImage(contacts.getMemberAvatar());
			} else {
				holder1.contactIcon_image.setImageResource(R.drawable.icon_grzy);
			}
			holder1.contactNo_text.setText("NO." + contacts.getMotoristCode());
			holder1.contactName_text.setText(contacts.getMemberNickname());
			break;
		case 2:
			holder2.contactAddr_text.setText(str[1]);
			if (!contacts.getMemberAvatar().equals("")) {
				holder2.contactIcon_image.loadImage(contacts.getMemberAvatar());
			} else {
				holder2.contactIcon_image.setImageResource(R.drawable.icon_grzy);
			}
			holder2.contactNo_text.setText("NO." + contacts.getMotoristCode());
			holder2.contactName_text.setText(contacts.getMemberNickname());

			// Main and sub service cities are each joined with no separator; e.g. [A, B] shows as
			// AB, and an empty array shows as empty text.
			String[] area1 = contacts.getMotoristMainServiceCity();
			StringBuffer sb1 = new StringBuffer();
			for (int i = 0; i < area1.length; i++) {
				sb1.append(area1[i]);
			}
			String[] area2 = contacts.getMotoristSubServiceCity();
			StringBuffer sb2 = new StringBuffer();
			for (int i = 0; i < area2.length; i++) {
				sb2.append(area2[i]);
			}
			holder2.contactMessName_text.setText(contacts.getMotoristName());
			holder2.contactMessArea1_text.setText(sb1.toString());
			holder2.contactMessArea2_text.setText(sb2.toString());
			holder2.contactMessWenxin_text.setText(contacts.getMotoristWeiXin());
			holder2.contactMessPhone_text.setText(contacts.getMotoristPhone());
			holder2.contactMessDesc_text.setText(contacts.getMotoristDesc());

			break;
		case 3:

			// Type 3 fills the same fields as type 2, except the city piece, which its layout does
			// not hold.
			if (!contacts.getMemberAvatar().equals("")) {
				holder3.contactIcon_image.loadImage(contacts.getMemberAvatar());
			} else {
				holder3.contactIcon_image.setImageResource(R.drawable.icon_grzy);
			}
			holder3.contactNo_text.setText("NO." + contacts.getMotoristCode());
			holder3.contactName_text.setText(contacts.getMemberNickname());

			String[] area3 = contacts.getMotoristMainServiceCity();
			StringBuffer sb3 = new StringBuffer();
			for (int i = 0; i < area3.length; i++) {
				sb3.append(area3[i]);
			}
			String[] area4 = contacts.getMotoristSubServiceCity();
			StringBuffer sb4 = new StringBuffer();
			for (int i = 0; i < area4.length; i++) {
				sb4.append(area4[i]);
			}
			holder3.contactMessName_text.setText(contacts.getMotoristName());
			holder3.contactMessArea1_text.setText(sb3.toString());
			holder3.contactMessArea2_text.setText(sb4.toString());
			holder3.contactMessWenxin_text
					.setText(contacts.getMotoristWeiXin());
			holder3.contactMessPhone_text.setText(contacts.getMotoristPhone());
			holder3.contactMessDesc_text.setText(contacts.getMotoristDesc());
			break;
		}
		return view;
	}

	/***************************************************************************
	 * 四种item显示方式的Holder
	 * */
	class ViewHolder {
		TextView contactAddr_text;
		NetImageView contactIcon_image;
		TextView contactNo_text;
		TextView contactName_text;
	}

	/**
	 * Holders mirror the four layouts. Type 1 drops the address. Type 2 adds the motorist block.
	 * Type 3 has that block without the address.
	 */
	class ViewHolder1 {
		NetImageView contactIcon_image;
		TextView contactNo_text;
		TextView contactName_text;
	}

	class ViewHolder2 {
		TextView contactAddr_text;
		NetImageView contactIcon_image;
		TextView contactNo_text;
		TextView contactName_text;

		TextView contactMessName_text;
		TextView contactMessArea1_text;
		TextView contactMessArea2_text;
		TextView contactMessWenxin_text;
		TextView contactMessPhone_text;
		TextView contactMessDesc_text;
	}

	class ViewHolder3 {

		NetImageView contactIcon_image;
		TextView contactNo_text;
		TextView contactName_text;

		TextView contactMessName_text;
		TextView contactMessArea1_text;
		TextView contactMessArea2_text;
		TextView contactMessWenxin_text;
		TextView contactMessPhone_text;
		TextView contactMessDesc_text;
	}
}
