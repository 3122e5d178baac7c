/*
 * Shows the current token's anonymous messages (is_anonymous=1) as one paged list built from a
 * state=0 query followed by a state=1 query. Responses are parsed with Gson; the per-state totals
 * messAllLists and messAllListsOld decide which empty-state views to show. loadmore decodes each
 * entry's body and appends the page to messAll, the adapter's rows. Footer loads take state=0
 * pages until hasNextPager goes false, then state=1 pages until hasNextPagerOld goes false. An end
 * marker row separates the two stages; the adapter's more-listener removes the last row and starts
 * the state=1 query.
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

public class MyNimingMessFragment extends Fragment implements AbPullToRefreshView.OnFooterLoadListener {
	private AbPullToRefreshView mAbPullToRefreshView;
	private ListView mListView;
	private MyMessActivity activity;
	/**
	 * Checked first in onFooterLoad; state=1 pages are asked for only after this turns false.
	 */
	protected boolean hasNextPager = true;
	protected boolean hasNextPagerOld = true;
	private Gson gson;
	/**
	 * Running total of state=0 entries, read only for its size.
	 */
	private ArrayList<MyMessEntity> messAllLists;
	private ArrayList<MyMessEntity> messAll;
	/**
	 * Running total of state=1 entries, read only for its size.
	 */
	private ArrayList<MyMessEntity> messAllListsOld;
	private MyMessAdapter adapter;
	private int isReady;
	/**
	 * Advance only after a response that hasNext accepts, so a failed page is requested again with
	 * the same number.
	 */
	private int currentPage = 1;
	private int currentPageOld = 1;
	private TextView noMessage;
	private ImageView mess_img;
	private LoadingLayout loading;
	private TextView noMessageNew;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.activity_mymess, null);
		gson = new Gson();
		// The host must be MyMessActivity for this cast to succeed.
		activity = (MyMessActivity) getActivity();
		initView(mView);
		// Creates the lists and adapter that the first response's callback writes to, so it runs
		// before sendAllMessHttp.
		setAdapter();
		sendAllMessHttp();
		setListener();
		// Paired with the unregister in onDestroyView.
		EventBus.getDefault().register(this);
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	private void setListener() {
		loading.setOnrequestListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loading.loading();
				// Retries the same state=0 page after a failure.
				sendAllMessHttp();
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {					
				// The end marker has no decoded body, so a click on it does nothing.
				if (messAll.get(position).isEnd()) return;
				activity.setRead(messAll.get(position).getMSG_ID());
				// The topic id comes from the BodyEntity that loadmore attached.
				ResQuestUtile.startInvitayion(activity, messAll
						.get(position).getmMyMessEntity().getTopicId());
			}
		});
	}

	private void sendAllMessHttp() {
		CommunityHttpRequset mCommunityHttpRequset = new CommunityHttpRequset(
				activity) {
			@Override
			public void dataBack(int id, String data) {
				if (id == 1) {
					Type listType = new TypeToken<ArrayList<MyMessEntity>>() {
					}.getType();
					// Gson needs the TypeToken to produce MyMessEntity items in the list.
					ArrayList<MyMessEntity> messListsNew = gson.fromJson(data,
							listType);
					if (messListsNew != null) {
						messAllLists.addAll(messListsNew);
					}
					// More pages remain: the page number moves on, e.g. from 1 to 2 after the
					// first full page, and the rows are shown.
					if (ResQuestUtile.hasNext(messListsNew)) {
						hasNextPager = true;
						currentPage++;
						loadmore(messListsNew);
					} else {
						// State=0 returned nothing overall: show its notice and fetch state=1
						// right away.
						if (messAllLists.size() == 0) {
							hasNextPager = false;
							sendAllMesOld();
							noMessageNew.setVisibility(View.VISIBLE);
						} else if (messAllLists.size() != 0) {
							hasNextPager = false;
							// Some state=0 entries exist: append an end marker and disable footer
							// loading; a final page of 3 entries becomes 4 rows.
							MyMessEntity mMyMessEntity = new MyMessEntity();
							mMyMessEntity.setEnd(true);
							mAbPullToRefreshView.setLoadMoreEnable(false);
							// Lets the marker be appended even when the response parsed to null.
							if (messListsNew == null) {
								messListsNew = new ArrayList<MyMessEntity>();
							}
							messListsNew.add(mMyMessEntity);
							loadmore(messListsNew);
						}
					}
					// Runs for every successful response.
					loading.finsh();
				} else {
					// On failure the loading layout switches to its failed state, offering the
					// retry action, and the footer is released.
					loading.fail();
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}
		};
		// Anonymous state=0 query, 10 rows per page, with the token in the query string.
		String url = "api/client/message/list?is_anonymous=1&state=0&token="
				+ UserCenterByApp.getInstance().getToken() + "&page="
				+ currentPage + "&rows=10";
		mCommunityHttpRequset.resqestCommunityList(null, url);
	}

	private void setAdapter() {
		messAllLists = new ArrayList<MyMessEntity>();
		messAll = new ArrayList<MyMessEntity>();
		messAllListsOld = new ArrayList<MyMessEntity>();
		// Passes 1 where MyNameMessFragment passes 0.
		adapter = new MyMessAdapter(activity, messAll, 1);
		adapter.setOnMorListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes the last row, fetches state=1 and turns footer loading back on.
				messAll.remove(messAll.size() - 1);
				isReady = 1;
				sendAllMesOld();
				mAbPullToRefreshView.setLoadMoreEnable(true);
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
					ArrayList<MyMessEntity> messListsNewOld = gson.fromJson(
							data, listType);
					if (messListsNewOld != null) {
						messAllListsOld.addAll(messListsNewOld);

					}
					// Only the page counter changes here; loadmore below adds the rows in every
					// success branch.
					if (ResQuestUtile.hasNext(messListsNewOld)) {
						hasNextPagerOld = true;
						currentPageOld++;

					} else {

						// Neither query returned anything: show the no-message text and image and
						// hide the state=0 notice.
						if (messAllListsOld.size() == 0
								&& messAllLists.size() == 0) {
							hasNextPagerOld = false;
							noMessage.setVisibility(View.VISIBLE);
							mess_img.setVisibility(View.VISIBLE);
							noMessageNew.setVisibility(View.GONE);
						} else if (messAllListsOld.size() != 0
								&& messAllLists.size() == 0) {
							// State=1 has entries but state=0 had none, so the state=0 notice
							// stays visible.
							hasNextPagerOld = false;
							noMessageNew.setVisibility(View.VISIBLE);
						} else {
							hasNextPagerOld = false;
						}
					}

					loadmore(messListsNewOld);
				} else {
					// The response text is shown as the error toast.
					activity.showToast(data);
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}
		};
		String url = "api/client/message/list?is_anonymous=1&state=1&token="
				+ UserCenterByApp.getInstance().getToken() + "&page="
				+ currentPageOld + "&rows=10";
		mCommunityHttpRequset.resqestCommunityList(null, url);
	}

	protected void loadmore(ArrayList<MyMessEntity> list) {
		// 对Body做解析重新保存到messAll
		for (MyMessEntity mMyMessEntity : list) {
			// Markers are appended without decoding.
			if (!mMyMessEntity.isEnd()) {
				String json = mMyMessEntity.getMSG_BODY();
				// Each MSG_BODY holds JSON of its own, parsed into a BodyEntity whose two content
				// fields are turned into styled text.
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
		// Redraw, then release the footer's loading state.
		adapter.notifyDataSetChanged();
		mAbPullToRefreshView.onFooterLoadFinish();
	}

	private void initView(View mView) {
		noMessage = (TextView) mView.findViewById(R.id.no_message);
		mess_img = (ImageView) mView.findViewById(R.id.mess_img);
		noMessageNew = (TextView) mView.findViewById(R.id.no_message_new);
		mAbPullToRefreshView = (AbPullToRefreshView) mView.findViewById(R.id.refreshView);
		mListView = (ListView) mView.findViewById(R.id.mListView);
		mAbPullToRefreshView = (AbPullToRefreshView) mView.findViewById(R.id.refreshView);

		loading = (LoadingLayout) mView
				.findViewById(R.id.loading);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		// Pull-down refresh is off; only footer loading pages the list.
		mAbPullToRefreshView.setPullRefreshEnable(false);

	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {

		// State=0 pages first, then state=1, then an end-of-list toast.
		if (hasNextPager) {
			sendAllMessHttp();
		} else if (hasNextPagerOld) {
			sendAllMesOld();
		} else {
			activity.showToast("已经加载到最后");
			mAbPullToRefreshView.onFooterLoadFinish();
		}
	}
	
	/**
	 * Called on the main thread for each posted MsgEntity; it only toasts the unread count from
	 * the MessageBody JSON and does not reload.
	 */
	public void onEventMainThread(MsgEntity data) {
		String msg = data.getMsg();
		Gson gson = new Gson();
		MessageBody mMessageBody = gson.fromJson(msg, MessageBody.class);
		activity.showToast("有"+mMessageBody.getUnread()+"条未读消息~请刷新");		
	}
		
}
