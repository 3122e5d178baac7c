/*
 * Pull-to-refresh list of every entry, using a fixed state of -1, paged ten rows at a time from
 * "api/client/kadou/list". It uses the same paging flags as the state-specific fragment, but
 * builds the query string inline and sends it through GetBeansMessage. It adds a LoadingLayout
 * with a retry action and a text view shown while the list is empty. onCreateView resets paging,
 * requests the first page, and then wires the retry listener.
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

public class BeansMsgAllFragmnet extends Fragment implements
		AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

	private AbPullToRefreshView refreshView;
	private ListView listView;
	private GetTruckBeansFrament activity;
	private MyBeansMessAdapter mMyBeansMessAdapter;
	private ArrayList<BeansMessageEntity> list;
	private boolean isRefresh;
	private TextView textView;
	private LoadingLayout loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mView = inflater
				.inflate(R.layout.beans_fragment_item, null, false);
		// The host activity must be a GetTruckBeansFrament, because this cast throws
		// ClassCastException for any other activity.
		activity = (GetTruckBeansFrament) getActivity();
		init(mView);
		setAdter();
		// Paging is reset each time the view is created, so a recreated view starts again at page
		// 1 and clears on the first successful response.
		hasnextPager = true;
		isRefresh = true;
		current = 1;
		getBeans();
		setListener();
		gson = new Gson();
		return mView;
	}

	private void setListener() {
		// Retry shows the loading state and requests again with current unchanged, so the same
		// page is fetched again.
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
		listView = (ListView) mView.findViewById(R.id.beans_listView);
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

	// 当前页数
	private int current = 1;
	private Gson gson;
	private boolean hasnextPager = true;

	private void getBeans() {

		// When the user is not logged in, no request is made and the loading layout stays as it
		// is.
		if (UserCenterByApp.getInstance().isLongin()) {
			MyMessageRequset mGetAllMessage = new MyMessageRequset(activity) {
				@Override
				public void dataBack(int code, String data) {

					if (code == 1) {
						if (isRefresh) {
							list.clear();
							isRefresh = false;
						}
						BeanInfoAll mBeanInfoAll = gson.fromJson(data,
								BeanInfoAll.class);
						ArrayList<BeansMessageItem> listMessage = mBeanInfoAll
								.getContent();
						if (ResQuestUtile.hasNext(listMessage)) {
							current++;
							hasnextPager = true;
						} else {
							hasnextPager = false;
						}
						loadMore(listMessage);
					    // The loading layout is finished only after the rows have been added.
					    loading.finsh();
				       

					} else {
						// On failure the loading layout shows its failure state, which is where
						// the retry listener applies, and both indicators end. isRefresh stays
						// set, so a later success still clears the list first.
						loading.fail();
						refreshView.onFooterLoadFinish();
						refreshView.onHeaderRefreshFinish();
					}
				}
			};
			// For example, with current at 2 the path ends in "&page=2&rows=10"; the state is
			// always -1.
			String uri = "api/client/kadou/list?state=-1&token="
					+ UserCenterByApp.getInstance().getToken() + "&page="
					+ current + "&rows=10";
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
			refreshView.onFooterLoadFinish();
			refreshView.onHeaderRefreshFinish();
			AbToastUtil.showToast(activity, "已经加载到最后");

		}
	}

	private void loadMore(ArrayList<BeansMessageItem> listMessage) {

		// Null content is treated as an empty page, so the empty-state text and both indicators
		// are still updated.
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
		// The check is on the whole accumulated list, not just this page. A refresh that returns
		// no items clears the list, so the text becomes visible.
		if (list.size() == 0) {
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
		refreshView.onFooterLoadFinish();
		refreshView.onHeaderRefreshFinish();

		mMyBeansMessAdapter.notifyDataSetChanged();

	}

}
