/*
 * Shows a paged list of community truck listings that can be filtered by origin, destination,
 * truck type and length, and lets a user open a listing or post a new one. Filter values are
 * copied from the views into the shared CommunityCarHttp object, which then requests a page of 10.
 * Its callback either replaces or extends carsLists, the list that backs the adapter. Posting is
 * gated by login and by a bound phone number. That two-step check is carried across EventBus
 * events by the goToLogin and goToPhone flags.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbLoadDialogFragment;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.CarsInfoAdapter;
import com.zalbenor.truck.community.biz.CommunityCarHttp;
import com.zalbenor.truck.community.biz.CommunityCarItem;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.community.biz.PagerManger;
import com.zalbenor.truck.customview.MyListview;
import com.zalbenor.truck.model.CarsInfoYEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.model.LookEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.networkbee.CityItem;
import com.zalbenor.truck.tools.DialogListUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.location.CarTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityCars extends AbActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{	
	/**
	 * Truck type code sent with each query; stays empty until a type is picked and a search is
	 * run.
	 */
	private String carType = "";
	private TextView sub_bu;
	private TextView titleText;
	private TextView title1Text;
	private CarTypeDialog carsTypeDialog;
	private Gson gson;
	private LookEntity lookEntity;
	private TextView commentStr_tv;
	private TextView lookStr_tv;
	private LocationSelectedView select_origin;
	private LocationSelectedView select_destination;
	private TextView car_type;
	private TextView car_length;
	/**
	 * Truck type picked in the dialog; stays null until a pick, and onActivityResult sets it back
	 * to null.
	 */
	private GoodsTypeEntity CartypeEn;
	private String titleStr;
	private MyListview mListView;
	
	private AbLoadDialogFragment diadl;
	
	private AbPullToRefreshView refreshView;
	
	//发布
	private RelativeLayout releaseBtn;
	
	/**
	 * The same list object is held by the adapter, so it is only changed in place and then
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<CarsInfoYEntity> carsLists;
	
	private RelativeLayout nulldata_ll;
	
	private CarsInfoAdapter adapter;
	
	private CarsInfoYEntity carsinfoEntity;
	/**
	 * Shared by the type, length and search views; the view id chooses the action.
	 */
	View.OnClickListener filterClickListener = new  View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.car_type:
				carsTypeDialog = new CarTypeDialog(CommunityCars.this,mOnItemClickListener);
				carsTypeDialog.show();
				break;
			case R.id.car_length:
			// The length picker gets the car_legth string array with "全部" as the default label.
			final	List<String> lists = Arrays.asList(getResources().getStringArray(R.array.car_legth));
				DialogListUtil.getDialogList(CommunityCars.this, lists, car_length, "全部");
				break;
			case R.id.activity_comsourch_btn:
			AbLogUtil.prepareLog(CommunityCars.class);
			mCommunityCarHttp.setOrigin(select_origin.getlocation());
			mCommunityCarHttp.setDestination(select_destination.getlocation());
			// With no type picked, carType keeps its last value instead of being cleared.
			if (CartypeEn != null) {
				carType = CartypeEn.getGoodstypecode();
			}
			mCommunityCarHttp.setCar_type_code(carType);
			setMaxMin();
			// A search always restarts at page 1 with 10 rows per page.
			mCommunityCarHttp.httpCarList(1, 10);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Set when the post button is tapped while logged out, so the next LoginJump event continues
	 * to the post screen.
	 */
	protected boolean goToLogin;
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> view, View arg1, int pos, long id) {
		
			// Reads from the dialog made in filterClickListener, so that dialog must exist before
			// this listener fires.
			CartypeEn = carsTypeDialog.getItem(pos);
			car_type.setText(CartypeEn.getGoodtypename());
			carsTypeDialog.dissmiss();
		}
	};
	CommunityCarHttp mCommunityCarHttp = new CommunityCarHttp(new CommunityCarHttp.Carlistenert() {
		
		@Override
		public void succsee(int action, PagerManger mangerPage,
				ArrayList<CommunityCarItem> list) {
			// Action 1 rebuilds the list and sets the empty view; any other action appends a page.
			if (action == 1) {
				// The empty layout is shown only for a non-null, zero-length list; any other
				// result shows the list.
				if (list != null && list.size() == 0) {
					setVisible();
				}else{
					setVisible1();
				}
				updata(mangerPage, list);
			}else{
				loadmore(mangerPage, list);
			}
			
		}
		
		@Override
		public void fail() {
			// Only the footer is closed on failure, and only if a load-more is running.
			if (refreshView.ismPullLoading()) {
				refreshView.onFooterLoadFinish();
			}
			 AbToastUtil.showToast(CommunityCars.this, "查询失败");
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_cars);
		EventBus.getDefault().register(this);
		// The title is read before initView, which writes it into two title views.
		titleStr = getIntent().getStringExtra("title");
		gson = new Gson();
		// Views must be bound before setAdapter and setListener use mListView, releaseBtn and the
		// filter views.
		initView();
		setAdapter();
		setListener();
		sendLookCom();
		mCommunityCarHttp.setOrigin(select_origin.getlocation());
		mCommunityCarHttp.setDestination(select_destination.getlocation());
		mCommunityCarHttp.setCar_type_code(carType);
		setMaxMin();
		mCommunityCarHttp.httpCarList(1, 10);
	}
	/**
	 * On a login event the rows are redrawn, since the adapter may show them differently once
	 * logged in.
	 */
	public void onEventMainThread(UserCenterByApp data) {/**登录*/
		if (data.isLongin()) {
			adapter.notifyDataSetChanged();
		}
	}
	private boolean goToPhone;
	/**
	 * Finishes a post attempt that stopped at the login dialog. After login with no phone bound,
	 * it opens the phone dialog and switches to goToPhone, then returns. With a phone already
	 * bound, it opens the post screen.
	 */
	public void onEventMainThread(LoginJump mLoginJump) {
		if (goToLogin) {
			if (TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
				ResQuestUtile.badinPhoneDialog(this);
				goToPhone = true;
				goToLogin = false;
				return;
			}
			startNext();
			goToLogin = false;
		}
		// The phone step opens the post screen only if a phone is now bound; the flag is cleared
		// either way, so the user must tap post again.
		if (goToPhone) {
			if (!TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
				startNext();
			}
			goToPhone = false;
		}
	}
	private void startNext() {
		Intent intent = new Intent(this, CarsReleaseActivity.class);
		intent.putExtra("title", titleStr);
		// Request code 102 is the one onActivityResult checks before reloading.
		startActivityForResult(intent, 102);
	}
	/**
	 * Fetches the view and listing counters with an empty parameter map. On success 1 the JSON
	 * becomes a LookEntity whose counts are shown through showMaxNumber; otherwise the returned
	 * text is shown as a toast.
	 */
	private void sendLookCom() {
		JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(this) {
			
			@Override
			public void dataBack(int success, String results) {
				if (success == 1) {
					lookEntity = gson.fromJson(results,LookEntity.class);
					commentStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getBiz_cnt()));
				    lookStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getTopicVistorCnt()));
				}else{
					showToast(results);
				}
			}
		};
		Map<String, String> params = new HashMap<String, String>();
		mHottestHttpRequset.resqestCommunityList(params, "api/client/support/update_view_cnt?key=car_list");
	}
	private void setListener() {
		// 发布
		releaseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users get the login dialog, and goToLogin lets the LoginJump handler
				// resume the flow.
				if (!UserCenterByApp.getInstance().isLongin()) {
					goToLogin = true;;
					ResQuestUtile.loginDialog(CommunityCars.this);
					return;
				}
				if (TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
					goToPhone = true;
					ResQuestUtile.badinPhoneDialog(CommunityCars.this);
					return;
				}
				Intent intent = new Intent(CommunityCars.this, CarsReleaseActivity.class);
				intent.putExtra("title", titleStr);
				startActivityForResult(intent, 102);
			}
		});
		car_type.setOnClickListener(filterClickListener);
		car_length.setOnClickListener(filterClickListener);
		sub_bu.setOnClickListener(filterClickListener);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				if (!UserCenterByApp.getInstance().isLongin()) {
					ResQuestUtile.loginDialog(CommunityCars.this);
				}else{
					// The position indexes carsLists directly. Only rows with isTrade 0 open the
					// detail screen; taps on other rows do nothing.
					if (carsLists.get(position).getIsTrade() == 0) {
					Intent intent = new Intent(CommunityCars.this,CommunityCarDatailyActivity.class);
					intent.putExtra("title", titleStr);
					intent.putExtra("id", carsLists.get(position).getItemid());
					startActivity(intent);
					}
				}
			}

		});
	}
	/**
	 * Appends one page to carsLists, converting each CommunityCarItem the same way as updata, then
	 * closes the footer loader. The mangerPage argument is not read.
	 */
	public void loadmore(PagerManger mangerPage,ArrayList<CommunityCarItem> list) {
		for (CommunityCarItem mCommunityCarItem : list) {
			CarsInfoYEntity mCarsInfoYEntity = new CarsInfoYEntity();
			mCarsInfoYEntity.setCars_start(mCommunityCarItem.getCARS_ORIGIN_NAME());
			mCarsInfoYEntity.setCars_end(mCommunityCarItem.getCARS_DESTINATION_NAME());
			mCarsInfoYEntity.setCars_length(mCommunityCarItem
					.getCARS_LENGTH()+"");
			mCarsInfoYEntity.setCars_type(mCommunityCarItem.getCAR_TYPE_NAME());
			mCarsInfoYEntity.setCars_phone(mCommunityCarItem.getCARS_PHONE());
			mCarsInfoYEntity.setItemid(mCommunityCarItem.getCARS_ID()+"");
			mCarsInfoYEntity.setIsTrade(mCommunityCarItem.getCARS_DEAL_DONE());
			// Rows with isTrade 0 show the publish time; any other value shows the closing time.
			if (mCarsInfoYEntity.getIsTrade()==0) {
				mCarsInfoYEntity.setCars_update(mCommunityCarItem.getCARS_PUBLISH_TIME());
			}else{
				mCarsInfoYEntity.setCars_update(mCommunityCarItem.getCARS_CLOSING_TIME());
			}
			carsLists.add(mCarsInfoYEntity);
		}
		adapter.notifyDataSetChanged();
		refreshView.onFooterLoadFinish();
	}
	/**
	 * Clears carsLists and rebuilds it from the first page, then closes the header refresh.
	 */
	public void updata(PagerManger mangerPage,ArrayList<CommunityCarItem> list) {
		carsLists.clear();
		for (CommunityCarItem mCommunityCarItem : list) {
			CarsInfoYEntity mCarsInfoYEntity = new CarsInfoYEntity();
			mCarsInfoYEntity.setCars_start(mCommunityCarItem.getCARS_ORIGIN_NAME());
			mCarsInfoYEntity.setCars_end(mCommunityCarItem.getCARS_DESTINATION_NAME());
			mCarsInfoYEntity.setCars_length(mCommunityCarItem
					.getCARS_LENGTH()+"");
			mCarsInfoYEntity.setCars_type(mCommunityCarItem.getCAR_TYPE_NAME());
			mCarsInfoYEntity.setCars_phone(mCommunityCarItem.getCARS_PHONE());
			mCarsInfoYEntity.setItemid(mCommunityCarItem.getCARS_ID()+"");
			mCarsInfoYEntity.setIsTrade(mCommunityCarItem.getCARS_DEAL_DONE());
			if (mCarsInfoYEntity.getIsTrade()==0) {
				mCarsInfoYEntity.setCars_update(mCommunityCarItem.getCARS_PUBLISH_TIME());
			}else{
				mCarsInfoYEntity.setCars_update(mCommunityCarItem.getCARS_CLOSING_TIME());
			}
			carsLists.add(mCarsInfoYEntity);
		}
		adapter.notifyDataSetChanged();
		refreshView.onHeaderRefreshFinish();
	}
	public void commandClick(View view){
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * The adapter wraps carsLists itself, so later clear and add calls show up after
	 * notifyDataSetChanged.
	 */
	private void setAdapter() {
		carsLists = new ArrayList<CarsInfoYEntity>();
		adapter = new CarsInfoAdapter(CommunityCars.this, carsLists);
	 	mListView.setAdapter(adapter);
		AbLogUtil.prepareLog(CommunityCars.class);
	}
	@Override
	protected void onResume() {
		super.onResume();
	 
	}
	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		commentStr_tv = (TextView) findViewById(R.id.commentStr_tv);
		lookStr_tv = (TextView) findViewById(R.id.lookStr_tv);
		select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
		select_destination = (LocationSelectedView) findViewById(R.id.select_destination);
		select_origin.setHeard("始  发  地");
		select_destination.setHeard("目  的  地");
		car_type = (TextView) findViewById(R.id.car_type);
		car_length = (TextView) findViewById(R.id.car_length);
		// Tag -1 marks no length range. setMaxMin casts this tag to Integer when the activity is
		// created, so it must be set first.
		car_length.setTag(-1);
		titleText.setText(titleStr);
		title1Text = (TextView) findViewById(R.id.activity_cominfo_tv_main1name);
		title1Text.setText(titleStr);
		nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
		mListView = (MyListview) findViewById(R.id.mListView);
		mListView.setFocusable(false);
		releaseBtn = (RelativeLayout) findViewById(R.id.activity_cominfo_btn_mainname);
		sub_bu = (TextView) findViewById(R.id.activity_comsourch_btn);
	    refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// Pull-down refresh is turned off; the header listener is still registered.
		refreshView.setPullRefreshEnable(false);
	}
	
	/**
	 * A city named "全部" clears the origin filter; any other city copies the origin from the origin
	 * view.
	 */
	public void setStarLocationCode(CityItem mcityItem) {
		if (!mcityItem.getCityName().equals("全部")) {
			mCommunityCarHttp.setOrigin(select_origin.getlocation());
		}else
		{
			mCommunityCarHttp.setOrigin("");
		}
		
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Asks for the page after the current one, so from page 2 it requests page 3 with 10 rows;
		// with no next page it closes the footer and shows a toast.
		if (mCommunityCarHttp.isHasNextPage()) {
			mCommunityCarHttp.httpCarList(mCommunityCarHttp.getCurrentPage() + 1, 10);
		}else{
			refreshView.onFooterLoadFinish();;
			AbToastUtil.showToast(CommunityCars.this, "已经加载完");
		}
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		AbLogUtil.prepareLog(CommunityCars.class);
		mCommunityCarHttp.setOrigin(select_origin.getlocation());
		mCommunityCarHttp.setDestination(select_destination.getlocation());
		// Unlike a search, a header refresh clears the type code, but CartypeEn and the type label
		// stay as they are.
		carType = "";
		mCommunityCarHttp.setCar_type_code(carType);
		setMaxMin();
		mCommunityCarHttp.httpCarList(1, 10);
	}
	/**
	 * Turns the car_length tag into length bounds sent as strings. Tag -1 sends -1 for both
	 * bounds. Tags 0 to 3 send max 5 / min -1, max 8 / min 5, max 10 / min 8 and max -1 / min 10.
	 * For example, tag 1 gives min "5" and max "8". Any other tag leaves the previous bounds
	 * unchanged.
	 */
	public void setMaxMin() {
		int item = (Integer) car_length.getTag();
		if (item == -1) {
			mCommunityCarHttp.setMax_length("-1");
			mCommunityCarHttp.setMin_length("-1");
		}else if(item == 0){
			mCommunityCarHttp.setMax_length("5");
			mCommunityCarHttp.setMin_length("-1");
		}else if(item == 1){
			mCommunityCarHttp.setMax_length("8");
			mCommunityCarHttp.setMin_length("5");
		}else if(item == 2){
			mCommunityCarHttp.setMax_length("10");
			mCommunityCarHttp.setMin_length("8");
		}else if(item == 3){
			mCommunityCarHttp.setMax_length("-1");
			mCommunityCarHttp.setMin_length("10");
		}
	}
	@Override
	public void finish() {
		super.finish();
		// Runs on every finish, including the back command, after super.finish.
		HttpNetWork.getInstance().canllAll();
	}
	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate; without it the bus would keep delivering
		// events to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// -1 is Activity.RESULT_OK. After a successful post from request 102, every filter goes
		// back to its default and page 1 is reloaded, so the new listing is in the results.
		if (resultCode == -1 && carsLists != null && requestCode == 102) {
			setVisible1();
			select_origin.initLocation();
			select_destination.initLocation();
			car_length.setText("全部");
			car_length.setTag(-1);
			mCommunityCarHttp.setOrigin(select_origin.getlocation());
			mCommunityCarHttp.setDestination(select_destination.getlocation());
			car_type.setText("全部");
			CartypeEn = null;
			carType = "";
			mCommunityCarHttp.setCar_type_code(carType);
			mCommunityCarHttp.setMax_length("-1");
			mCommunityCarHttp.setMin_length("-1");
			mCommunityCarHttp.httpCarList(1, 10);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Empty state: shows the no-data layout, hides the list and turns off load-more.
	 */
	public void setVisible() {
		nulldata_ll.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		 refreshView.setLoadMoreEnable(false);
	}
	/**
	 * Non-empty state: reverses setVisible and turns load-more back on.
	 */
	public void setVisible1() {
		nulldata_ll.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		 refreshView.setLoadMoreEnable(true);
	}
}
