/*
 * Shows the signed-in user's own used-car listings in a list that grows by pulling the footer, and
 * lets each row be marked as dealt or deleted. onCreate builds the views, wires the adapter and
 * listeners, then loads the first page. Each reply is parsed with Gson, turned into
 * SecondCarsEntity rows in secondsLists, and shown through MySecondsAdapter. Paging state lives in
 * CurrentPage, hasNextPaget and isFirstData, which sendRequest, setData and onFooterLoad read and
 * update together. Row buttons carry their list position in the view tag, and the complete and
 * delete handlers use it to find the entity.
 */
package com.zalbenor.truck.minebiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.mine.adapter.MySecondsAdapter;
import com.zalbenor.truck.model.SecondCarsEntity;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MySecondsActivity extends AbActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	/**
	 * The adapter holds this same list instance, so rows change by mutating it in place and then
	 * calling notifyDataSetChanged.
	 */
	ArrayList<SecondCarsEntity> secondsLists;
	MySecondsAdapter adapter;
	private ListView mListView;
	private TextView titleText;
	/**
	 * Page number sent with the next request; it advances only after a full page of 10 arrives.
	 */
	protected int CurrentPage = 1;// 当前页
	protected boolean hasNextPaget = true;// 是否有下一页

	private String titleStr;
	private RelativeLayout nulldata_ll;
	private Gson gson;

	private AbPullToRefreshView refreshView;
	/**
	 * When true, setData clears secondsLists before adding, so the reply replaces the rows instead
	 * of appending; it starts false.
	 */
	private boolean isFirstData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mines_cars);

		gson = new Gson();
		titleStr = getIntent().getStringExtra("title");
		initView();
		setAdapter();
		setListener();

		// The first load runs with isFirstData still false, so its rows are appended to the empty
		// list.
		sendRequest();
	}

	private void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(MySecondsActivity.this,
						GoodsDetailyActivity.class);
				intent.putExtra("title", "二手车");
				// The position indexes secondsLists directly because the adapter is built on that
				// list.
				intent.putExtra("secondsId", secondsLists.get(position).getSeconds_id());
				startActivity(intent);
			}
		});

		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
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

	private void setAdapter() {
		secondsLists = new ArrayList<SecondCarsEntity>();
		adapter = new MySecondsAdapter(this, secondsLists);
		adapter.setCompleteListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is read as an Integer row position, which the adapter must have set on
				// the button.
				CompleteCarInfo((Integer) v.getTag());
			}
		});

		adapter.setDelListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delCarInfo((Integer) v.getTag());
			}
		});
		mListView.setAdapter(adapter);
		mListView.setAdapter(adapter);
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setFocusable(false);
		nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// Only footer loading is enabled, which is why onHeaderRefresh can stay empty.
		refreshView.setPullRefreshEnable(false);
	}

	private void sendRequest() {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {

			@Override
			public void dataBack(int type, String result) {
				if (type == 1) {
					MyIssueUsedCar myIssueGoods = gson.fromJson(result,
							MyIssueUsedCar.class);
					ArrayList<MyUsedCarItem> ItemList = myIssueGoods.getContent();
					// A page shorter than the 10 rows requested means there is no later page.
					// Example: 7 items leave CurrentPage unchanged and set hasNextPaget false,
					// while exactly 10 move CurrentPage from 1 to 2.
					if (ItemList == null || ItemList.size() < 10) {
						// The empty view replaces the list only when nothing came back and either
						// the list is being reloaded or it holds nothing to keep showing.
						if ((ItemList == null || ItemList.size() == 0) && (isFirstData || secondsLists.isEmpty())) {
							setVisible();
						}
						hasNextPaget = false;
					} else {
						CurrentPage++;
						hasNextPaget = true;
					}
					setData(ItemList);
				} else {
					showToast(result);
					// On failure the footer spinner is stopped here, because setData is not
					// reached.
					refreshView.onFooterLoadFinish();
				}

			}
		};

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", UserCenterByApp.getInstance().getToken());
		map.put("page", new StringBuilder(String.valueOf(CurrentPage)).toString());
		// Matches the 10 used in the page-full checks above and in onFooterLoad.
		map.put("rows", "10");
		myIssueInfoRequset.resqestMyInfo(map,
				"api/client/used_car/member_used_car_list");
	}

	/**
	 * 删除信息
	 * @param postion
	 */
	private void delCarInfo(final int postion) {
		final SecondCarsEntity delEntity = secondsLists.get(postion);
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {

			@Override
			public void dataBack(int type, String result) {
				if (type == 1) {
					// The row was captured when the request was sent and is removed by identity
					// once the reply arrives.
					secondsLists.remove(delEntity);
					if (secondsLists.size() == 0) {
						setVisible();
					}
					adapter.notifyDataSetChanged();
				}
				showToast(result);
				refreshView.onFooterLoadFinish();
			}
		};

		myIssueInfoRequset.CompleteInfo(new StringBuilder(String
				.valueOf(secondsLists.get(postion).getSeconds_id())).toString(),
				"api/client/used_car/delete_member_used_car", "id");
	}

	/**
	 * 完成信息
	 * 
	 * @param postion
	 */
	private void CompleteCarInfo(final int postion) {
		MyIssueInfoRequset myIssueInfoRequset = new MyIssueInfoRequset(this) {

			@Override
			public void dataBack(int type, String result) {
				if (type == 1) {
					// Uses the position as it stands when the reply arrives, marking the row dealt
					// with isTrade "1" and a close time formatted from the current moment.
					secondsLists.get(postion).setIsTrade("1");
					secondsLists.get(postion).setCloseTime(
							ToastUtil.format.format(new Date()));
					adapter.notifyDataSetChanged();
				} else {
					showToast(result);
				}
			}
		};

		myIssueInfoRequset.DeleteInfo(new StringBuilder(String
				.valueOf(secondsLists.get(postion).getSeconds_id())).toString(),
				"api/client/used_car/finish", "id");
	}

	/**
	 * 设置数据
	 * 
	 * @param itemList
	 */
	private void setData(ArrayList<MyUsedCarItem> itemList) {
		if (isFirstData) {
			secondsLists.clear();
		}
		if (itemList != null) {

			for (MyUsedCarItem mMyUsedCarItem : itemList) {

				SecondCarsEntity secondCarsEntity = new SecondCarsEntity();
				secondCarsEntity.setSeconds_brand(mMyUsedCarItem
						.getUSED_CAR_SALER_BRAND());
				secondCarsEntity.setSeconds_type(mMyUsedCarItem.getCAR_TYPE_NAME());
				secondCarsEntity.setSeconds_addr(mMyUsedCarItem.getStartName());
				secondCarsEntity.setSeconds_update(mMyUsedCarItem.getPUBLISH_TIME());
				secondCarsEntity.setSeconds_price(mMyUsedCarItem.getUSED_CAR_SALER_PRICE());
				secondCarsEntity.setSeconds_mobilephone(mMyUsedCarItem
						.getUSED_CAR_SALER_CONTACTS_PHONE());
				// Numeric fields from the reply are turned into strings for the entity.
				secondCarsEntity.setIsTrade(new StringBuilder(String.valueOf(mMyUsedCarItem.getUSED_CAR_DEAL_DONE()))
						.toString());
				secondCarsEntity.setSeconds_id(new StringBuilder(String
						.valueOf(mMyUsedCarItem.getUSED_CAR_SALER_ID())).toString());
				secondCarsEntity.setCloseTime(mMyUsedCarItem.getCLOSING_TIME());
				secondsLists.add(secondCarsEntity);

			}
		}
		adapter.notifyDataSetChanged();
		// This ends the footer load for any successful reply. The failure path ends it in
		// dataBack instead.
		refreshView.onFooterLoadFinish();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if (hasNextPaget) {
			// Fewer than 10 held rows means the first page was not full, so the list is reloaded
			// from page 1 and replaced instead of fetching a next page. Example: with 10 rows held
			// and CurrentPage at 2, page 2 is requested and its rows are appended.
			if (secondsLists.size() < 10) {
				isFirstData = true;
				CurrentPage = 1;
				sendRequest();
			} else {
				isFirstData = false;
				sendRequest();
			}
		} else {
			// When there are no further pages, the user is told loading is done and the footer is
			// released without a request.
			showToast("已加载完毕");
			refreshView.onFooterLoadFinish();
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {

	}

	/**
	 * Swaps the list for the empty-data layout; nothing in this class switches it back.
	 */
	public void setVisible() {
		nulldata_ll.setVisibility(View.VISIBLE);
		refreshView.setVisibility(View.GONE);
	}
}
