/*
 * Shows a paged list of records from api/client/kadou/list with state=1, ten rows a page. View
 * creation, pull-down, footer load and the retry click all call getBeans, which sends a request
 * only while a login is reported. Its dataBack callback parses the reply, updates current and
 * hasnextPager, and hands the items to loadMore, which appends them to the list shared with the
 * adapter.
 */
package com.zalbenor.truck.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BeansMsgGeteFragmnet extends Fragment implements
		AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener{
	private GetTruckBeansFrament activity;
	private AbPullToRefreshView refreshView;
	private ListView listView;
	private TextView textView;
	private MyBeansMessAdapter mMyBeansMessAdapter;
	/**
	 * Shared with the adapter and changed in place; the list view redraws after
	 * notifyDataSetChanged.
	 */
	private ArrayList<BeansMessageEntity> list;
	private int statc;
	private boolean isRefresh; // 是否是刷新状态，如果是刷新则清空数据列表
	private LoadingLayout loading;
	/**
	 * Advances only after a successful reply that hasNext accepts, so after page 1 succeeds with
	 * more to come the next footer load asks for page=2.
	 */
	private int current = 1; // 当前第几页
	private boolean hasnextPager = true; // 判断是否有下一页
	private Gson gson;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.beans_fragment_item, null);
		activity = (GetTruckBeansFrament) getActivity();
		// init runs first because setAdter needs listView and setListener needs loading.
		init(mView);
		setAdter();
		setListener();
		// Reset because these fields keep their values if the view is rebuilt for the same
		// fragment object.
		hasnextPager = true;
		isRefresh = true;
		current = 1;
		gson = new Gson();
		getBeans();
		return mView;
	}

	private void setListener() {
		loading.setOnrequestListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loading.loading();
				getBeans();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init(View mView) {
		refreshView = (AbPullToRefreshView) mView
				.findViewById(R.id.refreshView);
		listView = (ListView) mView
				.findViewById(R.id.beans_listView);
		textView = (TextView) mView.findViewById(R.id.no_message);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		loading = (LoadingLayout) mView.findViewById(R.id.loading);
	}

	private void setAdter() {
		list = new ArrayList<BeansMessageEntity>();
		mMyBeansMessAdapter = new MyBeansMessAdapter(activity, list);
		listView.setAdapter(mMyBeansMessAdapter);
	}

	private void getBeans() {
		if (UserCenterByApp.getInstance().isLongin()) {
			MyMessageRequset mGetAllMessage = new MyMessageRequset(activity) {

				@Override
				public void dataBack(int code, String data) {
					// Code 1 counts as success; any other code marks the layout failed, ends both
					// indicators, keeps the rows and leaves current alone, so a retry repeats that
					// page.
					if (code == 1) {
						// Rows are cleared on the first good reply after a refresh, not when the
						// refresh starts; resetting isRefresh makes later pages append.
						if (isRefresh) {
							list.clear();
							isRefresh = false;
						}
						BeanInfoAll mBeanInfoAll = gson.fromJson(data, BeanInfoAll.class);
						ArrayList<BeansMessageItem> listMessage = mBeanInfoAll
								.getContent();

						if (ResQuestUtile.hasNext((List) listMessage)) {
							current += 1;
							hasnextPager = true;
						} else {
							hasnextPager = false;
						}
						loadMore(listMessage);
						loading.finsh();
					}else {
						loading.fail();
						refreshView.onFooterLoadFinish();
						refreshView.onHeaderRefreshFinish();
					}
				}
			};
			// Example: after pages 1 and 2 arrive with more to come, current is 3 and the query
			// ends with page=3&rows=10.
			String uri = "api/client/kadou/list?state=1&token="
					+ UserCenterByApp.getInstance().getToken()
					+ "&page="
					+ current
					+ "&rows=10";
			mGetAllMessage.GetBeansMessage(uri);
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		hasnextPager = true;
		isRefresh = true;
		current = 1;
		getBeans();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if (hasnextPager) {
			getBeans();
		} else {
			// No request is sent on this path, so both indicators are ended here before the
			// end-of-list toast.
			refreshView.onFooterLoadFinish();
			refreshView.onHeaderRefreshFinish();
			AbToastUtil.showToast(activity, "已经加载到最后");
		}
	}

	/**
	 * 解析加载数据
	 * @param listMessage
	 */
	private void loadMore(ArrayList<BeansMessageItem> listMessage) {
		// Null content adds no rows; the indicators still finish.
		if (listMessage == null) {
			listMessage = new ArrayList<BeansMessageItem>();
		}
		for (BeansMessageItem mBeansMessageItem : listMessage) {
			BeansMessageEntity mBeansMessageEntity = new BeansMessageEntity();
			mBeansMessageEntity.setMessageBeans(mBeansMessageItem
					.getMkadou_detail_value());
			mBeansMessageEntity.setMessageTitle(mBeansMessageItem
					.getMember_action_name());
			mBeansMessageEntity.setMessageContex(mBeansMessageItem
					.getMkadou_detail_date());
			list.add(mBeansMessageEntity);
		}
		// The no-message text shows only when the list is still empty after appending, e.g. a
		// refresh reply with zero items.
		if (list.size() == 0) {
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
		refreshView.onFooterLoadFinish();
		refreshView.onHeaderRefreshFinish();
		mMyBeansMessAdapter.notifyDataSetChanged();
	}


	public void setStatic(int statc){
		this.statc = statc;
	}
}
