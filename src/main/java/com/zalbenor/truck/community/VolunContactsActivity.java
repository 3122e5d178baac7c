/*
 * Lists volunteer-vehicle contacts for a chosen service area, 20 rows per page. Each reply with
 * status 1 is parsed into ContactEntity objects and appended to the list the adapter shows. Each
 * row's type flag is then recomputed by comparing its city name with the previous row's. A footer
 * pull loads the next page, and the select button clears the list and queries again from page 1.
 * Tapping a row toggles its selected state through type codes 0–3, and pos remembers the last
 * tapped row.
 */
package com.zalbenor.truck.community;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.ContactsListAdapter;
import com.zalbenor.truck.community.biz.CommunityHttpRequset;
import com.zalbenor.truck.model.ContactEntity;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类的说明
 * 功能：志愿车通讯录列表
 */
public class VolunContactsActivity extends AbActivity implements AbPullToRefreshView.OnFooterLoadListener{ 
	private TextView titleText;
	private ListView mListView;
	private Button selectBtn;
	private ContactsListAdapter adapter;
	/**
	 * True after a full page of 20 rows and false after a shorter page; onFooterLoad checks it
	 * before requesting more.
	 */
	protected boolean hasNextPager = true; 
	private ArrayList<ContactEntity> contactLists;//接口返回的当页list
	private ArrayList<ContactEntity> contactAllLists;//适配器上的list
	/**
	 * The page number sent with the next request; it rises after each successful reply and goes
	 * back to 1 when the select button is pressed.
	 */
	private int currentPage=1; 
	private Gson gson;
	private String titleStr;
	private LocationSelectedView service1;
	private AbPullToRefreshView refreshView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_voluncontacts); 
		titleStr = getIntent().getStringExtra("title");
		gson=new Gson();
		contactAllLists = new ArrayList<ContactEntity>();
		initView(); 
		sendViewHttp();
		setAdapter(); 
		setListener();
		
	}

	/** 发送数据请求函数
	 */
	private void sendViewHttp() {
		CommunityHttpRequset request = new CommunityHttpRequset(VolunContactsActivity.this){

			@Override
			public void dataBack(int status, String json) {
				if (status==1) {
					Type listType = new TypeToken<ArrayList<ContactEntity>>(){}.getType();
					contactLists = gson.fromJson(json, listType);
					
					// For example, 20 rows keep paging on, while 7 rows (or 0, which also shows a
					// toast) mark the last page.
					if (contactLists.size() < 20) {
						if (contactLists.size()==0) {
							AbToastUtil.showToast(VolunContactsActivity.this, "亲，没有数据哦");
						}
					    hasNextPager=false;
					}else {
						hasNextPager=true;
					}
					currentPage++;
					loadmore(contactLists);
				}else {
					// On a failed status the json text is shown as the message, and the footer is
					// stopped so it does not keep spinning.
					showToast(json);
					refreshView.onFooterLoadFinish();
				}
				
			}
		};
		HashMap<String, String> map = new HashMap<String, String>();
		// The area currently chosen in service1 is sent on every request, so changing it only
		// takes effect on the next request.
		map.put("cityCode", service1.getlocation());
		map.put("page", currentPage+"");
		map.put("rows", "20");
		request.resqestCommunityList(map, "api/client/car_friend/contact");
		
	}

	/** 上拉加载更多
	 * @param contactLists 
	 */
	protected void loadmore(ArrayList<ContactEntity> contactLists) {
		contactAllLists.addAll(contactLists);
		// Row 0 keeps its parsed type; each later row gets 1 if the second dot-separated part of
		// its city name matches the row above, else 0. For "X.Y.Z" after "X.Y.W" both give "Y", so
		// the row gets 1. Re-running this over the whole list also drops the selected codes 2 and
		// 3 from rows after the first.
		for (int i = 0; i < contactAllLists.size(); i++) {
			if (i>=1) {
				String[] PRE=contactAllLists.get(i).getCityName().split("\\.");
				String[] LAST=contactAllLists.get(i-1).getCityName().split("\\.");
				if (PRE[1].equals(LAST[1])) {
					contactAllLists.get(i).setType(1);
				}else if(!PRE[1].equals(LAST[1])){
					contactAllLists.get(i).setType(0);
				}
		}
		}
		adapter.notifyDataSetChanged();
		refreshView.onFooterLoadFinish();
		
	}

	/** 设置adapter 
	 */
	private void setAdapter() {
		// The adapter holds this same list object, so loadmore's appends and the select button's
		// clear show up through notifyDataSetChanged.
		contactAllLists = new ArrayList<ContactEntity>();
		adapter = new ContactsListAdapter(this,contactAllLists);
		mListView.setAdapter(adapter);
	}

	private void setListener() {  
		mListView.setOnItemClickListener ( new AdapterView.OnItemClickListener() { 

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {  
				setType(position);
				adapter.notifyDataSetChanged(); 
			}
		});
		
		selectBtn.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) { 
				currentPage=1;
				// pos is reset to 0 so that setType does not index into a row that has just been
				// cleared.
				pos= 0;
				contactAllLists.clear();
				adapter.notifyDataSetChanged();
				sendViewHttp();
			}
		});
	}

	


	public void commandClick(View view) {
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void initView() {
		titleText =  (TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
		service1= (LocationSelectedView) findViewById(R.id.service1);
		service1.setHeardSmall("选择服务区域");
		mListView= (ListView) findViewById(R.id.mListView);	
		// A transparent selector means the highlight comes only from the type codes that setType
		// sets.
		mListView.setSelector(new ColorDrawable(0));
		selectBtn= (Button) findViewById(R.id.activity_comrelease_btn_submit);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		// Only footer loading is enabled, so new data arrives by paging down or by the select
		// button.
		refreshView.setPullRefreshEnable(false);
	}
	

	int pos;
	/**
	 * 选择条目前后变化
	 * @param position 
	 */
	public void setType(int position) {
		// The previously tapped row, if different, drops its selected form: 2 becomes 0 and 3
		// becomes 1.
		if (position!=pos) {  
			if (contactAllLists.get(pos).getType()==2) {
				contactAllLists.get(pos).setType(0);
			}else if(contactAllLists.get(pos).getType()==3){
				contactAllLists.get(pos).setType(1);
			}
		}
		pos=position;
		// The tapped row toggles: 0 and 2 swap, and 1 and 3 swap. Tapping the same row twice
		// brings it back to its first code.
		if (contactAllLists.get(position).getType()==1 ) {
			contactAllLists.get(position).setType(3);
		}else if (contactAllLists.get(position).getType()==0 ) {
			contactAllLists.get(position).setType(2);
		}else if (contactAllLists.get(position).getType()==2 ) {
			contactAllLists.get(position).setType(0);
		}else if(contactAllLists.get(position).getType()==3){
			contactAllLists.get(position).setType(1);
		}
		
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// When no further page exists, only a message is shown and the footer is finished, without
		// a request.
		if (!hasNextPager) { 
			showToast("已加载完毕");
			adapter.notifyDataSetChanged();
			refreshView.onFooterLoadFinish();
		}else{
			sendViewHttp();
		}
		
	}

}
