/*
 * Shows the signed-in user's own job-search posts and lets them open, finish or delete each one.
 * onCreate wires the views, builds MyJobsAdapter over the shared jobsLists, and sends the first
 * request. Each request carries the user token, CurrentPage and a page size of ten. Each
 * successful response turns MYJobsItem rows into JobsInfoEntity rows in setData. The footer pull
 * calls onFooterLoad, which fetches the next page, restarts from page one, or reports that
 * everything is loaded. When there is nothing to show, the list area is swapped for the empty-data
 * layout.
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
import com.ab.fragment.AbLoadDialogFragment;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.mine.adapter.MyJobsAdapter;
import com.zalbenor.truck.model.JobsInfoEntity;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 我发布的求职信息页面
 * 
 */
public class MyJobsActivity extends AbActivity implements AbPullToRefreshView.OnFooterLoadListener {
	private Gson gson;
	private TextView titleText;
	private String titleStr;
	private ListView mListView;
	private static AbLoadDialogFragment mDialog;
	private RelativeLayout nulldata_ll;
	private AbPullToRefreshView refreshView;
	/**
	 * The page number the next request will ask for. It moves forward only after a full page of
	 * ten arrives, and onFooterLoad resets it to 1.
	 */
	private int  CurrentPage = 1;
	/**
	 * Starts true so the first footer pull can request. It becomes false once a response brings
	 * fewer than ten rows.
	 */
	private boolean hasNextPaget = true;
	/**
	 * When true, the next response replaces jobsLists instead of appending to it. It starts false,
	 * so the first load appends to the empty list.
	 */
	private boolean isFirstData;
	ArrayList<JobsInfoEntity> jobsLists;
	MyJobsAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mines_cars);
        titleStr = getIntent().getStringExtra("title");
        // initView must run before setListener and setAdapter, because both use mListView.
        // setAdapter must run before sendRequest, because the callback writes into jobsLists and
        // the adapter.
        initView();
        gson = new Gson();
        setListener();
        setAdapter();
        sendRequest();
	}


