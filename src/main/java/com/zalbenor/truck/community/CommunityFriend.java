/*
 * Shows a community board whose content depends on the integer "sendId" extra: 6 and 8 each pick
 * five grid shortcuts and a banner, and the screen then loads a paged topic list, view counts,
 * help texts and the user's club-membership status. Each HTTP helper is an anonymous subclass
 * whose dataBack writes activity fields (lookEntity, faqEntity, isExist, listdata, hasNextPager,
 * CurrentPage), and the click handlers read those fields later. initView must run before the
 * requests and listeners in onCreate because they use its views. EventBus registration in onCreate
 * is paired with unregister in onDestroy, and the two onEventMainThread methods react to login
 * events.
 */
package com.zalbenor.truck.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbLogUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.WebView.CarWebViewActivity;
import com.zalbenor.truck.adapter.GridAdapter;
import com.zalbenor.truck.community.adapter.CummunityInfoAdapter;
import com.zalbenor.truck.community.biz.CommunityHttpRequset;
import com.zalbenor.truck.community.biz.CommunityInfoItem;
import com.zalbenor.truck.community.biz.InvitayionBack;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.community.parser.URLImageParser;
import com.zalbenor.truck.model.CummunityInfoEntity;
import com.zalbenor.truck.model.FAQEntity;
import com.zalbenor.truck.model.LookEntity;
import com.zalbenor.truck.tools.ActivityTurn;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the lint hint to use SparseArray for the Integer-keyed HashMaps pos and pos1.
 */
@SuppressLint("UseSparseArrays")
public class CommunityFriend extends AbActivity implements AbPullToRefreshView.OnFooterLoadListener {

	private ListView mListView;
	private GridView mGridView;
	private String[] strgrid;
	private int idcode;
	private ImageButton ib_back;
	private TextView titleText;
	private TextView title1Text;
	private RelativeLayout releaseBtn;

	/**
	 * Grid position to target screen: pos is used when idcode is 8, pos1 when idcode is 6.
	 */
	private Map<Integer, ActivityTurn> pos;
	private Map<Integer, ActivityTurn> pos1;
	private CummunityInfoAdapter adapter;
	private Gson gson;

	private ArrayList<CummunityInfoEntity> listdata;

	private int[] grid;
	private String titleStr;
	FAQEntity faqEntity;
	/**
	 * 1 when the membership-status reply had retcode 1, otherwise 0; it is 0 until the first
	 * reply, so early taps on the volunteer-contact tile show the join dialog.
	 */
	private int isExist;

	ArrayList<CommunityInfoItem> contents;
	/**
	 * Set from the size of the last page: a page of fewer than 10 rows means no more pages.
	 */
	protected boolean hasNextPager = true;
	/**
	 * One-based page number sent with the next list request; it advances only after a successful
	 * reply.
	 */
	private int CurrentPage = 1;
	/**
	 * Lets loadmore skip scrolling for the first page it appends.
	 */
	private boolean isFirst = true;

	private AbPullToRefreshView refreshView;

	private ImageView imaTop;
	/**
	 * Index into listdata, not the ListView position (the header takes position 0), of the last
	 * opened topic; onActivityResult updates or removes that row.
	 */
	private int clickIndex;
	private TextView commentStr_tv;
	private TextView cntlook_tv;

