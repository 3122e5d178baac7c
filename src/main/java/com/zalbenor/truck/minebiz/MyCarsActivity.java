/*
 * Shows the signed-in user's own published truck listings as a list that loads ten rows per
 * request using the session token. sendRequest sends the current page number, and its callback
 * parses the JSON reply into MyIssueCarInfo, updates the paging flags and passes the rows to
 * loadmore, which converts them into carsLists. carsLists backs the adapter, the item clicks and
 * the per-row delete and finish actions, so every change to it is followed by
 * notifyDataSetChanged. Footer pulls drive every request after the first.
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
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.CommunityCarDatailyActivity;
import com.zalbenor.truck.community.biz.CommunityCarItem;
import com.zalbenor.truck.community.biz.MyIssueCarInfo;
import com.zalbenor.truck.community.biz.PagerManger;
import com.zalbenor.truck.mine.adapter.MyCarsAdapter;
import com.zalbenor.truck.model.CarsInfoYEntity;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 我的车源
 * 
 */

public class MyCarsActivity extends AbActivity implements
		OnHeaderRefreshListener, OnFooterLoadListener {
	private TextView titleText;
	private ListView mListView;
	MyCarsAdapter adapter;
	ArrayList<CarsInfoYEntity> carsLists;
	private String titleStr;
	private RelativeLayout nulldata_ll;
	/**
	 * Page number sent with the next request, starting at 1; it advances only after a full page of
	 * ten rows arrives.
	 */
	private int CurrentPage = 1;
	private AbPullToRefreshView refreshView;
	/**
	 * When true, loadmore clears carsLists before appending; it starts false and only onFooterLoad
	 * sets it.
	 */
	private boolean isFirstData;
	protected MyIssueCarInfo mMyIssueCarInfo;
	private Gson gson;
	/**
	 * Set to false once a reply has fewer than ten rows; after that, footer pulls only show a
	 * toast.
	 */
	protected boolean hasNextPager = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mines_cars);
		titleStr = getIntent().getStringExtra("title");
		// initView must run before setAdapter, which binds the adapter to mListView; gson is
		// created before sendRequest because the reply callback parses with it.
		initView();
		setAdapter();
		gson = new Gson();
		setListener();
		sendRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setListener() {
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(MyCarsActivity.this,
						CommunityCarDatailyActivity.class);
				intent.putExtra("title", titleStr);
				// The clicked position indexes carsLists, the same list the adapter draws, so the
				// id matches the tapped row.
				intent.putExtra("id", carsLists.get(position).getItemid());
				startActivity(intent);
			}
		});
		mListView.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Lets the list take focus before its child views when a row is selected.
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
		carsLists = new ArrayList<CarsInfoYEntity>();
		adapter = new MyCarsAdapter(this, carsLists);
		adapter.setCompleteListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view's tag is read as the row's position in carsLists.
				CompleteCarInfo((Integer) v.getTag());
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

	private void delCarInfo(int postion) {
		// The entity is captured before the request, so removal by object still hits the right row
		// if positions shift before the reply.
		final CarsInfoYEntity delItem = carsLists.get(postion);
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {

			@Override
			public void dataBack(int state, String mObject) {
				if (state == 1) {
					carsLists.remove(delItem);
					// Removing the last row swaps the list for the empty-state view.
					if (carsLists.size() == 0) {
						setVisible();
					}
					adapter.notifyDataSetChanged();
				}
				// The server message is shown on both success and failure.
				showToast(mObject);
			}
		};
		// Sends this row's id as carId to the delete endpoint.
		myIssueInfoRequset
				.CompleteInfo(carsLists.get(postion).getItemid() + "",
						"api/client/cars/delete_member_car", "carId");
	}

	private void CompleteCarInfo(int postion) {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {

			@Override
			public void dataBack(int state, String mObject) {
				if (state == 1) {
					// The position is read again when the reply arrives; the row is marked traded
					// and stamped with the current time formatted by ToastUtil.format.
					carsLists.get(postion).setIsTrade(1);
					carsLists.get(postion).setCloseTime(
							ToastUtil.format.format(new Date()));
					adapter.notifyDataSetChanged();
				} else {
					showToast(mObject);
				}
			}
		};
		myIssueInfoRequset.DeleteInfo(carsLists.get(postion).getItemid() + "",
				"api/client/cars/finish", "carId");
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
		mListView = (ListView) findViewById(R.id.mListView);
		// Keeps the list itself from taking focus, leaving focus to the row views.
		mListView.setFocusable(false);
		nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// Pull-to-refresh from the header is turned off, so only footer loading can trigger new
		// requests.
		refreshView.setPullRefreshEnable(false);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if (hasNextPager) {
			// less than one page loaded: reload starting from the first page
			if (carsLists.size() < 10) {
				isFirstData = true;
				CurrentPage = 1;
				sendRequest();
			} else {
				isFirstData = false;
				sendRequest();
			}
		} else {
			showToast("已加载完毕");
			refreshView.onFooterLoadFinish();
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {

	}

	public void sendRequest() {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {
			@Override
			public void dataBack(int state, String mObject) {

				if (state == 1) {
					mMyIssueCarInfo = gson.fromJson(mObject,
							MyIssueCarInfo.class);
					// A missing content array is replaced with an empty list so the size checks
					// and loadmore can proceed.
					if (mMyIssueCarInfo.getContent() == null) {
						mMyIssueCarInfo.setContent(new ArrayList<CommunityCarItem>());
					}
					// Seven rows marks the last page; ten rows advances CurrentPage for the next
					// footer pull.
					if (mMyIssueCarInfo.getContent().size() < 10) {
						// The empty-state view is shown only when nothing came back and there is
						// nothing already on screen or the list is being rebuilt.
						if (mMyIssueCarInfo.getContent().size() == 0 && (isFirstData || carsLists.isEmpty())) {
							setVisible();
						}
						hasNextPager = false;
					} else {
						CurrentPage++;
						hasNextPager = true;
					}
					loadmore(mMyIssueCarInfo.getPagination(),
							mMyIssueCarInfo.getContent());
				} else {
					// On failure the server message is shown and the footer spinner is closed so
					// the user can pull again.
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
		// Posts the token, page and a fixed page size of ten to the member car list endpoint.
		myIssueInfoRequset.resqestMyInfo(map, "api/client/cars/member_car_list");
	}

	public void loadmore(PagerManger mangerPage,
			ArrayList<CommunityCarItem> list) {

		// Clears only during a restart from page 1; otherwise rows are appended to those already
		// shown.
		if (isFirstData) {
			carsLists.clear();
		}
		for (CommunityCarItem mCommunityCarItem : list) {
			CarsInfoYEntity mCarsInfoYEntity = new CarsInfoYEntity();
			mCarsInfoYEntity
					.setCars_start(mCommunityCarItem.getCARS_ORIGIN_NAME());
			mCarsInfoYEntity
					.setCars_end(mCommunityCarItem.getCARS_DESTINATION_NAME());
			mCarsInfoYEntity
					.setCars_length(mCommunityCarItem.getCARS_LENGTH() + "");
			mCarsInfoYEntity.setCars_type(mCommunityCarItem.getCAR_TYPE_NAME());
			mCarsInfoYEntity
					.setCars_update(mCommunityCarItem.getCARS_PUBLISH_TIME());
			mCarsInfoYEntity.setCars_phone(mCommunityCarItem.getCARS_PHONE());
			mCarsInfoYEntity.setItemid(mCommunityCarItem.getCARS_ID() + "");
			mCarsInfoYEntity.setIsTrade(mCommunityCarItem.getCARS_DEAL_DONE());
			mCarsInfoYEntity.setCloseTime(mCommunityCarItem
					.getCARS_CLOSING_TIME());
			carsLists.add(mCarsInfoYEntity);
		}
		adapter.notifyDataSetChanged();
		// Ends the footer loading animation once the new rows are in place.
		refreshView.onFooterLoadFinish();
	}

	public void setVisible() {
		// The refresh view is hidden, and no code here shows it again.
		nulldata_ll.setVisibility(View.VISIBLE);
		refreshView.setVisibility(View.GONE);
	}
}
