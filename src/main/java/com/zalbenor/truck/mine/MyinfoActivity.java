/*
 * Shows the "my info" menu: a list of the user's own content categories, each with a count fetched
 * from the server. Every onResume requests the counts again, passing the session token from
 * UserCenterByApp. A successful reply is turned into a string map and bound to the list through
 * updaUi, and the LoadingLayout shows either the list or a retry state. Tapping a row opens the
 * activity for that category, and the row's label is passed along as its title.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.HottestHttpRequset;
import com.zalbenor.truck.mine.adapter.MineInfoAdapter;
import com.zalbenor.truck.minebiz.MyCarsActivity;
import com.zalbenor.truck.minebiz.MyEmployActivity;
import com.zalbenor.truck.minebiz.MyGoodsActivity;
import com.zalbenor.truck.minebiz.MyInfoCount;
import com.zalbenor.truck.minebiz.MyJobsActivity;
import com.zalbenor.truck.minebiz.MyLogisticsActivity;
import com.zalbenor.truck.minebiz.MySecondsActivity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MyinfoActivity extends AbActivity {
	private ListView lv_listview;
	private TextView titleText;
	private String titleStr;
	/**
	 * Labels and their count keys both come from string-array resources; they are filled only when
	 * updaUi runs.
	 */
	private String []array,arraycnt;
	private Gson gson;
	private LoadingLayout loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo);
		gson = new Gson();
		init();
		setListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Requesting the data here rather than in onCreate refreshes the counts each time the user
		// returns from a category screen.
		requestData();
		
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

	private void setListener() {
		// On the retry tap the loading view is shown again first, and then the request is
		// reissued.
		loading.setOnrequestListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loading.loading();
				requestData();
			}
		});
		lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Rows are matched by index, so the order of the me_myinfo array must follow this
				// chain. Positions 1 to 6 pass array[position] as the title. Any index above 6
				// opens the goods-supply screen, which gets no title. The list has no adapter
				// until updaUi has filled array, so no row can be tapped while array is null.
				if(position==0){
					//个人详情
					if(UserCenterByApp.getInstance().isLongin()){
						ResQuestUtile.startPersonInfo(MyinfoActivity.this, UserCenterByApp.getInstance().getMemberId());
					}
					
				}else if(position==1){//	我的货源
					Intent intent = new Intent(MyinfoActivity.this,MyGoodsActivity.class);
					intent.putExtra("title", array[position]);
					MyinfoActivity.this.startActivity(intent);
					
				}else if(position==2){//我的车源
					Intent intent = new Intent(MyinfoActivity.this,MyCarsActivity.class);
					intent.putExtra("title", array[position]);
					MyinfoActivity.this.startActivity(intent);
				}else if(position==3){//	我的物流公司
					Intent intent = new Intent(MyinfoActivity.this,MyLogisticsActivity.class);
					intent.putExtra("title", array[position]);
					MyinfoActivity.this.startActivity(intent);
					
				}else if(position==4){//我的二手市场
					Intent intent = new Intent(MyinfoActivity.this,MySecondsActivity.class);
					intent.putExtra("title", array[position]);
					MyinfoActivity.this.startActivity(intent);
					
				}else if(position==5){//我的招聘
					Intent intent = new Intent(MyinfoActivity.this,MyEmployActivity.class);
					intent.putExtra("title", array[position]);
					MyinfoActivity.this.startActivity(intent);
					
				}else if(position==6){//我的求职
					Intent intent = new Intent(MyinfoActivity.this,MyJobsActivity.class);
					intent.putExtra("title", array[position]);
					MyinfoActivity.this.startActivity(intent);
				}else{
					//我的好货
					Intent intent=new Intent(MyinfoActivity.this,MySupplyGoodactivity.class);
					MyinfoActivity.this.startActivity(intent);
				}
			}
		});

	}

	private void init() {
		lv_listview = (ListView) findViewById(R.id.activity_myinfo_lv_listview);
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText("我的信息");
		loading=(LoadingLayout)findViewById(R.id.loading);

	}
	@SuppressWarnings({ "rawtypes" })
	private void requestData() {
		// The anonymous request subclass reports back through dataBack. A code of 1 means the
		// message holds the counts as a JSON object; any other code switches the loading view to
		// its failure state.
		HottestHttpRequset mHottestHttpRequset = new HottestHttpRequset(this) {
			@Override
			public void dataBack(int success, String message) {
				if(success==1){
					// A TypeToken is needed because the generic type HashMap<String, String> would
					// be lost at runtime, and Gson could not build the typed map without it.
					Type fooType = new TypeToken<HashMap<String, String>>() {
					}.getType();
					HashMap<String, String> mMyInfocunt = gson.fromJson(message, fooType);
					updaUi(mMyInfocunt);
					loading.finsh();
				}else{
					loading.fail();
				}
			}
		};
		// The token is added to the query string, so a session with no token sends the literal
		// text "null".
		mHottestHttpRequset.resqestCommunity(null,
				"api/client/member/my_info_cnt?token="
						+ UserCenterByApp.getInstance().getToken());
	}

	/**
	 * A new adapter is built on every successful refresh, so the list always shows the latest
	 * counts map.
	 */
	private void updaUi(HashMap<String, String> mMyInfocunt) {
		array=getResources().getStringArray(R.array.me_myinfo);
		arraycnt=getResources().getStringArray(R.array.me_myinfo_data);
		MyInfoCount mMyInfo = new MyInfoCount();
		mMyInfo.setCuntArray(arraycnt);
		mMyInfo.setNamenArray(array);
		MineInfoAdapter myinfoAdapter = new MineInfoAdapter(this, mMyInfo,mMyInfocunt);
		lv_listview.setAdapter(myinfoAdapter);
	}
}
