/*
 * Shows the current token's non-anonymous messages (is_anonymous=0) as one paged list fed by two
 * server queries: state=0 first, then state=1. Each response is parsed with Gson and added to a
 * running total for its state (messAllLists or messAllListsOld). The page then goes to loadmore,
 * which decodes each entry's body and appends it to messAll, the list the adapter shows. The
 * footer-load callback asks for state=0 pages while hasNextPager is true, then for state=1 pages
 * while hasNextPagerOld is true. When state=0 runs out after some results, an end marker row is
 * added and footer loading is turned off; the adapter's more-listener removes the last row and
 * starts the state=1 query.
 */
package com.zalbenor.truck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.CommunityHttpRequset;
import com.zalbenor.truck.message.BodyEntity;
import com.zalbenor.truck.message.MessageBody;
import com.zalbenor.truck.message.MyMessActivity;
import com.zalbenor.truck.message.MyMessAdapter;
import com.zalbenor.truck.message.MyMessEntity;
import com.zalbenor.truck.model.MsgEntity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyNameMessFragment extends Fragment implements AbPullToRefreshView.OnFooterLoadListener {
	private AbPullToRefreshView refreshView;
	private LoadingLayout loading;
	private MyMessActivity activity;
	private ListView mListView;
	/**
	 * True while the state=0 query may have more pages; onFooterLoad checks it before
	 * hasNextPagerOld, so state=1 pages are requested only once this is false.
	 */
	protected boolean hasNextPager = true;
	protected boolean hasNextPagerOld = true;
	private Gson gson;
	/**
	 * Every state=0 entry received so far; only its size is read, to tell whether state=0 returned
	 * anything at all.
	 */
	private ArrayList<MyMessEntity> messAllLists;
	private ArrayList<MyMessEntity> messAll;
	/**
	 * Every state=1 entry received so far, likewise used only for size checks.
	 */
	private ArrayList<MyMessEntity> messAllListsOld;
	private MyMessAdapter adapter;
	private int isReady;
	/**
	 * Next page number for each query; both start at 1 and advance only after a response that
	 * hasNext accepts, so a failed request asks for the same page again.
	 */
	private int currentPage = 1;
	private int currentPageOld = 1;
	private TextView noMessage;
	private ImageView mess_img;
	private int sendId;
	private TextView noMessageNew;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.activity_mymess, null);
		gson = new Gson();
		// The cast means the host must be MyMessActivity, whose setRead and showToast are called
		// later.
		activity = (MyMessActivity) getActivity();
		initView(mView);
		// Must follow initView, which finds mListView, and come before the first request, whose
		// callback appends to the lists and notifies the adapter.
		setAdapter();
		sendAllMessHttp();
		setListener();
		// Registered here and removed in onDestroyView, so events are handled only while the view
		// exists.
		EventBus.getDefault().register(this);
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	private void setListener() {
		// The retry action reloads the state=0 page; currentPage was not advanced by the failed
		// call.
		loading.setOnrequestListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loading.loading();
				sendAllMessHttp();
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The end marker row carries no decoded body, so clicks on it are ignored.
				if (messAll.get(position).isEnd()) return;
				// Marks the message read through the host activity, then opens the topic whose id
				// came from the body decoded in loadmore.
				activity.setRead(messAll.get(position).getMSG_ID());
				ResQuestUtile.startInvitayion(activity, messAll
						.get(position).getmMyMessEntity().getTopicId());
			}
		});
	}

	private void sendAllMessHttp() {
		CommunityHttpRequset mCommunityHttpRequset = new CommunityHttpRequset(activity) {

			@Override
			public void dataBack(int id, String data) {
				// id 1 is the success case; any other id is handled as a failure.
				if (id == 1) {
					Type listType = new TypeToken<ArrayList<MyMessEntity>>() {
					}.getType();
					// The TypeToken makes Gson build MyMessEntity objects rather than generic
					// maps.
					ArrayList<MyMessEntity> messLists = gson.fromJson(data,
							listType);

					if (messLists != null) {

						messAllLists.addAll(messLists);
					}

					// More pages remain, so the counter advances and this page is shown; a full
					// first page moves currentPage from 1 to 2, so the next footer load asks for
					// page=2.
					if (ResQuestUtile.hasNext(messLists)) {
						hasNextPager = true;
						currentPage++;
						loadmore(messLists);
					} else {
						// No state=0 entries at all: show that notice and go straight to the
						// state=1 query without adding an end row.
						if (messAllLists.size() == 0) {
							hasNextPager = false;
							sendAllMesOld();
							noMessageNew.setVisibility(View.VISIBLE);
						} else if (messAllLists.size() != 0) {
							hasNextPager = false;
							// Otherwise a marker flagged as the end follows the page and footer
							// loading stops until the more-listener turns it back on; a last page
							// of 3 entries adds 4 rows to messAll.
							MyMessEntity mMyMessEntity = new MyMessEntity();
							mMyMessEntity.setEnd(true);
							refreshView.setLoadMoreEnable(false);
							// A null page is replaced so the marker can still be appended.
							if (messLists == null) {
								messLists = new ArrayList<MyMessEntity>();
							}
							messLists.add(mMyMessEntity);
							loadmore(messLists);
						}
					}
					// Runs after every successful response, whichever branch ran.
					loading.finsh();
				} else {
					loading.fail();
					refreshView.onFooterLoadFinish();
				}
			}
		};
		// State=0 query, 10 rows per page, with the user token in the query string.
		String url = "api/client/message/list?is_anonymous=0&state=0&"
				+ "token=" + UserCenterByApp.getInstance().getToken()+ "&page="
				+ currentPage + "&rows=10";
		mCommunityHttpRequset.resqestCommunityList(null, url);
	}

	private void setAdapter() {
		messAllLists = new ArrayList<MyMessEntity>();
		messAll = new ArrayList<MyMessEntity>();
		messAllListsOld = new ArrayList<MyMessEntity>();
		// Shows messAll; this fragment passes 0 where MyNimingMessFragment passes 1.
		adapter = new MyMessAdapter(activity, messAll, 0);
		adapter.setOnMorListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes the last row of messAll, then requests state=1 and turns footer loading
				// back on so later state=1 pages can follow.
				messAll.remove(messAll.size() - 1);
				isReady = 1;
				sendAllMesOld();
				refreshView.setLoadMoreEnable(true);
			}
		});
		mListView.setAdapter(adapter);
	}

	private void sendAllMesOld() {
		CommunityHttpRequset mCommunityHttpRequset = new CommunityHttpRequset(
				activity) {
			@Override
			public void dataBack(int id, String data) {
				if (id == 1) {
					Type listType = new TypeToken<ArrayList<MyMessEntity>>() {
					}.getType();
					ArrayList<MyMessEntity> messListsOld = gson.fromJson(data,
							listType);

					if (messListsOld != null) {
						messAllListsOld.addAll(messListsOld);
					}
					// Only the page counter moves here; the rows are added by the loadmore call
					// below, which runs in every success branch.
					if (ResQuestUtile.hasNext(messListsOld)) {
						hasNextPagerOld = true;
						currentPageOld++;

					} else {

						// Both queries are empty: show the no-message text and image, and hide the
						// state=0 notice shown earlier.
						if (messAllListsOld.size() == 0
								&& messAllLists.size() == 0) {
							hasNextPagerOld = false;
							noMessage.setVisibility(View.VISIBLE);
							mess_img.setVisibility(View.VISIBLE);
							noMessageNew.setVisibility(View.GONE);
						} else if (messAllListsOld.size() != 0
								&& messAllLists.size() == 0) {
							// Only state=0 is empty, so its notice stays visible.
							hasNextPagerOld = false;
							noMessageNew.setVisibility(View.VISIBLE);
						} else {
							hasNextPagerOld = false;
						}
					}
					loadmore(messListsOld);
				} else {
					// On failure the response text itself is shown as a toast.
					activity.showToast(data);
					refreshView.onFooterLoadFinish();

				}
			}
		};
		String url = "api/client/message/list?is_anonymous=0&state=1&"
				+ "token=" + UserCenterByApp.getInstance().getToken() + "&page="
				+ currentPageOld + "&rows=10";
		mCommunityHttpRequset.resqestCommunityList(null, url);
	}

	protected void loadmore(ArrayList<MyMessEntity> list) {
		// 对Body做解析重新保存到messAll
		for (MyMessEntity mMyMessEntity : list) {
			// End markers skip decoding but are still appended, so they stay as rows.
			if (!mMyMessEntity.isEnd()) {
				String json = mMyMessEntity.getMSG_BODY();
				BodyEntity mBodyEntity = gson.fromJson(json, BodyEntity.class);
				mBodyEntity.setSpandContext(ResQuestUtile.getSpand(
						mBodyEntity.getContentExtra(), activity));
				// 设置SPAN格式的帖子内容
				mBodyEntity.setSpandContextTop(ResQuestUtile.getSpand(
						mBodyEntity.getContent(), activity));
				mMyMessEntity.setmMyMessEntity(mBodyEntity);
			}
		}
		messAll.addAll(list);
		// Redraws after the append, then ends the footer's loading state.
		adapter.notifyDataSetChanged();
		refreshView.onFooterLoadFinish();
	}
	

	private void initView(View mView) {
		noMessage = (TextView) mView.findViewById(R.id.no_message);
		mess_img = (ImageView) mView.findViewById(R.id.mess_img);
		noMessageNew = (TextView) mView.findViewById(R.id.no_message_new);
		refreshView= (AbPullToRefreshView) mView.findViewById(R.id.refreshView);
		mListView = (ListView) mView.findViewById(R.id.mListView);
		refreshView= (AbPullToRefreshView) mView.findViewById(R.id.refreshView);
		loading = (LoadingLayout) mView.findViewById(R.id.loading);
		refreshView.setOnFooterLoadListener(this);
		// Only footer loading is used; pull-down refresh is off.
		refreshView.setPullRefreshEnable(false);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {

		// Pages come from state=0 first, then state=1; once both flags are false, a toast reports
		// the end and the footer is released.
		if (hasNextPager) {
			sendAllMessHttp();
		} else if (hasNextPagerOld) {
			sendAllMesOld();
		} else {
			activity.showToast("已经加载到最后");
			refreshView.onFooterLoadFinish();
		}
	}
	
	/**
	 * EventBus delivers MsgEntity posts here on the main thread, as the method name asks; the
	 * message JSON is read as a MessageBody and only its unread count is shown, so the list stays
	 * as it is until reloaded.
	 */
	public void onEventMainThread(MsgEntity data) {
		String msg = data.getMsg();
		Gson gson = new Gson();
		MessageBody mMessageBody = gson.fromJson(msg, MessageBody.class);
		activity.showToast("有"+mMessageBody.getUnread()+"条未读消息~请刷新");		
	}
}
