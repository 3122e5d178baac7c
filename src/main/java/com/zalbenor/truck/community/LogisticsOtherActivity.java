/*
 * Lists logistics entries for the category given as sendId, filtered only by an area picker, and
 * lets a logged-in user with a bound phone publish a new entry. onCreate posts the view count,
 * which fills the comment and visitor counters, and requests page CurrentPage of the list.
 * loadmore appends each reply to logisticsLists, the adapter's data. Search, footer load-more and
 * a successful publish return all call sendLogisticsInfo again and share CurrentPage and
 * hasNextPager. EventBus login events use goToLogin and goToPhone to carry on to the publish
 * screen.
 */
package com.zalbenor.truck.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.LogisticsInfoAdapter;
import com.zalbenor.truck.community.biz.CommunityHttpRequset;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.customview.MyListview;
import com.zalbenor.truck.model.LogisticsInfoEntity;
import com.zalbenor.truck.model.LogisticsInfoItem;
import com.zalbenor.truck.model.LookEntity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 物流路线
 * 
 */
public class LogisticsOtherActivity extends AbActivity implements AbPullToRefreshView.OnFooterLoadListener {
	
	/**      页面参数          */
	private TextView titleText;               /**      头单元标题           */
	private TextView title1Text;              /**      第一单元标题           */
	private Button searchBtn;                /**       搜索按钮            */
	private MyListview mListView;        /**       适配器显示           */
	private TextView cntlook_tv;          /**      被关注的次数          */
	private TextView commentStr_tv;          /**   评论次数*/
	private RelativeLayout nulldata_ll;    /**   如果数据为空，显示         */
	private RelativeLayout releaseBtn;    /**   发布信息         */
	
	private LookEntity lookEntity;
	private LogisticsInfoEntity logisticsInfoEntity;  /**      数据模型           */
	private String titleStr;                  /**      标题            */
	private int sendId;                  /**      向后台发送标示            */
	private ArrayList<LogisticsInfoItem> contents;
	/**      上拉加载更多           */
	private AbPullToRefreshView refreshView;
	/**
	 * Set from the size of each successful list reply: true after a full page of 10 rows, false
	 * after a shorter one. When false, footer load-more only shows a toast.
	 */
	protected boolean hasNextPager = true;
	/**
	 * Page number for the next request. It advances only on a successful reply, so a failed page
	 * is asked for again. Search and a successful publish reset it to 1.
	 */
	private int CurrentPage = 1;

	LogisticsInfoAdapter adapter;
	/**
	 * goToLogin and goToPhone record which dialog the release button opened, so the next LoginJump
	 * event knows whether to continue to publishing.
	 */
	protected boolean goToLogin;
	private boolean goToPhone;
	
	private ArrayList<LogisticsInfoEntity> logisticsLists;
	private LocationSelectedView select_area;

