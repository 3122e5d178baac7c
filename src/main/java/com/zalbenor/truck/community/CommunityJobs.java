/*
 * Shows a paged list of community job posts filtered by post type and location, and lets the user
 * open a post or publish a new one. Each query goes through CommunityJobsBiz with the current
 * page, rows, location and post type. Results arrive in updateJobsList, which switches between the
 * empty-state and list views and rebuilds the adapter; fail steps the page back. Publishing
 * requires a login and a bound phone number. The goToLogin and goToPhone flags carry that
 * requirement across EventBus LoginJump events until JobsReleaseActivity starts, and its OK result
 * resets every filter and reloads page 1.
 */
package com.zalbenor.truck.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.JobsInfoAdapter;
import com.zalbenor.truck.community.biz.CommunityJobsBiz;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.customview.MyListview;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.model.JobsInfoEntity;
import com.zalbenor.truck.model.LookEntity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.location.PostTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityJobs extends AbActivity implements
		AbPullToRefreshView.OnFooterLoadListener {
	private Context context;
	/**
	 * Set when a publish attempt was stopped for lack of a login, so the next LoginJump event can
	 * resume the publish flow.
	 */
	protected boolean goToLogin;
	/**
	 * Set when a publish attempt is waiting for a phone number to be bound; cleared by the next
	 * LoginJump event.
	 */
	private boolean goToPhone;

	private Gson gson;
	private TextView commentStr_tv;
	private TextView lookStr_tv;
	private LookEntity lookEntity;;
	private RelativeLayout releaseBtn;

	private Button selectJobs_Btn;

	private RelativeLayout nulldata_ll;
	private TextView select_post;
	private LocationSelectedView select_origin;
	private MyListview mListView;
	private AbPullToRefreshView refreshView;
	/**
	 * Last list given to updateJobsList; the adapter and the row click handler both read it, so it
	 * stays null until the first result arrives.
	 */
	private ArrayList<JobsInfoEntity> jobsLists;
	/**
	 * Passed to every query, and replaced with a new list whenever a search restarts at page 1.
	 */
	private ArrayList<JobsInfoEntity> jobsALists = new ArrayList<JobsInfoEntity>();

	JobsInfoAdapter adapter;
	private JobsInfoEntity jobsinfoEntity;
	private TextView titleText;
	private TextView title1Text;
	private String titleStr;
	/**
	 * One-based page; footer loads pre-increment it and fail rolls it back, so a failed load of
	 * page 3 leaves page at 2.
	 */
	int page = 1;
	int rows = 10;
	/**
	 * Type code sent with queries; picking a type in the dialog does not change it until the
	 * search button copies it from postTypeEn.
	 */
	String postType = "";
	private GoodsTypeEntity postTypeEn;
	private PostTypeDialog postTypeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_jobs);
		// Paired with the unregister in onDestroy so the bus does not keep delivering events to a
		// destroyed activity.
		EventBus.getDefault().register(this);
		titleStr = getIntent().getStringExtra("title");
		gson = new Gson();
		initView();
		setListener();
		sendLookCom();
		// Only onFooterLoad reads context, and that runs after creation, so assigning it after the
		// first query is enough.
		context = this;
		CommunityJobsBiz biz = new CommunityJobsBiz(this);
		biz.getqueryJobs(page, rows, select_origin.getlocation(), postType, jobsALists);
	}
	public void onEventMainThread(UserCenterByApp data) {
		// Redraws the existing rows once a user logs in; nothing happens before the first adapter
		// exists.
		if (data.isLongin() && adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	/**
	 * Resumes the publish flow started by the release button. A missing phone turns the login wait
	 * into a phone wait, and a present phone opens the release screen.
	 */
	public void onEventMainThread(LoginJump mLoginJump) {
		if (goToLogin) {
			if (TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
				ResQuestUtile.badinPhoneDialog(this);
				goToPhone = true;
				goToLogin = false;
				// Returning here keeps the phone branch below from running for this same event,
				// which would clear goToPhone while the phone is still empty.
				return;
			} else {
				startNext();
				goToLogin = false;
			}

		}
		if (goToPhone) {
			if (!TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
				startNext();
			}
			// Cleared even when no phone was bound, so a later LoginJump does not open the release
			// screen unexpectedly.
			goToPhone = false;

		}
	}

	private void startNext() {
		Intent intent = new Intent(CommunityJobs.this, JobsReleaseActivity.class);
		intent.putExtra("title", titleStr);
		// Request code 102 is the one onActivityResult checks before resetting and reloading the
		// list.
		startActivityForResult(intent, 102);
	}

	/**
	 * Sends a view-count update for the job list and fills the comment and visitor counters from
	 * the reply. gson and both TextViews must already be set, which the order in onCreate ensures.
	 */
	private void sendLookCom() {
		JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(
				this) {
			public void dataBack(int status, String data) {
				if (status == 1) {
					lookEntity = gson.fromJson(data, LookEntity.class);
					commentStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity.getBiz_cnt()));
					lookStr_tv.setText(ResQuestUtile
							.showMaxNumber(lookEntity.getTopicVistorCnt()));
				} else {
					// On any status other than 1, the data string is shown as the toast message.
					CommunityJobs.this.showToast(data);
				}
			}
		};
		Map<String, String> map = new HashMap<String, String>();
		mHottestHttpRequset.resqestCommunityList(map,
				"api/client/support/update_view_cnt?key=job_search_list");
	}

	View.OnClickListener selectPostClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.select_post:
				postTypeDialog = new PostTypeDialog(CommunityJobs.this,
						mOnItemClickListener);
				postTypeDialog.show();
				break;
			}
		}
	};
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Only records and labels the choice; the search button applies it.
			postTypeEn = postTypeDialog.getItem(position);
			select_post.setText(postTypeEn.getGoodtypename());
			postTypeDialog.dissmiss();
		}
	};

	private void setListener() {
		select_post.setOnClickListener(selectPostClickListener);
		selectJobs_Btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				jobsALists = new ArrayList<JobsInfoEntity>();
				// With no type chosen, postType keeps its previous value instead of being cleared.
				if (postTypeEn != null) {
					postType = postTypeEn.getGoodstypecode();
				}
				CommunityJobsBiz biz = new CommunityJobsBiz(CommunityJobs.this);
				page = 1;
				rows = 10;
				biz.getqueryJobs(page, rows, select_origin.getlocation(), postType, jobsALists);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});

		releaseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Asks for a login first, then for a phone binding, and opens the release screen
				// only when both are present.
				if (!UserCenterByApp.getInstance().isLongin()) {
					goToLogin = true;
					ResQuestUtile.loginDialog(CommunityJobs.this);
				} else if (TextUtils.isEmpty(UserCenterByApp.getInstance()
						.getMobilePhone())) {
					goToPhone = true;
					ResQuestUtile.badinPhoneDialog(CommunityJobs.this);
				} else {
					startNext();
				}
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Rows whose isTrade is "1" ignore taps. The login dialog here leaves goToLogin
				// unset, so logging in from it does not start the publish flow.
				if (!jobsLists.get(arg2).getIsTrade().equals("1")) {
					if (UserCenterByApp.getInstance().isLongin()) {
						Intent inten = new Intent(CommunityJobs.this,
								GoodsDetailyActivity.class);
						inten.putExtra("title", titleStr);
						inten.putExtra("jobsId", jobsLists.get(arg2)
								.getJob_id());
						CommunityJobs.this.startActivity(inten);
					} else {
						ResQuestUtile.loginDialog(CommunityJobs.this);
					}

				}
			}
		});

		mListView
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Lets focusable children inside the selected row take focus before the
						// list itself.
						parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	/**
	 * Only the back control is handled, and it closes the screen; other ids are ignored.
	 */
	public void commandClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.command_back:
			finish();
			break;
		}
	}


	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds a new adapter on every result instead of updating the old one.
	 */
	private void setAdapter() {
		adapter = new JobsInfoAdapter(CommunityJobs.this,
				jobsLists);
		mListView.setAdapter(adapter);
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
		title1Text = (TextView) findViewById(R.id.activity_cominfo_tv_main1name);
		title1Text.setText(titleStr);
		commentStr_tv = (TextView) findViewById(R.id.commentStr_tv);
		lookStr_tv = (TextView) findViewById(R.id.lookStr_tv);
		select_post = (TextView) findViewById(R.id.select_post);
		select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
		select_origin.setHeard("拟任地区");
		mListView = (MyListview) findViewById(R.id.mListView);
		mListView.setFocusable(false);
		nulldata_ll = (RelativeLayout) findViewById(R.id.nullData);
		selectJobs_Btn = (Button) findViewById(R.id.activity_comsourch_btn);
		releaseBtn = (RelativeLayout) findViewById(R.id.activity_cominfo_btn_mainname);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnFooterLoadListener(this);
		// Pull-down refresh is off, so the footer load is the only gesture that fetches more.
		refreshView.setPullRefreshEnable(false);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		CommunityJobsBiz biz = new CommunityJobsBiz(context);
		biz.getqueryJobs(++page, rows, select_origin.getlocation(), postType, jobsALists);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			refreshView.onFooterLoadFinish();
			if(jobsALists.size() < 10) {
			AbToastUtil.showToast(this, "已加载完毕");
			}
		}
	}

	/**
	 * An empty result shows the empty-state view and disables load-more; any other result shows
	 * the list. The footer spinner is stopped in both cases.
	 */
	public void updateJobsList(ArrayList<JobsInfoEntity> jobsLists) {
		this.jobsLists = jobsLists;
		if (jobsLists.size() == 0) {
			setVisible();
		} else {
			setVisible1();
		}
		setAdapter();
		refreshView.onFooterLoadFinish();
	}

	public void fail() {
		// The page raised for a failed footer load is put back, so the next load asks for it again.
		if (page > 1) {
			page--;
		}
		// Stops the footer spinner only if a footer load is in progress.
		if (refreshView.ismPullLoading()) {
			refreshView.onFooterLoadFinish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful publish, clears the type, location and page back to their defaults,
		// then reloads page 1 so the new post can appear.
		if (resultCode == Activity.RESULT_OK && jobsALists != null
				&& requestCode == 102) {
			setVisible1();
			jobsALists = new ArrayList<JobsInfoEntity>();

			CommunityJobsBiz biz = new CommunityJobsBiz(
					CommunityJobs.this);
			postType = "";
			select_origin.initLocation();
			select_post.setText("全部");
			postTypeEn = null;
			page = 1;
			rows = 10;

			biz.getqueryJobs(page, rows, select_origin.getlocation(), postType, jobsALists);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Empty-state mode: the placeholder shows, the list is hidden and load-more is disabled.
	 */
	public void setVisible() {
		nulldata_ll.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		refreshView.setLoadMoreEnable(false);
	}

	/**
	 * List mode, the reverse of setVisible, with load-more enabled again.
	 */
	public void setVisible1() {
		nulldata_ll.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		refreshView.setLoadMoreEnable(true);
	}
}
