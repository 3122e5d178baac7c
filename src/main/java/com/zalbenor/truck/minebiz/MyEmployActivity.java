/*
 * Shows the signed-in user's published job postings in a list, paged ten rows at a time and
 * requested with the session token. sendRequest parses each reply into MyIssueEmploys, sets
 * hasNextPaget and CurrentPage from the row count, and passes the rows to setData, which converts
 * them into employLists for the adapter. The same list serves item taps and the per-row delete and
 * finish actions, each of which refreshes the adapter after a successful reply. Footer pulls
 * request more pages or restart from page 1.
 */
package com.zalbenor.truck.minebiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbLoadDialogFragment;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.mine.adapter.MyEmployAdapter;
import com.zalbenor.truck.model.EmployInfoEntity;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 我的招聘
 * 
 */
public class MyEmployActivity extends AbActivity implements
		OnFooterLoadListener {
	private TextView titleText;
	private ListView mListView;
	MyEmployAdapter adapter;
	ArrayList<EmployInfoEntity> employLists;
	private String titleStr;
	private RelativeLayout nulldata_ll;
	private int CurrentPage = 1;
	private boolean isFirstData;
	private AbPullToRefreshView refreshView;
	private static AbLoadDialogFragment mDialog;
	/**
	 * Becomes false once a reply holds fewer than ten rows or no content at all.
	 */
	private boolean hasNextPaget = true;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mines_cars);
		titleStr = getIntent().getStringExtra("title");
		initView();
		gson = new Gson();
		setListener();
		setAdapter();
		sendRequest();
	}

	private void sendRequest() {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
			@Override
			public void dataBack(int state, String mObject) {

				if (state == 1) {
					// Parses the raw reply string with the shared Gson instance created in
					// onCreate.
					MyIssueEmploys myIssueGoods = gson.fromJson(mObject,
							MyIssueEmploys.class);
					ArrayList<MYEmploysItem> ItemList = myIssueGoods
							.getContent();
					// A null content array counts as a short page, so paging stops; ten rows
					// advance CurrentPage.
					if (ItemList == null || ItemList.size() < 10) {
						// The empty-state view appears only if no rows came back and the list is
						// empty or being rebuilt from page 1.
						if ((ItemList == null || ItemList.size() == 0) && (isFirstData || employLists.isEmpty())) {
							setVisible();
						}
						hasNextPaget = false;
					} else {
						CurrentPage++;
						hasNextPaget = true;
					}
					// setData accepts a null list and still closes the footer spinner.
					setData(ItemList);
				} else {
					// On failure the message is shown and the footer spinner is closed so another
					// pull can retry.
					showToast(mObject);
					adapter.notifyDataSetChanged();
					refreshView.onFooterLoadFinish();
				}
			}
		};
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", UserCenterByApp.getInstance().getToken());
		map.put("page", CurrentPage + "");
		map.put("rows", "10");
		myIssueInfoRequset.resqestMyInfo(map, "api/client/job/member_job_list");
	}

	protected void setData(ArrayList<MYEmploysItem> itemList) {
		// Clears only when onFooterLoad restarted from page 1; otherwise rows are appended.
		if (isFirstData) {
			employLists.clear();
		}
		// A null list adds nothing but still refreshes the adapter.
		if (itemList != null) {
			for (MYEmploysItem item : itemList) {
				EmployInfoEntity goods = new EmployInfoEntity();
				goods.setJobsArea(item.getJOB_ADDRESS());
				goods.setJobsName(item.getPOSITION_NAME());
				goods.setJobsCompanyName(item.getJOBS_COMPANY_NAME());
				goods.setJobsContactWay(item.getJOBS_CONTACT_WAY());
				goods.setJobPublishTime(item.getJOB_PUBLISH_TIME());
				goods.setJobsId(item.getJOBS_ID());
				goods.setIsTrade(item.getJOB_DEAL_DONE());
				goods.setCloseTime(item.getJOBS_CLOSING_TIME());
				employLists.add(goods);
			}
		}
		adapter.notifyDataSetChanged();
		refreshView.onFooterLoadFinish();
	}

	private void setListener() {
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id) {
				Intent intent = new Intent(MyEmployActivity.this,
						GoodsDetailyActivity.class);
				// The detail screen receives the title without its first two characters, so the
				// title must be at least two characters long.
				String titleStr1 = titleStr.substring(2, titleStr.length());
				intent.putExtra("title", titleStr1);
				// The tapped position indexes employLists, the list the adapter draws.
				intent.putExtra("employId",
						employLists.get(postion).getJobsId());
				startActivity(intent);
			}
		});
		mListView.setOnItemSelectedListener(new OnItemSelectedListener() {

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
		default:
			break;
		}
	}

	private void setAdapter() {
		employLists = new ArrayList<EmployInfoEntity>();
		adapter = new MyEmployAdapter(this, employLists);
		adapter.setCompleteListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view tag is read as the row's position in employLists.
				completeCarInfo((Integer) v.getTag());
			}

		});
		adapter.setDelListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				delCarInfo((Integer) v.getTag());
			}

		});
		mListView.setAdapter(adapter);
	}

	protected void delCarInfo(int postion) {
		// The entity is captured before the request so the reply removes that exact object even if
		// positions change.
		final EmployInfoEntity entity = employLists.get(postion);
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {

			@Override
			public void dataBack(int state, String mObject) {
				if (state == 1) {
					employLists.remove(entity);
					// Removing the last row swaps the list for the empty-state view.
					if (employLists.size() == 0) {
						setVisible();
					}
					adapter.notifyDataSetChanged();
				}
				showToast(mObject);
			}
		};
		// Sends the job id under the parameter name id to the delete endpoint.
		myIssueInfoRequset.CompleteInfo(employLists.get(postion).getJobsId()
				+ "", "api/client/job/delete_member_jobs", "id");
	}

	protected void completeCarInfo(int postion) {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {

			@Override
			public void dataBack(int state, String mObject) {
				if (state == 1) {
					// Marks the row done with the string "1" and stamps the close time from
					// ToastUtil.format.
					employLists.get(postion).setIsTrade("1");
					employLists.get(postion).setCloseTime(
							ToastUtil.format.format(new Date()));
					adapter.notifyDataSetChanged();
				} else {
					showToast(mObject);
				}
			}
		};
		// Sends the job id as id to the finish endpoint.
		myIssueInfoRequset.DeleteInfo(employLists.get(postion).getJobsId() + "",
				"api/client/job/finish", "id");
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setFocusable(false);
		nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		// Header pull is disabled, so only footer loading triggers further requests.
		refreshView.setPullRefreshEnable(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if (hasNextPaget) {
			// less than one page loaded: reload starting from the first page
			if (employLists.size() < 10) {
				isFirstData = true;
				CurrentPage = 1;
				sendRequest();
			} else {
				isFirstData = false;
				sendRequest();
			}
		} else {
			// Tells the user everything has loaded and closes the footer spinner.
			showToast("已加载完毕");
			refreshView.onFooterLoadFinish();
		}
	}
	public void setVisible() {
		// Hides the refresh view; no code here makes it visible again.
		nulldata_ll.setVisibility(View.VISIBLE);
		refreshView.setVisibility(View.GONE);
	}
}
