/*
 * Pull-to-refresh list of entries for one state value, fetched page by page from
 * "api/client/kadou/list" while the user is logged in. onCreateView inflates the layout, wires
 * both pull listeners, attaches an empty list to the adapter, and requests the first page. A
 * successful response is parsed into BeanInfoAll, and its items are converted to
 * BeansMessageEntity rows and appended. current, hasnextPager and isRefresh are shared between the
 * pull callbacks and the response callback. setStatic has to be called before the view is created,
 * since the first request reads statc.
 */
package com.zalbenor.truck.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class BeansMessageFragmnet extends Fragment implements
		AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

	private AbPullToRefreshView refreshView;
	private ListView listView;
	private FragmentActivity activity;
	private MyBeansMessAdapter mMyBeansMessAdapter;
	private ArrayList<BeansMessageEntity> list;
	/**
	 * Set by header refresh so that the next successful response clears the old rows before
	 * appending; until then the old rows stay visible.
	 */
	private boolean isRefresh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mView = inflater
				.inflate(R.layout.beans_fragment_item, null, false);
		activity = getActivity();
		init(mView);
		setAdter();
		// gson must be set before getBeans, because the response callback parses with it.
		gson = new Gson();
		getBeans();
		return mView;
	}

	private void init(View mView) {
		refreshView = (AbPullToRefreshView) mView
				.findViewById(R.id.refreshView);
		listView = (ListView) mView.findViewById(R.id.beans_listView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);

	}

	private void setAdter() {
		list = new ArrayList<BeansMessageEntity>();
		mMyBeansMessAdapter = new MyBeansMessAdapter(activity, list);
		listView.setAdapter(mMyBeansMessAdapter);

	}

	// 当前页数
	private int current = 1;
	private Gson gson;
	/**
	 * Becomes false once a response reports no further page; footer loads then only end the
	 * indicators and show a toast.
	 */
	private boolean hasnextPager = true;

	private void getBeans() {

		// When the user is not logged in, nothing is requested and the list is left unchanged.
		if (UserCenterByApp.getInstance().isLongin()) {
			// Paging parameters are built from current, then the state and the login token are
			// added.
			HashMap<String, String> parms = ResQuestUtile.creatParms(current);
			parms.put("state", statc + "");
			parms.put("token", UserCenterByApp.getInstance().getToken());
			MyMessageRequset mMyMessageRequset = new MyMessageRequset(activity) {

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
						// current advances only when hasNext reports more pages, so the next
						// footer load asks for the following page. For example, after page 1
						// succeeds with more pages, current becomes 2.
						if (ResQuestUtile.hasNext(listMessage)) {
							current++;
							hasnextPager = true;
						} else {
							hasnextPager = false;
						}
						loadMore(listMessage);
					} else {
						// On a failure code the response text itself is shown as the toast
						// message, and the list is left unchanged.
						AbToastUtil.showToast(activity, data);
					}
				}
			};
			mMyMessageRequset.resqestMyInfo(parms, "api/client/kadou/list");
		}

	}

	/**
	 * Sent as the "state" parameter. It stays 0 unless setStatic is called.
	 */
	private int statc;

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {

		// Reloads from the first page; the next successful response replaces the rows.
		current = 1;
		hasnextPager = true;
		isRefresh = true;
		getBeans();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {

		// Requests the page in current while hasnextPager is set, appending its rows. Otherwise
		// both indicators are ended and a toast is shown.
		isRefresh = false;
		if (hasnextPager) {
			getBeans();
		} else {
			refreshView.onFooterLoadFinish();
			refreshView.onHeaderRefreshFinish();
			AbToastUtil.showToast(activity, "已经加载到最后");
		}

	}

	private void loadMore(ArrayList<BeansMessageItem> listMessage) {

		// Null content ends both indicators without changing the list or notifying the adapter.
		if (listMessage == null) {
			refreshView.onFooterLoadFinish();
			refreshView.onHeaderRefreshFinish();
			return;
		}
		for (BeansMessageItem mBeansMessageItem : listMessage) {

			BeansMessageEntity mBeansMessageEntity = new BeansMessageEntity();
			// Only three item fields are carried over: the detail value as the beans count, the
			// action name as the title, and the detail date as the content text.
			mBeansMessageEntity.setMessageBeans(mBeansMessageItem
					.getMkadou_detail_value());
			mBeansMessageEntity.setMessageTitle(mBeansMessageItem
					.getMember_action_name());
			mBeansMessageEntity.setMessageContex(mBeansMessageItem
					.getMkadou_detail_date());
			list.add(mBeansMessageEntity);
		}

		mMyBeansMessAdapter.notifyDataSetChanged();
		refreshView.onFooterLoadFinish();
		refreshView.onHeaderRefreshFinish();

	}

	public void setStatic(int statc) {
		this.statc = statc;

	}

}