private void sendRequest() {
	MyIssueInfoRequset  myIssueInfoRequset = new MyIssueInfoRequset(this) {
		
		@Override
		public void dataBack(int ret, String msg) {
			// ret 1 means msg holds the JSON body. Any other value means msg is text to show the
			// user.
			if(ret == 1){
				MyIssueJobs myIssueGoods = 	gson.fromJson(msg, MyIssueJobs.class);
				ArrayList<MYJobsItem> ItemList = myIssueGoods.getContent();
				// Ten matches the rows value sent below. For example, 10 rows move CurrentPage
				// from 1 to 2 and keep paging on, while 7 rows mark the last page.
				if(ItemList==null||ItemList.size()<10){
					// The empty view appears only when nothing came back and either this is a
					// reload or no rows are held.
					if((ItemList==null||ItemList.size()==0)&&(isFirstData||jobsLists.size()==0)){
						setVisible();
					}
					hasNextPaget = false;
				}else{
					MyJobsActivity.this.CurrentPage+=1;
					hasNextPaget = true;
				}
				setData(ItemList);
			}else{
				showToast(msg);
				// A failed request still ends the footer animation, so the user can pull again.
				adapter.notifyDataSetChanged();
				refreshView.onFooterLoadFinish();
			}
		}
	};
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("token", UserCenterByApp.getInstance().getToken());
	map.put("page", CurrentPage+"");
	map.put("rows", "10");
	myIssueInfoRequset.resqestMyInfo(map, "api/client/job_search/member_job_search_list");
	
}
public void setData(ArrayList<MYJobsItem> ItemList) {
	// Clearing only on a reload lets later pages append. A null list adds nothing, but the adapter
	// is still refreshed and the footer load is still ended.
	if(isFirstData){
		jobsLists.clear();
	}
	if(ItemList!=null){
		for (MYJobsItem item : ItemList) {
			JobsInfoEntity goods = new JobsInfoEntity();
			goods.setJob_addr(item.getJOB_SEARCH_FULL_NAME());
			goods.setJob_post(item.getPOSITION_NAME());
			goods.setJob_mobilephone(item.getJOB_SEARCH_CONTACT_WAY());
			goods.setJob_update(item.getJOB_SEARCH_PUBLISH_TIME());
			goods.setJob_id(item.getJOB_SEARCH_ID());
			goods.setIsTrade(item.getJOB_DEAL_DONE());
			goods.setCloseTime(item.getJOB_SEARCH_CLOSING_TIME());
			jobsLists.add(goods);
		}
	}
	adapter.notifyDataSetChanged();
	refreshView.onFooterLoadFinish();
}


	/**
	 * 给控件设置监听
	 */
	private void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					Intent intent = new Intent(MyJobsActivity.this,GoodsDetailyActivity.class);
					// Drops the first two characters of the incoming title before passing it on.
					// The title must have at least two characters, or substring throws.
					String titleStr1 = titleStr.substring(2,titleStr.length());
					intent.putExtra("title", titleStr1);
					// position indexes jobsLists directly, because the adapter is built over that
					// same list.
					intent.putExtra("jobsId", jobsLists.get(position).getJob_id());
					startActivity(intent);
			}
		});
		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Once a row is selected, the list takes focus before its child views. This goes
				// with setFocusable(false) in initView.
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


	public void setAdapter() {
		jobsLists = new ArrayList<JobsInfoEntity>();
		adapter = new MyJobsAdapter(this, jobsLists);
		// Both handlers read the row index from the clicked view's tag, which must be an Integer.
		adapter.setCompleteListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				completeCarInfo((Integer) v.getTag());
				
			}
		});
		adapter.setDelListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				delCarInfo((Integer) v.getTag());
			}
		});
		mListView.setAdapter(adapter);
		
	}


	protected void delCarInfo(final int postion) {
		// The entity is captured now, so the success callback removes that object even if rows
		// move while the request is pending. The toast is shown on success and on failure.
		final JobsInfoEntity delJobs = jobsLists.get(postion);
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
			
			@Override
			public void dataBack(int ret, String msg) {
				if(ret == 1){
					jobsLists.remove(delJobs);
					if(jobsLists.size() == 0){
						setVisible();
					}
					adapter.notifyDataSetChanged();
				}
				showToast(msg);
			}
		};
		myIssueInfoRequset.CompleteInfo(jobsLists.get(postion).getJob_id()+"", "api/client/job_search/delete_job_search", "id");
	}



	protected void completeCarInfo(final int postion) {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
			
			@Override
			public void dataBack(int ret, String msg) {
				if(ret == 1){
					// postion is read again when the response arrives. The row is marked done
					// locally with IsTrade "1" and the current time, formatted by
					// ToastUtil.format, instead of reloading the list.
					jobsLists.get(postion).setIsTrade("1");
					jobsLists.get(postion).setCloseTime(ToastUtil.format.format(new Date()));
					adapter.notifyDataSetChanged();
				}else{
					showToast(msg);
				}
				
			}
		};
		myIssueInfoRequset.DeleteInfo(jobsLists.get(postion).getJob_id()+"", "api/client/job_search/finish", "id");
	}


	@SuppressWarnings("deprecation")
	private void initView() {
        titleText = (TextView)findViewById(R.id.command_title);
		titleText.setText(titleStr);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setFocusable(false);
		nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		// Only footer loading is enabled; pull-down refresh is turned off.
		refreshView.setPullRefreshEnable(false);
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if(hasNextPaget){
			// Fewer than ten rows held means a full first page is not on screen, so page one is
			// fetched again and replaces the list. For example, with 10 rows loaded and 2 deleted,
			// 8 remain and page 1 is refetched.
			if(jobsLists.size() < 10){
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
