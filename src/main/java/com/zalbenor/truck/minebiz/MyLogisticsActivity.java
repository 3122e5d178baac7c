/*
 * Shows the logistics lines the signed-in user has published, ten per page, and lets each one be
 * opened or deleted. onCreate sets up the views and the adapter over logisticsLists, then sends
 * the first request. The token and CurrentPage go to the server, and the response's
 * LogisticsInfoItem rows become LogisticsInfoEntity rows in updataList. ResQuestUtile.hasNext
 * decides whether more pages follow, and onFooterLoad uses that flag to append, reload from page
 * one, or report that loading is done. The delete button's listener reads the row index from its
 * tag and asks the server to remove that entry.
 */
package com.zalbenor.truck.minebiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.mine.adapter.MyLogisticsAdapter;
import com.zalbenor.truck.model.LogisticsInfoEntity;
import com.zalbenor.truck.model.LogisticsInfoItem;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我发布的物流信息页面
 * 
 */
public class MyLogisticsActivity extends AbActivity implements AbPullToRefreshView.OnFooterLoadListener {
	private Gson gson;
	private TextView titleText;
	private String titleStr;
	private ListView mListView;
	private RelativeLayout nulldata_ll;
	private AbPullToRefreshView refreshView;
	/**
	 * Starts false, so a footer pull made before the first response only shows the finished toast.
	 */
	protected boolean hasNextPager;
	/**
	 * The next page to request. It advances after each response that hasNext accepts, and
	 * onFooterLoad resets it to 1.
	 */
	protected int  CurrentPage = 1;
	/**
	 * When true, the next response replaces the list instead of appending; it starts false.
	 */
	private boolean isFirstData;
	ArrayList<LogisticsInfoEntity> logisticsLists;
	MyLogisticsAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mines_cars);
        titleStr = getIntent().getStringExtra("title");
        gson = new Gson();
        initView();
        setAdapter();
        setListener();
        // gson, the views and the adapter must all exist before the request, because its callback
        // uses each of them.
        sendRequest();
	}


	/**
	 * 给控件设置监听
	 */
	private void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					Intent intent = new Intent(MyLogisticsActivity.this,GoodsDetailyActivity.class);
					// Opens the shared detail screen with this row's line id and a fixed title.
					intent.putExtra("logisticsId", logisticsLists.get(position).getLogistics_id());
					intent.putExtra("title", "物流汇");
					startActivity(intent);
			}
		});
				mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						parent.setDescendantFocusability(AdapterView.FOCUS_BEFORE_DESCENDANTS);				
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
			}
	
	
	/**
	 * 点击事件
	 * 
	 * @param view
	 */
	public void commandClick(View view) {
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;
		default:
			break;
		}
	}


	private void setAdapter() {
		logisticsLists = new ArrayList<LogisticsInfoEntity>();
		adapter = new MyLogisticsAdapter(this, logisticsLists);
		adapter.setDelListener(delListener);
		mListView.setAdapter(adapter);
	}


	@SuppressWarnings("deprecation")
	private void initView() {
        titleText = (TextView)findViewById(R.id.command_title);
		titleText.setText(titleStr);
		mListView = (ListView) findViewById(R.id.mListView);
		nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		refreshView.setPullRefreshEnable(false);
		mListView.setFocusable(false);
		
	}