	private Gson gson;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_logistics_other);
		EventBus.getDefault().register(this);
		/** 获取传过来的数据*/
		Intent intent = getIntent();
		titleStr = intent.getStringExtra("title");
		// A missing sendId extra gives -1, and that value is still sent as the code of both
		// requests.
		sendId = intent.getIntExtra("sendId", -1);
		gson = new Gson();
		initView();
		sendViewHttp();
		// Both requests go out before setAdapter creates logisticsLists and the adapter, which the
		// list callback reads when it handles the reply.
		sendLogisticsInfo();
		setAdapter();
		setListener();
	}
	
	/**
	 * A logged-in event only redraws the loaded rows; nothing is requested again.
	 */
	public void onEventMainThread(UserCenterByApp data) {
		if (data.isLongin())
			adapter.notifyDataSetChanged();
	}

	/**
	 * After a login with goToLogin set, a missing phone opens the phone dialog and passes the flow
	 * to goToPhone, so the next event can publish. A bound phone opens the publish screen at once.
	 */
	public void onEventMainThread(LoginJump mLoginJump) {
		if(goToLogin){
			if(TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
				ResQuestUtile.badinPhoneDialog(this);
				goToPhone=true;
				goToLogin=false;
				return;
			}
        	startNext();
        	goToLogin=false;
        }
		if(goToPhone){
			if(!TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
				startNext();
			}
			// goToPhone is cleared whether or not a phone is now bound, so each phone dialog is
			// acted on by at most one event.
			goToPhone=false;
		}
	}
	
	/**
	 * 发布物流信息
	 */
	private void startNext(){
		// Request code 102 is what onActivityResult checks before it reloads; this screen passes
		// statuId 2.
		Intent intent=new Intent(this,LogisticsReleaseActivity.class);
		intent.putExtra("title", titleStr);
		intent.putExtra("statuId", 2);
		startActivityForResult(intent, 102);
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	private void sendViewHttp(){
		// Posts code=sendId to the view-count endpoint. Only backCode 1 parses a LookEntity and
		// fills the business and visitor counters.
		JoinCarsStatusHttpRequset mHottestHttpRequset=new JoinCarsStatusHttpRequset(this) {
			
			@Override
			public void dataBack(int backCode, String contens) {
				if(backCode==1){
					lookEntity=gson.fromJson(contens, LookEntity.class);
					commentStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getBiz_cnt()));
					cntlook_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getTopicVistorCnt()));
				}
			}
		};
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("code", sendId+"");
		mHottestHttpRequset.resqestCommunityList(map, "api/client/support/update_line_view_cnt");
	}
	
	/**
	 * 查询
	 */
	private void sendLogisticsInfo(){
		// Requests 10 rows of page CurrentPage. A successful reply is parsed as a
		// LogisticsInfoItem list, chooses the empty view or the list, sets hasNextPager, advances
		// the page and goes to loadmore.
		CommunityHttpRequset mCommunityHttpRequset=new CommunityHttpRequset(this) {
			@Override
			public void dataBack(int backCode, String contens) {
				if(backCode==1){
					Type ff = new TypeToken<ArrayList<LogisticsInfoItem>>(){}.getType(); 
					contents=gson.fromJson(contens, ff);
					// A page holds 10 rows, matching the rows parameter. Ten rows keeps load more
					// on, fewer ends paging, and zero rows with nothing loaded shows the empty view.
					if (contents.size() < 10) {// 如果不满，显示已经加载完毕
						if (contents.size() == 0 && logisticsLists.isEmpty()) {// 数据为零时现在数据空
							setVisible();
						} else {
							setVisible1();
						}
						hasNextPager = false;
					} else {
						setVisible1();
						hasNextPager = true;
					}
					CurrentPage++;
					loadmore(contents); 
				}else{
					showToast(contens);
					refreshView.onFooterLoadFinish();
				}
			}
		};
		HashMap<String,String> map=new HashMap<String, String>();
		// This screen has no origin or destination pickers, so both are always sent as empty
		// strings and only the area filters the list.
		String startPlace="",endPlace="";
		
			map.put("code", sendId+"");
			map.put("page", CurrentPage+"");
			map.put("rows", "10");
			map.put("origin", startPlace);
			map.put("destination", endPlace);
			map.put("location",select_area.getlocation());
		mCommunityHttpRequset.resqestCommunityList(map, "api/client/line/list");
		
	}
	
	/**
	 * Each item becomes a LogisticsInfoEntity holding its id, location name as the area, company
	 * name and type, publish time and phone, and is appended, so pages build up. An empty page
	 * still ends the footer load.
	 */
	protected void loadmore(ArrayList<LogisticsInfoItem> contens){
		for (LogisticsInfoItem mLogisticsInfoItem : contens) {
			LogisticsInfoEntity logisticsInfoEntity=new LogisticsInfoEntity();
			logisticsInfoEntity.setLogistics_id(mLogisticsInfoItem.getLINE_ID());
			logisticsInfoEntity.setLogistics_Area(mLogisticsInfoItem.getLocationName());
			logisticsInfoEntity.setLogistics_companyName(mLogisticsInfoItem.getLINE_COMPANY_NAME());
			logisticsInfoEntity.setLogistics_companyType(mLogisticsInfoItem.getLINE_TYPE_NAME());
			logisticsInfoEntity.setLogistics_update(mLogisticsInfoItem.getLINE_PUBLISH_TIME1());
			logisticsInfoEntity.setLogistics_contactsNumber(mLogisticsInfoItem.getLINE_PHONE());
			logisticsLists.add(logisticsInfoEntity);
		}
		adapter.notifyDataSetChanged();
		refreshView.onFooterLoadFinish();
	}

	private void setListener() {
		releaseBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Publishing needs a login and a bound phone: logged out sets goToLogin and opens
				// the login dialog, and no phone sets goToPhone and opens the phone dialog.
				// Otherwise the publish screen opens at once.
				if(!UserCenterByApp.getInstance().isLongin()){
					goToLogin=true;
					ResQuestUtile.loginDialog(LogisticsOtherActivity.this);
				}else {
					if(TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
						goToPhone=true;
						ResQuestUtile.badinPhoneDialog(LogisticsOtherActivity.this);
					}else
						startNext();
				}
			}
		});
		
		//搜索按钮
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The reset and clear come before the request, so the reply counts as page 1 and
				// an empty result can show the empty view.
				CurrentPage = 1;
				logisticsLists.clear();
				adapter.notifyDataSetChanged();
				sendLogisticsInfo();
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes logisticsLists directly. Users who are not logged in see the
				// login dialog instead of the details.
				if(UserCenterByApp.getInstance().isLongin()){
					Intent mIntent=new Intent(LogisticsOtherActivity.this,GoodsDetailyActivity.class);
					mIntent.putExtra("logisticsId", logisticsLists.get(position).getLogistics_id());
					mIntent.putExtra("title", "物流汇");
					startActivity(mIntent);
				}else{
					ResQuestUtile.loginDialog(LogisticsOtherActivity.this);
				}
			}
		});
		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                arg0.setDescendantFocusability(android.view.ViewGroup.FOCUS_BEFORE_DESCENDANTS);// 列表先于子控件获取焦点
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
	}
	
	private void setAdapter() {
		logisticsLists=new ArrayList<LogisticsInfoEntity>();
		adapter=new LogisticsInfoAdapter(this, logisticsLists, sendId);
		mListView.setAdapter(adapter);
	}

	/**
	 * 头单元上面的按钮
	 * 
	 * @param v
	 */
	public void commandClick(View v) {
		// Only the back button id is handled; any other id does nothing.
		switch (v.getId()) {
		case R.id.command_back:// 返回
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		titleText = (TextView)findViewById(R.id.command_title);
		titleText.setText(titleStr);
		title1Text = (TextView)findViewById(R.id.activity_cominfo_tv_main1name);
		title1Text.setText(titleStr);
		commentStr_tv = (TextView)findViewById(R.id.commentStr_tv);
		cntlook_tv = (TextView)findViewById(R.id.cntlook_tv);
		
		select_area = (LocationSelectedView) findViewById(R.id.select_area);
		select_area.setHeard("所在区域");
		searchBtn = (Button)findViewById(R.id.activity_comsourch_btn);
		searchBtn.setText("查询" + titleStr + "信息");
		nulldata_ll = (RelativeLayout)findViewById(R.id.nullData);
		mListView = (MyListview)findViewById(R.id.mListView);
		mListView.setFocusable(false);
		releaseBtn = (RelativeLayout)findViewById(R.id.activity_cominfo_btn_mainname);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		// With pull-down refresh off, further pages load only through footer load-more in
		// onFooterLoad.
		refreshView.setPullRefreshEnable(false);
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Once the last page is in, this only shows a toast and ends the footer. Otherwise it
		// requests CurrentPage.
		if (!hasNextPager) {
			showToast("已加载完毕");
			adapter.notifyDataSetChanged();
			refreshView.onFooterLoadFinish();
			return;
		} else {
			sendLogisticsInfo();
		}
	}

	/**
	 * 添加成功之后跳至当前
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// A RESULT_OK reply to request 102 empties and shows the list, resets the area picker with
		// initLocation and fetches page 1 again.
		if(arg1==Activity.RESULT_OK&&logisticsLists!=null){
			if (arg0 == 102) {
				logisticsLists.clear();
				adapter.notifyDataSetChanged();
				setVisible1();
				CurrentPage = 1;
				select_area.initLocation();
				sendLogisticsInfo();
			}
		}
	}
	
	/**
	 * Empty view on, list hidden, load-more off, so no footer load follows an empty first page.
	 */
	public void setVisible(){
		nulldata_ll.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		refreshView.setLoadMoreEnable(false);
	}
	
	/**
	 * Undoes setVisible: the list is shown, the empty view hidden and load-more enabled again.
	 */
	public void setVisible1(){
		nulldata_ll.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		refreshView.setLoadMoreEnable(true);
	}
	
}
