/*
 * Shows a filterable list of job postings, page by page, and lets a logged-in user with a bound
 * phone open a posting or publish a new one. Queries go through CommunityEmploysBiz with the
 * chosen location, post type code, driver requirement code, page and row count. The public
 * updateSecondsLists and fail methods rebuild the adapter or roll back the page. Two filter
 * dialogs share one item listener, told apart by the item field, and a chosen entry takes effect
 * only when the search button is pressed. The goToLogin and goToPhone flags track an interrupted
 * publish attempt, which EventBus login events resume.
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
import com.zalbenor.truck.community.adapter.EmployInfoAdapter;
import com.zalbenor.truck.community.biz.CommunityEmploysBiz;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.customview.MyListview;
import com.zalbenor.truck.model.EmployInfoEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.model.LookEntity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.location.DriveTypeDialog;
import com.zalbenor.truck.utils.location.PostTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityEmploy extends AbActivity implements AbPullToRefreshView.OnFooterLoadListener{
	
	
	private TextView lookStr_tv,//浏览
	                 commentStr_tv;//跟帖
	
	private LookEntity  lookEntity;
	private Gson gson;
	
	
	private AbPullToRefreshView refreshView;   //下拉刷新
	
	private TextView titleText,title1Text;//命令行
	private MyListview mListView;//listview
	private RelativeLayout nulldata_ll;    //空布局
	
	private Button select_employ;//搜索按钮

	private Context context;
	
	EmployInfoAdapter adapter;//适配器
	/**
	 * This is the list the adapter shows, and each updateSecondsLists call replaces it as a whole.
	 */
	private ArrayList<EmployInfoEntity> employLists;//招聘信息列表
	/**
	 * This list is passed to every query call. Search and the reset after publishing replace it
	 * with a new list, while footer loads keep reusing the current one.
	 */
	private ArrayList<EmployInfoEntity> employALists=new ArrayList<EmployInfoEntity>();//招聘信息列表
	
	private RelativeLayout releaseBtn;//发布按钮
	private EmployInfoEntity employinfoEntity;//招聘信息实体类
	private PostTypeDialog postTypeDialog;//岗位选项
	private DriveTypeDialog driveTypeDialog;//司机工龄dialog
	private LocationSelectedView lsv;//选择地址
	private TextView select_post;//岗位
	private TextView carsType_tv;//司机要求
	
	/**
	 * 1 means the post type dialog was opened last and 2 means the driver requirement dialog was,
	 * so mOnItemClickListener knows which dialog to read from.
	 */
	int item;//用于判断当前弹出的选项
	
	/**
	 * The chosen entries' codes are copied into postType and carsType only on search, and both
	 * entries are set back to null after publishing.
	 */
	private GoodsTypeEntity postTypeEn,driveTypeEn;//岗位实体类,，司机工龄实体类
	
	protected boolean goToLogin;// 去登录
	
	/**
	 * Starts at 1; onFooterLoad raises it before each request and fail steps it back, never below
	 * 1.
	 */
	int page=1;//页码
	int rows=10;//行数
	
	String postType="";//岗位
	String carsType="";//司机要求
	private String titleStr;//标题
	/**
	 * Set when a publish attempt stopped at the phone-binding dialog, so the next LoginJump event
	 * checks the phone again.
	 */
	private boolean goToPhone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_employ);
		// Matched by unregister in onDestroy; without this the onEventMainThread handlers below
		// never run.
		EventBus.getDefault().register(this);
		titleStr=getIntent().getStringExtra("title");
		gson=new Gson();
		context=CommunityEmploy.this;
		initView();
		setListener();
		sendLookCom();
		CommunityEmploysBiz biz = new CommunityEmploysBiz(context);
		biz.getqueryEmploys(lsv.getlocation(), postType,carsType,page,rows,employALists);
		
	}
	
	/**
	 * Rows are refreshed only for an event that reports a logged-in user, and only once an adapter
	 * exists.
	 */
	public void onEventMainThread(UserCenterByApp data) {  //消息更新
        if (data.isLongin() && adapter != null){
        	adapter.notifyDataSetChanged();
        }
	}
	/**
	 * If login finished without a phone number, the phone dialog is shown and the method returns
	 * before the goToPhone check, so that check waits for the next LoginJump event. Each branch
	 * clears its own flag so a later event does not reopen the publish screen.
	 */
	public void onEventMainThread(LoginJump mLoginJump){
		if(goToLogin){
			if(TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
				ResQuestUtile.badinPhoneDialog(CommunityEmploy.this);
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
			goToPhone=false;
		}
	}
	private void startNext(){
		Intent intent=new Intent(CommunityEmploy.this, EmployReleaseActivity.class);
		intent.putExtra("title", titleStr);
		// onActivityResult matches request code 102 to reset the filters and reload.
		startActivityForResult(intent, 102);
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	//统计浏览数
	private void sendLookCom(){
		JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(this) {
			
			@Override
			public void dataBack(int responseCode, String result) {
				// Code 1 means the body is parsed as LookEntity and the reply and view counts are
				// shown; any other code shows the result text as a toast.
				if (responseCode == 1) {
					lookEntity=gson.fromJson(result, LookEntity.class);
					commentStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getBiz_cnt()));
					lookStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getTopicVistorCnt()));
				} else{
					CommunityEmploy.this.showToast(result);
				}
			}
		};
		Map<String, String> map = new HashMap<String, String>();
		// The map is empty; the key is carried in the query string of the path.
		mHottestHttpRequset.resqestCommunityList(map, "api/client/support/update_view_cnt?key=jobs_list");
	}
	
	private void setListener(){
		select_post.setOnClickListener(typeClickListener);//岗位
		carsType_tv.setOnClickListener(typeClickListener);
		
		select_employ.setOnClickListener(new View.OnClickListener(){//搜索
			@Override
			public void onClick(View v) {
				// A new list is given to the query so rows gathered under earlier filters are not
				// reused.
				employALists = new ArrayList<EmployInfoEntity>();
				// A null entity keeps the previous code, so a filter that was never picked keeps
				// its current value.
				if(postTypeEn!=null){
					postType=postTypeEn.getGoodstypecode();
				}
				if(driveTypeEn!=null){
					carsType=driveTypeEn.getGoodstypecode();
				}
				
				CommunityEmploysBiz biz = new CommunityEmploysBiz(context);
				page=1;
				rows=10;
				biz.getqueryEmploys(lsv.getlocation(), postType,carsType,page,rows,employALists);
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		releaseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Publishing needs login first and a bound phone second; each missing step sets
				// its flag so the LoginJump handler can continue to startNext.
				if(!UserCenterByApp.getInstance().isLongin()){
					goToLogin=true;
					ResQuestUtile.loginDialog(CommunityEmploy.this);
				}else{
					if(TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())){
						goToPhone=true;
						ResQuestUtile.badinPhoneDialog(CommunityEmploy.this);
						return;
					}
					startNext();
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Postings whose isTrade is "1" ignore clicks; any other posting opens its details
				// only for a logged-in user, passing the posting's jobs id.
				if(!employLists.get(position).getIsTrade().equals("1")){
					if(UserCenterByApp.getInstance().isLongin()){
						Intent intent=new Intent(CommunityEmploy.this, GoodsDetailyActivity.class);
						intent.putExtra("title", titleStr);
						intent.putExtra("employId", employLists.get(position).getJobsId());
						startActivity(intent);
					}else {
						ResQuestUtile.loginDialog(CommunityEmploy.this);
					}
				}
			}
		});
		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				 parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);  
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void setAdapter(){
		// A new adapter is built for every result, so notifyDataSetChanged calls elsewhere only
		// reach the adapter that is current at that time.
		adapter = new EmployInfoAdapter(CommunityEmploy.this, employLists);
		mListView.setAdapter(adapter);
	}
	/**
	 * 点击事件监听
	 */
	View.OnClickListener typeClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.select_post://岗位
				// item is set before the dialog is shown so the shared listener reads from the
				// dialog just opened.
				item=1;
				postTypeDialog = new PostTypeDialog(CommunityEmploy.this, mOnItemClickListener);
				postTypeDialog.show();
				break;
			case R.id.carsType_tv://司机工龄
				item=2;
				driveTypeDialog = new DriveTypeDialog(CommunityEmploy.this, mOnItemClickListener);
				driveTypeDialog.show();
				break;
			}
		}
	};
	/**
	 * 点击事件监听
	 */
	AdapterView.OnItemClickListener 		mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Reads the entry from the dialog that item names, shows its name and closes the
			// dialog; the choice reaches the query only on the next search.
			switch (item) {
			case 1:
				postTypeEn = postTypeDialog.getItem(arg2);
				select_post.setText(postTypeEn.getGoodtypename());
				postTypeDialog.dissmiss();
				break;
			case 2:
				driveTypeEn = driveTypeDialog.getItem(arg2);
				carsType_tv.setText(driveTypeEn.getGoodtypename());
				driveTypeDialog.dissmiss();
				break;
			}
		}
	};
	
	private void initView(){//初始化
		
		titleText=(TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
		title1Text=(TextView) findViewById(R.id.activity_cominfo_tv_main1name);
		title1Text.setText(titleStr);
		commentStr_tv=(TextView)findViewById(R.id.commentStr_tv);
		lookStr_tv=(TextView)findViewById(R.id.lookStr_tv);
		lsv=(LocationSelectedView) findViewById(R.id.lsv);
		lsv.setHeard("工作地区");
		select_post=(TextView) findViewById(R.id.select_post);
		carsType_tv=(TextView) findViewById(R.id.carsType_tv);
		nulldata_ll=(RelativeLayout)findViewById(R.id.nullData);
		mListView=(MyListview) findViewById(R.id.mListView);
		mListView.setFocusable(false);
		select_employ=(Button)findViewById(R.id.activity_comsourch_btn);//搜索按钮
		releaseBtn=(RelativeLayout)findViewById(R.id.activity_cominfo_btn_mainname);//发布按钮
		refreshView =(AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		// Only footer loading is used; pull-down refresh at the top is switched off.
		refreshView.setPullRefreshEnable(false);//禁用下拉刷新

	}
	
	public void updateSecondsLists(ArrayList<EmployInfoEntity> employLists) {
		this.employLists=employLists;
		// An empty result shows the empty layout and disables load more; any rows show the list
		// and enable load more again.
		if(employLists.size()==0){
			setVisible();
		}else{
			setVisible1();
		}
		setAdapter();//设置适配器
		refreshView.onFooterLoadFinish();
	}
	
	public void fail(){
		// The page raised for a failed footer load is put back, so the next load asks for it again.
		if (page > 1) {
			page--;
		}
		// The footer is finished only while a footer load is actually in progress.
		if (refreshView.ismPullLoading()) {
			refreshView.onFooterLoadFinish();
		}
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		CommunityEmploysBiz biz = new CommunityEmploysBiz(context);
		// page is raised before the call so the request asks for the next page; fail takes this
		// back on error.
		biz.getqueryEmploys(lsv.getlocation(), postType,carsType,++page,rows,employALists);
		if(adapter != null){
			adapter.notifyDataSetChanged();
			// The footer is finished right after the request is sent, without waiting for the
			// answer.
			refreshView.onFooterLoadFinish();
			// The size of employALists is read at this moment. For example, 7 entries is fewer
			// than 10, so the all-loaded toast is shown.
			if(employALists.size()<10){
				//说明到底了
				AbToastUtil.showToast(this, "已加载完毕");
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 102:
				// After a successful publish, the location, both labels, the codes and the chosen
				// entities go back to their defaults, and page one is queried again with a new
				// list.
				if(employALists!=null){
					setVisible1();
					employALists = new ArrayList<EmployInfoEntity>();
					CommunityEmploysBiz biz = new CommunityEmploysBiz(context);
					page=1;
					rows=10;
					lsv.initLocation();
					select_post.setText("全部");
					carsType_tv.setText("全部");
					postType="";
					carsType="";
					postTypeEn=null;
					driveTypeEn=null;
					biz.getqueryEmploys(lsv.getlocation(), postType,carsType,page,rows,employALists);
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	}
	/**
	 * 显示空布局
	 */
	public void setVisible(){
		nulldata_ll.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		// No further pages are requested while the empty layout is showing.
		refreshView.setLoadMoreEnable(false);
	}
	/**
	 * 隐藏空布局
	 */
	public void setVisible1(){
		nulldata_ll.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		refreshView.setLoadMoreEnable(true);
	}
}