private void sendRequest() {
	MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
		
		@Override
		public void dataBack(int ret, String msg) {
			if(ret == 1){
				MyIssueoLogistics mMyIssueoLogistics  = gson.fromJson(msg, MyIssueoLogistics.class);
				ArrayList<LogisticsInfoItem> ItemList = mMyIssueoLogistics.getContent();
				// A null list becomes an empty one, so the page check, the empty check and
				// updataList can all iterate it.
				if(ItemList == null){
					ItemList = new ArrayList<LogisticsInfoItem>();
				}
				hasNextPager = ResQuestUtile.hasNext(ItemList);
				// The empty view appears only when nothing came back and either this is a reload
				// or no rows are held.
				if(ItemList.size()==0 && (isFirstData || logisticsLists.isEmpty())){
					setVisible();
				}
				if(hasNextPager){
					CurrentPage++;
				}
				updataList(ItemList);
			}else{
				showToast(msg);
			}
		    // Runs on success and on failure, so the footer spinner always stops.
		    refreshView.onFooterLoadFinish();
		}
	};
	
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("token", UserCenterByApp.getInstance().getToken());
	map.put("page", CurrentPage + "");
	map.put("rows", "10");
	myIssueInfoRequset.resqestMyInfo(map, "api/client/line/list_by_member");
}


/**
 * 删除条目
 * 
 * @param listIndex
 */
private void requestDel(final int listIndex) {
	// The id is read at click time. That row is removed only after the server
	// confirms the delete.
	final LogisticsInfoEntity delEntity = logisticsLists.get(listIndex);
	String index = delEntity.getLogistics_id();
	MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
		
		@Override
		public void dataBack(int ret, String msg) {
			// On success the captured row is removed by object rather than by index. The toast and
			// the end of the footer load happen either way.
			if(ret == 1){
				logisticsLists.remove(delEntity);
				if(logisticsLists.size() == 0){
					setVisible();
				}
				adapter.notifyDataSetChanged();
			}
			showToast(msg);
		    refreshView.onFooterLoadFinish();
		}
	};
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("token", UserCenterByApp.getInstance().getToken() );
	map.put("id",index );
	myIssueInfoRequset.resqestMyInfo(map, "api/client/line/delete");
}

/**
 * Attached to the adapter in setAdapter. It expects each delete button's tag to be its Integer row
 * index.
 */
View.OnClickListener delListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		int index = (Integer)v.getTag();
		requestDel(index);
	}
};




/**
 * 更新界面
 * 
 *@param ItemList
 */
private void updataList(ArrayList<LogisticsInfoItem> ItemList) {
	// A reload from page one clears old rows first, while later pages append. Each item's id,
	// area, company name and type, publish time and phone are copied into a new entity.
	if(isFirstData){
		logisticsLists.clear();
	}
	LogisticsInfoEntity logisticsInfoEntity;
	for (LogisticsInfoItem item : ItemList) {
		logisticsInfoEntity = new LogisticsInfoEntity();
		logisticsInfoEntity.setLogistics_id(item.getLINE_ID());
		logisticsInfoEntity.setLogistics_Area(item.getLocationName());
		logisticsInfoEntity.setLogistics_companyName(item.getLINE_COMPANY_NAME());
		logisticsInfoEntity.setLogistics_companyType(item.getLINE_TYPE_NAME());
		logisticsInfoEntity.setLogistics_update(item.getLINE_PUBLISH_TIME1());
		logisticsInfoEntity.setLogistics_contactsNumber(item.getLINE_PHONE());
		logisticsLists.add(logisticsInfoEntity);
	}
	adapter.notifyDataSetChanged();
}
@Override
public void onFooterLoad(AbPullToRefreshView view) {
	if(hasNextPager){
		// Fewer than ten rows held means a full first page is not on screen, so page one is
		// fetched again and replaces the list. For example, with 10 rows loaded and 3 deleted, 7
		// remain and page 1 is requested again.
		if(logisticsLists.size() < 10){
			isFirstData = true;
			CurrentPage = 1;
			sendRequest();
		}else{
			isFirstData = false;
			sendRequest();
		}
	}else {
		showToast("已加载完毕");
		refreshView.onFooterLoadFinish();
	}
}
/**
 * Hides the whole refresh view, list included, and shows the empty-data layout.
 */
public void setVisible(){
	nulldata_ll.setVisibility(View.VISIBLE);
	refreshView.setVisibility(View.GONE);
}	
}
