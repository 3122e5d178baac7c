/*
 * Builds the community home screen: a pull-to-refresh list of topic boards under a header that
 * holds an auto-advancing banner, two shortcut tabs, two totals and a grid of hot users. On
 * creation it renders any cached response. The base fragment's load callback then requests fresh
 * data. Each successful response is parsed by getComData, which rebuilds both adapters, and the
 * response is cached again. Per-board counts and first-topic titles are looked up by each row's
 * sendId, and setTurnMap uses the same sendId, with the target activity and title, to route a row
 * tap.
 */
package com.zalbenor.truck.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.adapter.BannerAdapter;
import com.zalbenor.truck.community.CommunityCars;
import com.zalbenor.truck.community.CommunityDetaily;
import com.zalbenor.truck.community.CommunityEmploy;
import com.zalbenor.truck.community.CommunityFriend;
import com.zalbenor.truck.community.CommunityGoods;
import com.zalbenor.truck.community.CommunityJobs;
import com.zalbenor.truck.community.CommunitySecondCars;
import com.zalbenor.truck.community.HottestPeople;
import com.zalbenor.truck.community.adapter.CummunityAdapter;
import com.zalbenor.truck.community.adapter.HotPeopleThreeAdapter;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.model.CummunityEntity;
import com.zalbenor.truck.model.FirstDataEntity;
import com.zalbenor.truck.model.HotPeopleEntity;
import com.zalbenor.truck.model.ListDataEntity;
import com.zalbenor.truck.model.MsgEntity;
import com.zalbenor.truck.tools.ActivityTurn;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "UseSparseArrays" })
public class MyCommunityFrament extends AbFragment implements AbPullToRefreshView.OnHeaderRefreshListener{

	protected static final Class<?> CommunityDetaily = null;
	private ViewGroup view;
	private ListView list;// 用户主界面的List
	private LoadingLayout loading;
	protected AbPullToRefreshView mAbPullToRefreshView;

	private Gson gson;
	private String[] strlist;
	private String saveData;
	private ArrayList<HotPeopleEntity> hots;
	// One icon per board row, indexed like strlist and like the keys 0 to 16 of pos, so all three
	// must stay in the same order.
	private int[] drablelist = {R.drawable.img_zhtl,R.drawable.img_xxzl_2,
			R.drawable.niming,R.drawable.img_sos,R.drawable.img_tqlk,R.drawable.img_zkcyh,R.drawable.img_wlh,R.drawable.img_dlh,R.drawable.jinwu,R.drawable.img_sys,
			R.drawable.img_hy,R.drawable.img_cy,R.drawable.img_zp,R.drawable.img_qz,R.drawable.img_esc,R.drawable.img_lb_ylbg,R.drawable.img_jyts
	};