	private LookEntity lookEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_friend);
		Intent intent = getIntent();
		// Defaults to -1 when absent; only 6 and 8 fill grid and strgrid below.
		idcode = intent.getIntExtra("sendId", -1);
		titleStr = intent.getStringExtra("title");
		EventBus.getDefault().register(this);
		initView();
		gson = new Gson();
		if (idcode == 6) {
			grid = new int[] { R.drawable.zc, R.drawable.join,
					R.drawable.volunteer, R.drawable.tel, R.drawable.faq };
			strgrid = new String[] { "车友会章程", "加入车友会", "成为志愿者", "联络志愿者", "常见问题" };
			imaTop.setImageResource(R.drawable.truck3);
		} else if (idcode == 8) {
			grid = new int[] { R.drawable.zhuanxian_icon, R.drawable.yunshu_icon,
					R.drawable.cangchu_icon, R.drawable.zonghe_icon,
					R.drawable.other_icon };
			strgrid = new String[] { "专线", "运输", "仓储", "综合", "其它" };
			imaTop.setImageResource(R.drawable.care_banner5);
		}
		// setTurnMap reads strgrid, so it must follow the branch above.
		setTurnMap();
		sendViewHttp();
		sendLogistics();
		sendHelpHttp();
		setListener();
		setAdapter();

	}

	/**
	 * After a login, the membership status is fetched again so isExist matches the new user.
	 */
	public  void onEventMainThread(UserCenterByApp data){
		if(data.isLongin()){
			sendCarFriendStatus();
		}
	}
	
	/**
	 * gotoLogin is set only when the release button was tapped while logged out; clearing it makes
	 * a later login event not open the editor again.
	 */
	public void onEventMainThread(LoginJump mLoginJump){
		if(gotoLogin){
			startActivity();
			gotoLogin = false;
		}
	}
	
	private void startActivity(){
		Intent intent = new Intent(CommunityFriend.this,
				CommunityReleaseActivity.class);
		intent.putExtra("sendId", idcode);
		intent.putExtra("title", titleStr);
		// Request code 102 makes onActivityResult reload the list from page 1.
		startActivityForResult(intent, 102);
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	/**
	 * Sends an empty parameter map with the user token in the query string; retcode 1 sets isExist
	 * to 1, any other code sets it to 0.
	 */
	protected void sendCarFriendStatus() {
		JoinCarsStatusHttpRequset mJoinCarsStatusHttpRequset = new JoinCarsStatusHttpRequset(
						this) {

					@Override
					public void dataBack(int retcode, String response) {
						AbLogUtil.d("myname", response);
						if (retcode == 1) {
							isExist = 1;
						} else {
							isExist = 0;
						}
					}
				};
		Map<String, String> map = new HashMap<String, String>();
		mJoinCarsStatusHttpRequset.resqestCommunityList(map,
				"api/client/car_friend/view?token="
						+ UserCenterByApp.getInstance().getToken());

	}

	/**
	 * Posts this board's type to the view-count endpoint and shows the returned topic count and
	 * visitor count, formatted by showMaxNumber.
	 */
	private void sendViewHttp() {
		JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(
				this) {

			@Override
			public void dataBack(int retcode, String response) {
				if (retcode == 1) {
					lookEntity = gson.fromJson(response, LookEntity.class);
					commentStr_tv.setText(ResQuestUtile.showMaxNumber(lookEntity
							.getTopicCount()));
					cntlook_tv.setText(ResQuestUtile.showMaxNumber(lookEntity
							.getTopicVistorCnt()));
				}

			}
		};
		Map<String, String> map = new HashMap<String, String>();
		mHottestHttpRequset.resqestCommunityList(map,
				"api/client/community/update_view_cnt?type=" + idcode);

	}

	/**
	 * The third ActivityTurn argument becomes the "sendId" extra: pos passes 1 to 5; in pos1, 1
	 * and 2 mark the charter and FAQ web pages whose text comes from faqEntity, and -1 marks the
	 * other screens.
	 */
	private void setTurnMap() {
		pos = new HashMap<Integer, ActivityTurn>();
		pos.put(0, new ActivityTurn(LogisticsLineActivity.class, strgrid[0], 1));
		pos.put(1, new ActivityTurn(LogisticsLineActivity.class, strgrid[1], 2));
		pos.put(2,
				new ActivityTurn(LogisticsOtherActivity.class, strgrid[2], 3));
		pos.put(3,
				new ActivityTurn(LogisticsOtherActivity.class, strgrid[3], 4));
		pos.put(4,
				new ActivityTurn(LogisticsOtherActivity.class, strgrid[4], 5));

		pos1 = new HashMap<Integer, ActivityTurn>();
		pos1.put(0, new ActivityTurn(CarWebViewActivity.class, strgrid[0], 1));
		pos1.put(1, new ActivityTurn(JoinCarFriendActivity.class, strgrid[1],
				-1));
		pos1.put(2, new ActivityTurn(BecomeVolunteerActivity.class, strgrid[2],
				-1));
		pos1.put(3,
				new ActivityTurn(VolunContactsActivity.class, strgrid[3], -1));
		pos1.put(4, new ActivityTurn(CarWebViewActivity.class, strgrid[4], 2));

	}

	/**
	 * Requests one page of 10 topics for this board type and appends it through loadmore.
	 */
	private void sendLogistics() {
		CommunityHttpRequset mCommunityHttpRequset = new CommunityHttpRequset(
				this) {

			@Override
			public void dataBack(int retcode, String response) {
				if (retcode == 1) {
					Type ff = new TypeToken<ArrayList<CommunityInfoItem>>() {
					}.getType();
					contents = gson.fromJson(response, ff);
					// Example: page 3 returns 7 items, so hasNextPager becomes false and
					// CurrentPage becomes 4; onFooterLoad then stops requesting.
					if (contents.size() < 10) {
						hasNextPager = false;
					} else {
						hasNextPager = true;
					}
					CurrentPage++;
					loadmore(contents);
				} else {
					// On failure only the footer spinner is stopped; CurrentPage is unchanged, so
					// the next footer pull retries the same page.
					refreshView.onFooterLoadFinish();
				}

			}
		};
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", new StringBuilder(String.valueOf(idcode)).toString());
		map.put("page", new StringBuilder(String.valueOf(CurrentPage))
				.toString());
		map.put("rows", "10");
		mCommunityHttpRequset.resqestCommunityList(map,
				"api/client/community/loadTopicList");
	}

	/**
	 * Converts each server item to a list entity, appends it to listdata and refreshes the
	 * adapter.
	 */
	protected void loadmore(ArrayList<CommunityInfoItem> contents2) {
		for (CommunityInfoItem c : contents2) {
			CummunityInfoEntity entity = new CummunityInfoEntity();
			// Integer.parseInt throws NumberFormatException if the topic id is not numeric.
			entity.setComInfo_Id(Integer.parseInt(c.getTOPIC_ID()));
			entity.setComInfo_Title(c.getTOPIC_TITLE());
			String context = c.getTOPIC_CONTENT();
			// Emoji codes in the text become HTML first; Html.fromHtml then uses URLImageParser as
			// the image getter for img tags.
			context = FaceConversionUtil.getInstace().getHtml(this, context);
			Spanned contextSp = Html.fromHtml(context, new URLImageParser(null, this), null);
			entity.setComInfo_Title1(contextSp);
			entity.setComInfo_writer(c.getMEMBER_NAME());
			entity.setComInfo_ThumbNum(c.getTOPIC_PRAISE_CNT());
			entity.setComInfo_CommentNum(c.getTOPIC_REPLY_CNT());
			entity.setComInfo_ImageTest(c.getTOPIC_IMAGE_URLS());
			entity.setComInfo_IsTop(c.getTOPIC_IS_TOP());
			entity.setComInfo_IsHot(c.getTOPIC_IS_HOT());
			entity.setComInfo_location(c.getTOPIC_LOCATION());
			entity.setTOPIC_TYPE_ID(c.getTOPIC_TYPE_ID());
			listdata.add(entity);
		}
		adapter.notifyDataSetChanged();
		refreshView.onFooterLoadFinish();
		// The first page keeps the list at the top; later pages call ListMoveNext with the new
		// total size.
		if (isFirst) {
			isFirst = false;
		} else {
			ResQuestUtile.ListMoveNext(mListView, listdata.size());
		}
	}

	private void setAdapter() {
		listdata = new ArrayList<CummunityInfoEntity>();
		GridAdapter gridAdapter = new GridAdapter(this, strgrid, grid);
		mGridView.setAdapter(gridAdapter);
		adapter = new CummunityInfoAdapter(this, listdata);
		mListView.setAdapter(adapter);
	}

	/**
	 * Only command_back is handled; it closes the screen.
	 */
	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the join screen refreshes isExist.
		sendCarFriendStatus();
	}
	
	private boolean gotoLogin;
	private void setListener() {
		releaseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logged-in users open the editor at once; others get the login dialog, and the
				// LoginJump event opens the editor after login.
				if (UserCenterByApp.getInstance().isLongin()) {
					startActivity();
				} else {
					gotoLogin = true;
					ResQuestUtile.loginDialog(CommunityFriend.this);
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the header view
				if (position < 1) {
					return;
				}
				// Subtracts 1 to skip the header row; clickIndex keeps the same index for
				// onActivityResult.
				ResQuestUtile.startInvitayion(CommunityFriend.this,
						listdata.get(position - 1).getComInfo_Id());
				clickIndex = position - 1;
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// For board 8 the tapped position goes straight to pos, with no login check.
				if (idcode == 8) {
					Intent intent = new Intent(CommunityFriend.this,
							pos.get(position).getActivity());
					intent.putExtra("title", pos.get(position).getTitle());
					intent.putExtra("sendId", pos.get(position).getSendId());
					startActivity(intent);
				}
				if (idcode == 6) {
					Intent intent = new Intent(CommunityFriend.this, pos1.get(
							position).getActivity());
					intent.putExtra("title", pos1.get(position).getTitle());
					intent.putExtra("sendId", pos1.get(position).getSendId());
					if (UserCenterByApp.getInstance().isLongin()) {
						// Position 3 is the volunteer-contact tile; a logged-in user who is not a
						// member gets the join dialog.
						if ((position == 3) && (isExist == 0)) {
							DiaLogTop();
						} else
						// 车友会简章
						if (faqEntity != null && pos1.get(position).getSendId() == 1) {
							intent.putExtra("data",
									faqEntity.getClub_charter());
							startActivity(intent);
						} else
						// 常问问题
						if (faqEntity != null && pos1.get(position).getSendId() == 2) {
							intent.putExtra("data", faqEntity.getClub_faq());
							startActivity(intent);
						} else {
							startActivity(intent);
						}
					} else {
						// 车友会简章
						if (faqEntity != null && pos1.get(position).getSendId() == 1) {
							intent.putExtra("data",
									faqEntity.getClub_charter());
							startActivity(intent);
						} else
						// 常问问题
						if (faqEntity != null && pos1.get(position).getSendId() == 2) {
							intent.putExtra("data", faqEntity.getClub_faq());
							startActivity(intent);
						} else {
							ResQuestUtile.loginDialog(CommunityFriend.this);
						}
					}

				}

			}
		});
	}

	/**
	 * Loads the charter and FAQ texts into faqEntity; a failed reply leaves the previous value,
	 * null at first.
	 */
	public void sendHelpHttp() {
		JoinCarsStatusHttpRequset mHottestHttpRequset = new JoinCarsStatusHttpRequset(
				this) {

			@Override
			public void dataBack(int retcode, String response) {
				if (retcode == 1) {
					faqEntity = gson.fromJson(response, FAQEntity.class);
				}

			}
		};
		Map<String, String> map = new HashMap<String, String>();
		mHottestHttpRequset
				.resqestCommunityList(map, "api/client/support/urls");

	}

	/**
	 * The header holding the grid, banner and counters is added before setAdapter is called, which
	 * older Android versions require for addHeaderView.
	 */
	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
		refreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		View v = LayoutInflater.from(this).inflate(R.layout.comand_friendhead,
				null);
		title1Text = (TextView) v
				.findViewById(R.id.activity_cominfo_tv_main1name);
		mGridView = (GridView) v.findViewById(R.id.activity_comfriend_gv);
		imaTop = (ImageView) v.findViewById(R.id.imaTop);
		commentStr_tv = (TextView) v.findViewById(R.id.commentStr_tv);
		cntlook_tv = (TextView) v.findViewById(R.id.cntlook_tv);
		mListView.addHeaderView(v);
		title1Text.setText(titleStr);
		releaseBtn = (RelativeLayout) findViewById(R.id.activity_cominfo_btn_mainname);
		refreshView.setOnFooterLoadListener(this);
		// Only footer (load-more) loading is active; pull-to-refresh is turned off.
		refreshView.setPullRefreshEnable(false);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// With no further page the footer is closed at once with a toast, and no request is sent.
		if (!hasNextPager) {
			showToast("已加载完毕");
			adapter.notifyDataSetChanged();
			refreshView.onFooterLoadFinish();
		} else {
			sendLogistics();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results change nothing.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == 101) {
			InvitayionBack mInvitayionBack = (InvitayionBack) data
					.getSerializableExtra("invitation_key");
			// An InvitayionBack id of 2 removes the row; otherwise the praise count goes into the
			// thumb count and the tread count into the comment count.
			if (mInvitayionBack.getId() == 2) {
				listdata.remove(clickIndex);
			} else if (listdata.size() > clickIndex) {
				listdata.get(clickIndex).setComInfo_ThumbNum(
						new StringBuilder(String.valueOf(mInvitayionBack
								.getPriseCount())).toString());
				listdata.get(clickIndex).setComInfo_CommentNum(
						new StringBuilder(String.valueOf(mInvitayionBack
								.getTreadCount())).toString());
			}
			adapter.notifyDataSetChanged();
		} else if (requestCode == 102) {
			// After a new post, the list restarts from page 1. The adapter is notified of the
			// cleared list before that reply arrives.
			listdata.clear();
			adapter.notifyDataSetChanged();
			// isFirst is already false here, so the reloaded first page also triggers ListMoveNext
			// in loadmore.
			CurrentPage = 1;
			sendLogistics();
		}

	}

	/**
	 * Shows the join prompt: confirm opens the join screen with the title and sendId from pos1
	 * entry 1, and cancel only closes the dialog.
	 */
	protected void DiaLogTop() {

		View view_loginout = LayoutInflater.from(this).inflate(
				R.layout.dialog_exit_submit1, null);
		AbDialogUtil.showDialog(view_loginout);
		Button btn_cancle = (Button) view_loginout
				.findViewById(R.id.dialog_exit_submit_btn_cancle);
		Button btn_submit = (Button) view_loginout
				.findViewById(R.id.dialog_exit_submit_btn_submit);
		/* 确定：前往加入车友会 */
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(CommunityFriend.this);
				Intent intent = new Intent(CommunityFriend.this,
						JoinCarFriendActivity.class);
				intent.putExtra("title", pos1.get(1).getTitle());
				intent.putExtra("sendId", pos1.get(1).getSendId());
				startActivity(intent);
			}
		});
		/* 取消 */
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(CommunityFriend.this);
			}
		});
	}

}
