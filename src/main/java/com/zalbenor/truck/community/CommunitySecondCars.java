/*
 * Shows a paged list of second-hand car entries filtered by region and vehicle type, with comment
 * and view counters in the header and a button to publish a new entry. onCreate binds the views,
 * wires the listeners, requests the counters and asks CommunitySecondsBiz for page 1. The filter
 * button, the footer load and a successful return from the publish screen all issue the same query
 * using the shared page, rows, goodsCarType and secondCarsALists fields. updateSecondsLists swaps
 * in a received list, switches between the list and the empty-data layout, and rebuilds the
 * adapter, while fail rolls the page counter back. Publishing needs a login and a bound phone, and
 * goToLogin and goToPhone record which step is pending so a later LoginJump event can carry on to
 * the publish screen.
 */
package com.zalbenor.truck.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.SecondCarsAdapter;
import com.zalbenor.truck.community.biz.CommunitySecondsBiz;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.customview.MyListview;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.model.LookEntity;
import com.zalbenor.truck.model.SecondCarsEntity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.location.CarTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 二手车列表
 * 
 *
 */

public class CommunitySecondCars extends AbActivity implements
		AbPullToRefreshView.OnFooterLoadListener {

	SecondCarsAdapter adapter;
	private ArrayList<SecondCarsEntity> secondCarsLists;// 二手车列表数据集合
	/**
	 * Passed to every query; it is replaced with a new empty list whenever the query restarts at
	 * page 1 (filter button, return from publishing), while the footer load keeps reusing the
	 * current one.
	 */
	private ArrayList<SecondCarsEntity> secondCarsALists = new ArrayList<SecondCarsEntity>();
	private LookEntity lookEntity;
	private GoodsTypeEntity CartypeEn;// 车型
	private Context context;
	private TextView titleText;
	private TextView title1Text;
	private TextView goodsCarType_tv;
	private String titleStr;
	private Gson gson;
	private Button select_Btn;
	/**
	 * One-based page index, raised before each footer request and lowered again by fail.
	 */
	int page = 1;
	int rows = 10;
	private MyListview mListView;
	private TextView commentStr_tv;
	private TextView lookStr_tv;
	private RelativeLayout releaseBtn;
	private LocationSelectedView select_origin;
	private CarTypeDialog carsTypeDialog;// 车型的dialog
	private RelativeLayout nulldata_ll;
	private AbPullToRefreshView refreshView;// 分页加载
	/**
	 * Stays "" until a type is picked and the filter button is pressed, and is reset to "" after
	 * publishing.
	 */
	private String goodsCarType="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_secondcars);
		// Paired with the unregister in onDestroy, so the two onEventMainThread handlers receive
		// events only while this activity exists.
		EventBus.getDefault().register(this);
		titleStr = getIntent().getStringExtra("title");
		context = this;
		gson = new Gson();
		initView();
		setListener();
		sendLookCom();
		CommunitySecondsBiz biz = new CommunitySecondsBiz(context);
		// First page, using the region currently shown and goodsCarType still "", so no type
		// filter applies.
		biz.getquerySeconds(select_origin.getlocation(),goodsCarType,page,rows,secondCarsALists);
	}
	
	/**
	 * 登录成功接受
	 * 
	 * @param data
	 */
	public void onEventMainThread(UserCenterByApp data) {
		// The adapter is null until the first list has been set, so a login event arriving before
		// then is ignored.
		if (data.isLongin() && adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * goToLogin is set when publish is tapped without a login, and goToPhone when the user is
	 * logged in but has no phone number.
	 */
	protected boolean goToLogin;
	private boolean goToPhone;

	/**
	 * 登录成功操作
	 * 
	 * @param mLoginJump
	 */
	public void onEventMainThread(LoginJump mLoginJump) {
		// After the login, a missing phone shows the bind-phone dialog and moves the pending step
		// to goToPhone, returning early so the next LoginJump event is handled by the block below;
		// otherwise the publish screen opens at once.
		if (goToLogin) {
			if (TextUtils.isEmpty(UserCenterByApp.getInstance()
					.getMobilePhone())) {
				ResQuestUtile.badinPhoneDialog(this);
				goToPhone = true;
				goToLogin = false;
				return;
			} else {
				startNext();
				goToLogin = false;
			}
		}

		// The flag is cleared whether or not a phone is now present, so a cancelled binding does
		// not open the publish screen on some later event.
		if (goToPhone) {
			if (!TextUtils.isEmpty(UserCenterByApp.getInstance()
					.getMobilePhone())) {
				startNext();
			}
			goToPhone = false;
		}
	}
	
	private void startNext(){
		Intent intent = new Intent(CommunitySecondCars.this,
				SecondsReleaseActivity.class);
		intent.putExtra("title", titleStr);
		// Request code 102 is what onActivityResult matches to reload the list after publishing.
		startActivityForResult(intent, 102);
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	};



	private void sendLookCom() {
		JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(
				this) {
			@Override
			public void dataBack(int action, String objext) {
				if (action == 1) {
					// Action 1 is treated as success and objext is parsed as JSON; any other
					// action shows objext as a toast message.
					lookEntity = CommunitySecondCars.this.gson.fromJson(objext, LookEntity.class);
					/**
					 * 赋值父布局里面的评论数和浏览数
					 */
					commentStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getBiz_cnt()));
					lookStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getTopicVistorCnt()));
				} else {
					CommunitySecondCars.this.showToast(objext);
				}
			}
		};
	
		Map<String, String> map = new HashMap<String, String>();
		// No form fields are sent, and the counter key travels in the query string.
		mHottestHttpRequset.resqestCommunityList(map,
				"api/client/support/update_view_cnt?key=used_car_list");
	}

	private void setListener() {
		goodsCarType_tv.setOnClickListener(carsTypeClickListener);
		releaseBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!UserCenterByApp.getInstance().isLongin()){
					goToLogin = true;
					ResQuestUtile.loginDialog(CommunitySecondCars.this);
				}else if(TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
					goToPhone = true;
					ResQuestUtile.badinPhoneDialog(CommunitySecondCars.this);
				}else{
					startNext();
				}
			}
		});
		select_Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh list keeps results from the new filter apart from pages loaded under the
				// old one.
				secondCarsALists = new ArrayList<SecondCarsEntity>();
				if (CartypeEn != null) {
					// If no type was picked, goodsCarType keeps its previous value, which is "" at
					// first.
					goodsCarType = CartypeEn.getGoodstypecode();
				} 
				CommunitySecondsBiz biz = new CommunitySecondsBiz(context);
				page = 1;
				rows = 10;
				biz.getquerySeconds(select_origin.getlocation(),goodsCarType,page,rows,secondCarsALists);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows whose isTrade value is "1" ignore taps, and the others need a login before
				// opening the detail screen; position indexes the list last passed to
				// updateSecondsLists.
				if(!secondCarsLists.get(position).getIsTrade().equals("1")){
				if(UserCenterByApp.getInstance().isLongin()){
					Intent intent = new Intent(CommunitySecondCars.this, GoodsDetailyActivity.class);
					intent.putExtra("title", titleStr);
					intent.putExtra("secondsId", secondCarsLists.get(position).getSeconds_id());
					startActivity(intent);
				}else{
					ResQuestUtile.loginDialog(CommunitySecondCars.this);	
				}
			}
				
			}
		});
		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> viewgroup, View arg1,
					int arg2, long arg3) {
				// Lets the list take focus before its child views when a row is selected.
				viewgroup.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	public void commandClick(View view) {
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setAdapter() {
		// A new adapter is built on every update instead of refreshing the existing one.
		adapter = new SecondCarsAdapter(this, secondCarsLists);
		mListView.setAdapter(adapter);
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
        title1Text = (TextView)findViewById(R.id.activity_cominfo_tv_main1name); 
        title1Text.setText(titleStr);
		commentStr_tv = (TextView)findViewById(R.id.commentStr_tv);
		lookStr_tv = (TextView)findViewById(R.id.lookStr_tv);
		select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
		select_origin.setHeard("所在地区");
		goodsCarType_tv = (TextView) findViewById(R.id.goodsCarType_tv);//车型
		nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
	    mListView = (MyListview) findViewById(R.id.mListView);
	    mListView.setFocusable(false);
        select_Btn = (Button) findViewById(R.id.activity_comsourch_btn);
        releaseBtn = (RelativeLayout) findViewById(R.id.activity_cominfo_btn_mainname);
        refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);// 下拉View
		refreshView.setOnFooterLoadListener(this);
		refreshView.setPullRefreshEnable(false);
	}

	public void updateSecondsLists(ArrayList<SecondCarsEntity> secondCarsLists) {
			this.secondCarsLists = secondCarsLists;
			
			// An empty result shows the empty-data layout and turns footer loading off, and any
			// other size shows the list with loading on.
			if(secondCarsLists.size()==0){
				setVisible();
			}else{
			setVisible1();
			}
			setAdapter();
			refreshView.onFooterLoadFinish();
	
	}

	public void fail() {
		// The footer request had already advanced the page; step back so it is retried.
		if (page > 1) {
			page--;
		}
		// The footer is finished only while a footer load is running, so a failed first-page query
		// leaves the footer alone.
		if (refreshView.ismPullLoading())
			refreshView.onFooterLoadFinish();

	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		CommunitySecondsBiz biz = new CommunitySecondsBiz(context);
		
		// The page is raised before the call, so from page 1 this requests page 2 with 10 rows for
		// the same region and type.
		biz.getquerySeconds(select_origin.getlocation(),goodsCarType,++page,rows,secondCarsALists);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			refreshView.onFooterLoadFinish();
			// Compares the size of the shared list with 10, the only rows value used, to decide
			// whether to show the "all loaded" toast.
			if (secondCarsALists.size() < 10) {
				AbToastUtil.showToast(this, "已加载完毕");
			}
		}
	}
	
    View.OnClickListener carsTypeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.goodsCarType_tv:
				carsTypeDialog = new CarTypeDialog(
						CommunitySecondCars.this, mOnItemClickListener);
				carsTypeDialog.show();
				break;
			}
		}
	};
	
	/**
	 * Only stores and displays the chosen type; the list is filtered only when the filter button
	 * is pressed.
	 */
	android.widget.AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			CartypeEn = carsTypeDialog.getItem(position);
			goodsCarType_tv.setText(CartypeEn.getGoodtypename());

			carsTypeDialog.dissmiss();
		}
	};

	/**
	 * 刷新发布页面的数据
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful publish resets the region, the type (label back to 全部) and the paging, then
		// reloads page 1 into a new list.
		if (resultCode == RESULT_OK && secondCarsALists != null) {
			switch (requestCode) {
			case 102:
				setVisible1();
				secondCarsALists = new ArrayList<SecondCarsEntity>();
				CommunitySecondsBiz biz = new CommunitySecondsBiz(context);
				select_origin.initLocation();
				goodsCarType = ""; 
				CartypeEn=null;
				goodsCarType_tv.setText("全部");
				page = 1;
				rows = 10;
				biz.getquerySeconds(select_origin.getlocation(),goodsCarType,page,rows,secondCarsALists);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Empty state: hides the list and disables load-more; setVisible1 reverses both.
	 */
	public void setVisible(){
		nulldata_ll.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		refreshView.setLoadMoreEnable(false);
	}
	
	public void setVisible1(){
		nulldata_ll.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		refreshView.setLoadMoreEnable(true);
	}

}