	private HotPeopleThreeAdapter adapter;
	private GridView hotGrid;
	private Map<String,Integer> cntMap;
	private Map<String, ListDataEntity> firstMap;
	private FirstDataEntity firstDataEntity;
	private LinearLayout comm_tab_1;
	private LinearLayout comm_tab_2;
	private TextView coment_text_num;
	private TextView look_text_num;
	private MainActivity activity;
	// Maps a board row index to the activity it opens, its title and its sendId. The sendId, as a
	// string, is also the key into cntMap and firstMap.
	private Map<Integer,ActivityTurn>pos; 
	private LayoutInflater inflater;
	private Tapplication application;
	private ViewPager viewPager;
	private int prePos;
	LinearLayout dotlayout;
	//轮播图
	private int[] banners = {R.drawable.truck1,R.drawable.truck2,R.drawable.truck3};
	private int[] banners_new = {R.drawable.truck0,R.drawable.truck1,R.drawable.truck2,R.drawable.truck3};
	// Either 3 or 4, set by timeIn while the banner adapter is built. setBannerIndicator and
	// onPageSelected read it afterwards.
	private int NUMBER_BANNERS;
	//json
	private String topic_cnt_type;
	private String first;
	@Override
	public View onCreateContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		activity = (MainActivity) getActivity();
		// Must be loaded before setTurnMap runs, because that method takes the row titles from
		// this array by index.
		strlist =  activity.getResources().getStringArray(R.array.com_model);
		application = (Tapplication) activity.getApplication();
		this.inflater = inflater;
		gson = new Gson();
		setTurnMap();
		saveData = SaveMianData.getCommunity(activity);
		view = (ViewGroup) inflater.inflate(R.layout.fragment_com, null);
		list = (ListView) view.findViewById(R.id.fragment_main_mListView);
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		loading = (LoadingLayout) view.findViewById(R.id.loading);
		// init adds a header to list and looks up the header's text views, so list must already be
		// found here. The header must also exist before getComData below writes into it.
		init(inflater);
		setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {
			
			@Override
			public void onLoad() {
				//刷新数据
				setHottestPeople();
				setListener();
				showContentView();
			}
		});
		// A cached response is drawn at once, so the screen has content before any network reply
		// arrives.
		if(!TextUtils.isEmpty(saveData)){
			getComData(saveData);
		}
		return view;
	}

	// 设置ListView的适配器
	public void setListAdapter(){
		ArrayList<CummunityEntity> listdata = new ArrayList<CummunityEntity>();
		// Builds one row per title. The row count follows the string array, so every index i also
		// needs an entry in pos and in drablelist.
		for(int i = 0;i < strlist.length;i++){
			CummunityEntity entity = new CummunityEntity();
			entity.setTitle(strlist[i]);
			// For example, row 10 has sendId 101, so its count is cntMap["101"], which getComData
			// fills from the goods count.
			entity.setNumber(ResQuestUtile.showMaxNumber(cntMap.get(pos.get(i).getSendId() + "")));
			// A board with no entry in the response's first map shows an empty subtitle instead of
			// a topic title.
			if(firstMap.get(pos.get(i).getSendId() + "") != null){
				entity.setDeputy(firstMap.get(pos.get(i).getSendId() + "").getTopicTitle());
			}else{
				entity.setDeputy("");
			}
			entity.setImgId(drablelist[i]);
			listdata.add(entity);
		}
		CummunityAdapter commList = new CummunityAdapter(activity, listdata);
		list.setAdapter(commList);
		list.setFocusable(false);
	}

	private void setTurnMap() {
		// Rows of the plain topic boards open CommunityDetaily. The other rows open their own
		// activities, with sendIds 101 to 105 for boards whose counts come from top-level response
		// fields.
		pos = new HashMap<Integer, ActivityTurn>();
		pos.put(2, new ActivityTurn(CommunityDetaily.class,strlist[2],16));
		pos.put(0, new ActivityTurn(CommunityDetaily.class,strlist[0],2));
		pos.put(1, new ActivityTurn(CommunityDetaily.class,strlist[1],3));
		pos.put(3, new ActivityTurn(CommunityDetaily.class,strlist[3],7));
		pos.put(4, new ActivityTurn(CommunityDetaily.class,strlist[4],1));
		pos.put(7, new ActivityTurn(CommunityDetaily.class,strlist[7],12));
		pos.put(8, new ActivityTurn(CommunityDetaily.class,strlist[8],15));
		
		pos.put(9, new ActivityTurn(CommunityDetaily.class,strlist[9],10));
		
		pos.put(15, new ActivityTurn(CommunityDetaily.class,strlist[15],4));
		
		pos.put(5, new ActivityTurn(CommunityFriend.class,strlist[5],6));
		pos.put(6, new ActivityTurn(CommunityFriend.class,strlist[6],8));
		
		pos.put(10, new ActivityTurn(CommunityGoods.class,strlist[10],101));
		pos.put(11, new ActivityTurn(CommunityCars.class,strlist[11],102));
		pos.put(12, new ActivityTurn(CommunityEmploy.class,strlist[12],103));
		pos.put(13, new ActivityTurn(CommunityJobs.class,strlist[13],104));
		pos.put(14, new ActivityTurn(CommunitySecondCars.class,strlist[14],105));
		pos.put(16, new ActivityTurn(CommunityDetaily.class,strlist[16],5));
		
	}
	
	@Override
	public void onResume() {
		if(list != null){
			list.setFocusable(false);
		}
		super.onResume();
	}

	public void setFucos(){
		list.smoothScrollToPosition(0);
	}

	public void onEventMainThread(MsgEntity event) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	private void init(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.com_conten_view,null);
		setBannerViewPager(view);
		setBannerIndicator(view);
		setBannerScroller();
		hotGrid = (GridView)view.findViewById(R.id.hot_grid);
		// The transparent selector hides the default highlight on tapped grid cells.
		hotGrid.setSelector(new ColorDrawable(0));
		comm_tab_1 = (LinearLayout)view.findViewById(R.id.comm_tab_1);
		comm_tab_2 = (LinearLayout)view.findViewById(R.id.comm_tab_2);
		coment_text_num = (TextView)view.findViewById(R.id.coment_text_num);
		look_text_num = (TextView)view.findViewById(R.id.look_text_num);
		// Because this header sits at list position 0, the board rows start at position 1.
		list.addHeaderView(view);
		// The retry control on the failure screen shows the loading state again and reissues the
		// request.
		loading.setOnrequestListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loading.loading();
				setHottestPeople();
			}
		});
	}
	
	// 请求社区首页数据
	private void setHottestPeople() {

		JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(activity){

			@Override
			public void dataBack(final int statu, String json) {
				// Status 1 counts as success: the response is drawn, written to the cache and kept
				// in saveData, so later failures only toast a message.
				if(statu == 1){
					getComData(json);
					SaveMianData.saveCommunity(activity, json);
					saveData = json;
				}else{
					
					// saveData holds the cached or last successfully loaded response. With none
					// the failure screen is shown; otherwise the old content stays and the
					// message text is toasted.
					if(TextUtils.isEmpty(saveData)){
						loading.fail();
					}else{
						AbToastUtil.showToast(activity, json);
					}
					
				}
			}
			
		};
		HashMap<String, String> map = new HashMap<String, String>();
		// The request is sent with an empty parameter map.
		mHottestHttpRequset.resqestCommunityList(map,"api/client/community/index");
	}

	protected void setAdapter() {
		// Uses hots from the most recent getComData, which replaces the grid adapter on every
		// successful load.
		adapter = new HotPeopleThreeAdapter(activity,hots);
		hotGrid.setAdapter(adapter);
	}

	private void setListener() {
		comm_tab_1.setOnClickListener(lpic);

		comm_tab_2.setOnClickListener(lpic);
		// A tap anywhere in the grid ignores the position and opens the full hot-user list, the
		// same as the first tab.
		hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent1 = new Intent(activity,
						HottestPeople.class);
				intent1.putExtra("title", "最热达人");
				intent1.putExtra("hotList", hots);
				startActivity(intent1);
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// 减去列表头部视图
				int i = position - 1;
				if (i < 0) return;
				// For example, a tap at list position 12 gives i = 11, which opens CommunityCars
				// with sendId 102 and the title strlist[11].
				Intent intent = new Intent(activity,pos.get(i).getActivity());
				intent.putExtra("sendId", pos.get(i).getSendId());
				intent.putExtra("title", pos.get(i).getTitle());
				startActivity(intent);
			}
		});
	}


	@Override
	public void setResource() {
		//设置资源
		//设置加载提示
		setLoadDrawable(R.drawable.loading);
		setLoadMessage("正在查询,请稍候");
		setRefreshDrawable(R.drawable.ic_refresh);
		setRefreshMessage("请求出错，请重试");
	}
	private boolean isScroller = true;
	private final Handler bannerHandler = new Handler();
	@Override
	public void onDestroyView() {
		// Removes pending banner runnables so none of them advances the pager after its view is
		// gone.
		bannerHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing isScroller stops a running banner runnable from rescheduling itself.
		EventBus.getDefault().unregister(this);
		isScroller = false;
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// 下拉刷新监听器
		setHottestPeople();
		// The refresh header is closed right after the request is issued, without waiting for
		// dataBack.
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}


	public void getComData(String json){
		// Gson supplies the typed totals and the hot-user list. The two nested objects are then
		// read again with org.json so they can become maps keyed by sendId.
		firstDataEntity = gson.fromJson(json, FirstDataEntity.class);
		hots = firstDataEntity.getList();
		try {
			JSONObject obj = new JSONObject(json);
			// getJSONObject throws if either key is missing. The catch then skips all view updates
			// below, and the previous content stays on screen.
			JSONObject obj1 = obj.getJSONObject("topic_cnt_type");
			JSONObject obj2 = obj.getJSONObject("first");
			topic_cnt_type = obj1.toString();
			first = obj2.toString();
			// Each nested object is turned back into text so Gson can parse it as a generic Map
			// through TypeToken.
			firstMap = gson.fromJson(first, new TypeToken<Map<String, ListDataEntity>>(){}.getType());
			cntMap = gson.fromJson(topic_cnt_type, new TypeToken<Map<String, Integer>>(){}.getType());
			// These sendIds take their counts from top-level fields, which override any value
			// under the same key in topic_cnt_type.
			cntMap.put("101", firstDataEntity.getGoods_cnt());
			cntMap.put("102", firstDataEntity.getCar_cnt());
			cntMap.put("103", firstDataEntity.getJob_cnt());
			cntMap.put("104", firstDataEntity.getJob_search_cnt());
			cntMap.put("105", firstDataEntity.getUsed_car_cnt());
			cntMap.put("8", firstDataEntity.getLine_cnt());
			coment_text_num.setText(ResQuestUtile.showMaxNumber(firstDataEntity.getBiz_data_all()));
			look_text_num.setText(ResQuestUtile.showMaxNumber(firstDataEntity.getView_cnt()));
			// Both adapters are built only after cntMap and firstMap are set, because
			// setListAdapter reads them for every row.
			loading.finsh();
			setListAdapter();
			setAdapter();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void setBannerViewPager(View view){
		viewPager = (ViewPager)view.findViewById(R.id.bannerViewPagerId);
		
		// timeIn runs here and sets NUMBER_BANNERS, which is why init calls this before
		// setBannerIndicator.
		viewPager.setAdapter(new BannerAdapter(activity,timeIn()?banners_new:banners));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				int newPos;
				// The page index is reduced to a dot index. For example, page 5 with 3 banners
				// selects dot 2.
				if (NUMBER_BANNERS == 3) {
					newPos = arg0 % banners.length;
				}else{
					newPos = arg0 % banners_new.length;
				}
				dotlayout.getChildAt(newPos).setEnabled(true);
				dotlayout.getChildAt(prePos).setEnabled(false);
				prePos = newPos;
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
	private void setBannerIndicator(View view){
		dotlayout = (LinearLayout)view.findViewById(R.id.dotViewLayout);
		// Adds one 10 by 10 dot per banner, all disabled at first. Dot 0 is then enabled to match
		// the first page.
		for(int i = 1;i<=NUMBER_BANNERS;i++){
			View dot = new View(activity);
			dot.setBackgroundResource(R.drawable.point_background);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.leftMargin = 5;
			dot.setLayoutParams(params);
			dot.setEnabled(false);
			dotlayout.addView(dot);
		}
		dotlayout.getChildAt(0).setEnabled(true);
	}
	public void setBannerScroller(){
		// The first advance comes after 5 s, then one every 3 s. Pending advances are removed
		// when the view is destroyed.
		bannerHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Moves forward one page. The page-change listener then updates the dots.
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				if(isScroller){
					bannerHandler.postDelayed(this, 3000);
				}
			}
		}, 5000);
	}
	// Returns true only when the current time lies strictly between two fixed instants, and as a
	// side effect sets NUMBER_BANNERS to 4 in that case and to 3 otherwise. On a parse error it
	// returns false and leaves NUMBER_BANNERS unchanged.
	private boolean timeIn(){
		boolean timeinBoolean = false;
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		String start = "2015-12-28 00:00:00";
		String end = "2016-01-04 00:00:00";
		Date currentTime = new Date();
		try {
			Date dateEnd = formatter.parse(end);
			Date dateStart = formatter.parse(start);
			if(currentTime.before(dateEnd) && currentTime.after(dateStart)){
				timeinBoolean = true;
				NUMBER_BANNERS = 4;
			}else{
				NUMBER_BANNERS = 3;
			}
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		return timeinBoolean;
	}
	// Shared handler for both header tabs, which it tells apart by view id.
	View.OnClickListener lpic = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			int Id = v.getId();
			switch (Id) {
			
			case R.id.comm_tab_2:// 最火话题
				Intent i2 = new Intent(activity,
						CommunityDetaily.class);
				i2.putExtra("title", "最火话题");
				// This tab passes a fixed sendId instead of one taken from pos.
				i2.putExtra("sendId", 6817);
				startActivity(i2);
				break;
			case R.id.comm_tab_1:// 最热达人
				Intent intent = new Intent(activity,
						HottestPeople.class);
				intent.putExtra("title", "最热达人");
				intent.putExtra("hotList", hots);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
	
}
