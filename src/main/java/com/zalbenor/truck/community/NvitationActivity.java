/*
 * Shows one community topic with its replies and lets the user praise, tread, reply to, share,
 * report or delete it. The topic id arrives as the "keyID" intent extra; getData loads the topic,
 * fills the header view, the recommended topics, the advert and the pictures, then calls setReplay
 * and replylist, which pages replies into the list and only on its first success wires the click
 * listeners and shows the bottom bar. Praise and tread state lives in the "nvitaionDetaily"
 * SharedPreferences under keys built from the topic id, a suffix and, for replies, the reply id,
 * and it overrides what the server reports. EventBus login events reopen a pending reply dialog or
 * reveal the delete button. Leaving the screen returns an InvitayionBack with the praise and reply
 * counts, so a caller can update its own list row.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ab.activity.AbActivity;
import com.ab.util.AbLogUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.truck.AccusationActivity;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.adapter.NvitationRecommanddater;
import com.zalbenor.truck.community.adapter.NvitationReplayAdater;
import com.zalbenor.truck.community.biz.GangAao;
import com.zalbenor.truck.community.biz.InvitayionBack;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.community.biz.Member;
import com.zalbenor.truck.community.biz.NvitationDetailyInfo;
import com.zalbenor.truck.community.biz.NvitationHttpRes;
import com.zalbenor.truck.community.biz.ReplysData;
import com.zalbenor.truck.community.biz.ReportData;
import com.zalbenor.truck.community.biz.ShareBee;
import com.zalbenor.truck.community.biz.SingleTwoReplys;
import com.zalbenor.truck.community.biz.TwoReplayBack;
import com.zalbenor.truck.community.parser.ShareContext;
import com.zalbenor.truck.community.parser.URLImageParser;
import com.zalbenor.truck.mine.ImageShowActivity;
import com.zalbenor.truck.minebiz.DetailRecoments;
import com.zalbenor.truck.minebiz.DetailReplys;
import com.zalbenor.truck.minebiz.DetailyContext;
import com.zalbenor.truck.minebiz.TwoRepaly;
import com.zalbenor.truck.model.MemberAnonymous;
import com.zalbenor.truck.network.BaseData;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.Shareder;
import com.zalbenor.truck.utils.image.NetImageView;
import com.zalbenor.truck.utils.image.NetImageXFit;
import com.zalbenor.truck.utils.image.SharePopupWindow;
import com.zalbenor.truck.utils.location.AddPopWindow;
import com.zalbenor.truck.utils.location.ReplyDialog;
import com.zalbenor.truck.utils.location.ReportDialog;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Pull-to-refresh is used only for its footer: initView turns pull-down refresh off, and every
 * footer pull asks onFooterLoad for the next page of replies.
 */
public class NvitationActivity extends AbActivity implements
		AbPullToRefreshView.OnFooterLoadListener {


	private TextView lcation;
	private NetImageView user_pic;
	private TextView user_nick_name;
	private TextView detaily_date;
	private TextView detailyContext;
	private ListView detaily_repaly;
	private TextView praseText;
	private TextView praseIcon;
	private TextView treadText;
	private TextView treadIcon;
	private RelativeLayout replaysLayout;
	private ListView detaily_recommend;
	private TextView detaily_title;
	private TextView replayText;
	private TextView sharedText;
	private LinearLayout lsitPic;
	private SharedPreferences shared;
	private Gson gson;
	protected NvitationDetailyInfo mNvitationDetailyInfo;
	private NvitationRecommanddater recommadnAd;
	private RelativeLayout praseLayout;
	private RelativeLayout sherdLayout;
	private RelativeLayout treadLayout;
	private RelativeLayout command_right1;
	private TextView replayIcon;
	private TextView sharedIcon;
	private ArrayList<DetailRecoments> recomentsList;
	private boolean twoParise;
	private ProgressBar progress_bar;
	private ReplyDialog reDialog;
	private TextView reportButton;
	private TextView DeleteButton;
	private ImageView imgHotTOP;
	private TextView niming_tip;
	private TextView dengJiText;
	private TextView command_title;
	/**
	 * Time of the last accepted tread tap, used for the 1500 ms throttle in tread; replyPraise
	 * also writes it, so a reply like pushes back the next allowed tread.
	 */
	private long CurrentyTime;
	private ReportDialog mReportDialog;
	/**
	 * Topic id from the "keyID" extra; 0 means no topic was requested. It is also the prefix of
	 * every SharedPreferences key this screen writes.
	 */
	private int id;
	/**
	 * Praise count handed back to the caller by myFinish; it is seeded in setheard and raised
	 * after a successful praise.
	 */
	private int PriseCount;
	/**
	 * Key suffixes for the SharedPreferences flags, e.g. topic 42 gives "42prise" and "42tread",
	 * and reply 17 of it gives "42prise17".
	 */
	final String PRASIE = "prise";
	final String TREAD = "tread";
	final String SHARE = "share";
	/**
	 * 1 or 2 depending on which share button was pressed; passed to Shareder.sharePY and later to
	 * ResQuestUtile.getShare1 when the share is reported.
	 */
	private int sharedTag;
	/**
	 * Total reply count: set from setheard, replaced by the pagination total on every page,
	 * lowered by one on each top-level delete, and returned by myFinish in the tread-count field.
	 */
	private int replayCount;
	private AddPopWindow addPopWindow;
	private ImageView guangGao;
	/**
	 * Advert list and the random index chosen from it by setGuanggao; the advert click handler
	 * reads both.
	 */
	private ArrayList<GangAao> gGlist;
	private int gGId;
	private ArrayList<CarPicture> listpic;
	private View bottom;
	/**
	 * Next reply page to request; starts at 1, rises only when a page reports more content, and is
	 * reset by refishRePlys.
	 */
	private int replayPager = 1;
	private ShareBee shareInfo;
	/**
	 * Position of the recommended topic last opened, so the 103 result can update that row.
	 */
	protected int recomentsListIndex;
	protected boolean hasNextPager;
	private AbPullToRefreshView RefreshView;
	private View back;
	private LoadingLayout mLoadingLayout;
	/**
	 * Reply whose reply or like button was tapped last; replyUpData appends the new child reply to
	 * it.
	 */
	protected DetailReplys detailReplys;
	/**
	 * Set when a reply tap hits a logged-out user; the next LoginJump event then reopens the reply
	 * dialog and clears it.
	 */
	protected boolean goTOlogin;
	/**
	 * Any message shows the reply dialog built before the login prompt, if one exists.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (reDialog != null) {
				reDialog.showDialog();
			}
		}
	};
	private ArrayList<DetailReplys> replayList;
	private NvitationReplayAdater reAd;
	private SharePopupWindow menuWindow;
	/**
	 * Anonymous identity from setAnonymous; stays null until that request succeeds, in which case
	 * dialogs get an empty anonymous name.
	 */
	private MemberAnonymous memberAnonymous;
	/**
	 * Topic type from the intent (0 when absent); it is passed on to recommended topics opened
	 * from here.
	 */
	private int type_id;
	/**
	 * Header holding the topic itself; it is added as the reply list's header, so the topic
	 * scrolls with its replies.
	 */
	private View hreadView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_nvitation_detaily);
		// Inflated without a parent so initView can look up the header widgets in it and then add
		// it to the reply list as a header.
		hreadView = LayoutInflater.from(this).inflate(R.layout.nvitation_heard,
				null);
		initView(hreadView);
		// Registered here and unregistered in onDestroy; both onEventMainThread methods receive
		// events only in between.
		EventBus.getDefault().register(this);
		shared = getSharedPreferences("nvitaionDetaily", MODE_PRIVATE);
		gson = new Gson();
		// A missing extra yields 0, which skips loading below and leaves the loading layout
		// showing.
		id = getIntent().getIntExtra("keyID", 0);
		type_id = getIntent().getIntExtra("type_id", type_id);
		mLoadingLayout.setOnrequestListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				mLoadingLayout.loading();
				// Until the topic has loaded the retry reloads it, afterwards its replies.
				if (mNvitationDetailyInfo == null) {
					getData(id);
				} else {
					refishRePlys();
				}
			}
		});
		// Nothing is requested for id 0, so the topic, replies and listeners are never set up.
		if (id != 0) {
			// The anonymous identity and the topic load run independently; whichever answers
			// first, a reply dialog opened later picks up the anonymous name only if it has
			// arrived.
			setAnonymous();
			getData(id);
		}
	}

	/**
	 * Fetches the logged-in member's anonymous profile with the current token; only a success flag
	 * of 1 parses the message into memberAnonymous, any other result leaves it as it was.
	 */
	public void setAnonymous() {

		JoinCarsStatusHttpRequset mJoinCarsStatusHttpRequset = new JoinCarsStatusHttpRequset(
				this) {

			@Override
			public void dataBack(int success, String message) {
				if (1 == success) {
					memberAnonymous = gson.fromJson(message,
							MemberAnonymous.class);
				}
			}
		};
		mJoinCarsStatusHttpRequset.resqestCommunityList(null,
				"/api/client/member/anonymous?token="
						+ UserCenterByApp.getInstance().getToken());

	}

	/**
	 * After a login event, redraws the replies and shows the delete button when the logged-in
	 * member wrote the topic. It reads reAd and the loaded topic, which exist only after getData
	 * has succeeded.
	 */
	public void onEventMainThread(UserCenterByApp data) {

		if (data.isLongin()) {
			reAd.notifyDataSetChanged();
			if (String.valueOf(mNvitationDetailyInfo.getDetail().getMemberId())
					.equals(UserCenterByApp.getInstance().getMemberId())) {
				DeleteButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		AbLogUtil.d("NvitationActivity", "onDestroy");
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Title bar and bottom-bar widgets come from the activity layout, while topic widgets are
	 * looked up in the header view passed in.
	 */
	private void initView(View view) {
		command_right1 = (RelativeLayout) findViewById(R.id.command_right1);
		command_right1.setVisibility(View.VISIBLE);
		back = findViewById(R.id.command_back);
		command_title = (TextView) findViewById(R.id.command_title);
		dengJiText = (TextView) view.findViewById(R.id.deng_ji_icon);
		detaily_title = (TextView) view.findViewById(R.id.detaily_title);
		user_pic = (NetImageView) view.findViewById(R.id.user_pic);
		user_nick_name = (TextView) view.findViewById(R.id.user_nick_name);
		detaily_date = (TextView) view.findViewById(R.id.detaily_date);
		detailyContext = (TextView) view.findViewById(R.id.detaily_context);

		reportButton = (TextView) view.findViewById(R.id.ju_bao);

		imgHotTOP = (ImageView) view.findViewById(R.id.hot_top_list);
		lcation = (TextView) view.findViewById(R.id.lcation);
		guangGao = (ImageView) view.findViewById(R.id.detaily_advertisement);
		bottom = findViewById(R.id.bottom_info);
		DeleteButton = (TextView) view.findViewById(R.id.shang_chu);
		niming_tip = (TextView) view.findViewById(R.id.niming_tip);

		praseText = (TextView) findViewById(R.id.prase_text_item);
		praseIcon = (TextView) findViewById(R.id.prase_icon_item);
		praseText = (TextView) findViewById(R.id.prase_text_item);

		treadIcon = (TextView) findViewById(R.id.tread_icon_item);
		treadText = (TextView) findViewById(R.id.tread_text_item);
		replayIcon = (TextView) findViewById(R.id.replay_icon_item);
		replayText = (TextView) findViewById(R.id.replay_text_item);
		sharedIcon = (TextView) findViewById(R.id.shared_icon_item);
		sharedText = (TextView) findViewById(R.id.shared_text_item);

		praseLayout = (RelativeLayout) findViewById(R.id.prase_layout);
		sherdLayout = (RelativeLayout) findViewById(R.id.sherd_layout);
		treadLayout = (RelativeLayout) findViewById(R.id.tread_layout);
		RefreshView = (AbPullToRefreshView) findViewById(R.id.RefreshView);
		// Only footer loading is used; pulling down does nothing.
		RefreshView.setPullRefreshEnable(false);
		RefreshView.setOnFooterLoadListener(this);
		replaysLayout = (RelativeLayout) findViewById(R.id.replays_layout);
		detaily_repaly = (ListView) findViewById(R.id.detaily_repaly);
		detaily_recommend = (ListView) view
				.findViewById(R.id.detaily_recommend);
		lsitPic = (LinearLayout) view.findViewById(R.id.detaily_pic);
	
	 detaily_repaly.setFocusable(false);
		detaily_recommend.setFocusable(false);
		mLoadingLayout = (LoadingLayout) findViewById(R.id.loading);
		// ListView needs header views added before setAdapter, which setReplay calls later.
		detaily_repaly.addHeaderView(view);
	}

	/**
	 * Called after every successful reply page, so the bottom bar and header buttons stay inert
	 * until the first page has loaded; setting the same listener again on later pages changes
	 * nothing.
	 */
	private void setListener() {
		praseLayout.setOnClickListener(listernBottom);
		sherdLayout.setOnClickListener(listernBottom);
		treadLayout.setOnClickListener(listernBottom);
		replaysLayout.setOnClickListener(listernBottom);
		reportButton.setOnClickListener(listernBottom);
		DeleteButton.setOnClickListener(listernBottom);
		imgHotTOP.setOnClickListener(listernBottom);
		guangGao.setOnClickListener(listernBottom);
		command_right1.setOnClickListener(listernBottom);

	}

	protected boolean isPrasing;

	/**
	 * Reopens the reply dialog half a second after a login when a reply tap triggered the prompt;
	 * clearing the flag keeps later login events from opening it again.
	 */
	public void onEventMainThread(LoginJump mLoginJump) {

		if (goTOlogin) {
			mHandler.sendEmptyMessageDelayed(1, 500);
			goTOlogin = false;

		}
	}

	@Override
	public void removeActivity() {
		super.removeActivity();
	}

	/**
	 * Builds a fresh reply list and adapter each time the topic loads; setSapString on the
	 * still-empty list does nothing. Delete taps carry the reply's list position as the tag, and
	 * -1 as the child index marks a top-level delete.
	 */
	private void setReplay() {
		replayList = new ArrayList<DetailReplys>();
		setSapString(replayList);
		reAd = new NvitationReplayAdater(NvitationActivity.this, replayList);
		reAd.setDelReplyListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!UserCenterByApp.getInstance().isLongin()) {
					ResQuestUtile.loginDialog(NvitationActivity.this);
					return;
				}
				int index = (Integer) view.getTag();
				replyDel(replayList.get(index).getTopicReplyId(), index, -1);
			}
		});
		reAd.setTwoRelyDelListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Child delete buttons are tagged with a two-element list: the parent's position
				// in replayList, then the child's position in its child list.
				@SuppressWarnings("unchecked")
				ArrayList<Integer> index = (ArrayList<Integer>) view.getTag();
				String twoId = String.valueOf(replayList
						.get(index.get(0).intValue()).getChild()
						.get(index.get(1)).getTOPIC_REPLY_ID());
				replyDel(twoId, index.get(0), index.get(1));
			}
		});
		reAd.seReplyAndZanListener(mReplyAndZanListener);
		detaily_repaly.setAdapter(reAd);

	}

	// Handles the reply button and the like button of a single reply item
	OnClickListener mReplyAndZanListener = new OnClickListener() {
		private boolean isPrasie;
		String replyId;

		@Override
		public void onClick(View view) {
			// The tag is the reply's position in replayList; keeping the reply lets replyUpData
			// attach the answer to it after the server accepts.
			detailReplys = replayList.get((Integer) view.getTag());
			String topicId = String.valueOf(mNvitationDetailyInfo
					.getDetail().getTopicTypeId());
			replyId = replayList.get((Integer) view.getTag())
					.getTopicReplyId();
			switch (view.getId()) {
			case R.id.replay_display:
				// An empty anonymous name is passed when the anonymous profile has not arrived.
				String anonymous = "";
				if (memberAnonymous != null) {
					anonymous = memberAnonymous.getAnonymousName();
				}
				// The dialog is built before the login check so that mHandler can show this same
				// dialog once a login event comes in.
				reDialog = new ReplyDialog(NvitationActivity.this,
						new OnClickListener() {

							@Override
							public void onClick(View view) {
								if (reDialog.getContext().trim().length() < 1) {
									showToast("内容不能为空");
								} else {
									// A non-empty parent id makes reply post a child reply;
									// replyUpData then appends it locally instead of reloading.
									reply(replyId);
								}
							}
						}, topicId, anonymous);
				if (!UserCenterByApp.getInstance().isLongin()) {
					goTOlogin = true;
					ResQuestUtile.loginDialog(NvitationActivity.this);
					break;
				}
				reDialog.showDialog();
				break;

			case R.id.reply_dianzan:
				isPrasie = replayList.get((Integer) view.getTag())
						.getIsPrised();
				// Skips replies already liked and taps made while any praise request is still
				// pending, since isPrasing is shared with topic praise.
				if (!isPrasie && !isPrasing) {
					replyPraise(replyId,
							replayList.get((Integer) view.getTag()));
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Turns each picture path into a full URI with ResQuestUtile.getURI, writes it back into
	 * picList, collects it for the image viewer and loads it into the header's picture strip. Each
	 * item is tagged with its index for onlistener. A null list adds nothing and leaves listpic
	 * null.
	 */
	private void ImagesView(ArrayList<String> picList) {
		if (picList != null) {
			listpic = new ArrayList<CarPicture>();
			for (int i = 0; i < picList.size(); i++) {
				CarPicture mCarPicture = new CarPicture();
				String str = ResQuestUtile.getURI(picList.get(i));
				picList.set(i, str);
				mCarPicture.setUrl(str);
				listpic.add(mCarPicture);
				View itemView = LayoutInflater.from(this).inflate(
						R.layout.detaily_context_item_pic, null);
				itemView.setTag(i);
				NetImageXFit images = (NetImageXFit) itemView
						.findViewById(R.id.detaly_context_item_pic);
				itemView.setOnClickListener(onlistener);
				images.loadImage(str, lsitPic, itemView);

			}

		}

	}

	/**
	 * Opens the full-screen viewer on the tapped picture, passing the whole list and the index
	 * stored in the item's tag.
	 */
	OnClickListener onlistener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(NvitationActivity.this,
					ImageShowActivity.class);
			intent.putExtra("data", listpic);
			intent.putExtra("index", (Integer) view.getTag());
			startActivity(intent);

		}
	};

	/**
	 * Renders each recommended topic's content through the emoji HTML converter and Html.fromHtml
	 * and stores the result on the item for the adapter. Tapping one opens another instance of
	 * this screen for request 103 and remembers the position so onActivityResult can copy back its
	 * counts.
	 */
	private void setRecommend() {
		recomentsList = mNvitationDetailyInfo.getRecoments();
		if (recomentsList != null) {
			for (DetailRecoments rec : recomentsList) {
				String context = FaceConversionUtil.getInstace().getHtml(this,
						rec.getTOPIC_CONTENT());
				@SuppressWarnings("deprecation")
				Spanned span = Html.fromHtml(context, new URLImageParser(null,
						this), null);
				rec.setContext_span(span);

			}

		}
		recommadnAd = new NvitationRecommanddater(this, recomentsList);
		detaily_recommend
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						recomentsListIndex = position;
						Intent intent = new Intent(NvitationActivity.this,
								NvitationActivity.class);
						intent.putExtra("keyID", recomentsList.get(position)
								.getTOPIC_ID());
						intent.putExtra("type_id", type_id);
						startActivityForResult(intent, 103);

					}

				});
		detaily_recommend.setAdapter(recommadnAd);

	}

	/**
	 * With the topic loaded, closing returns a result with action 0; before that the screen just
	 * finishes without one.
	 */
	public void commandClick(View view) {

		if (mNvitationDetailyInfo != null) {
			myFinish(0);
		} else {
			finish();
		}

	}

	@Override
	public void onBackPressed() {

		if (mNvitationDetailyInfo != null) {
			myFinish(0);
		} else {
			finish();
		}
	}

	/**
	 * Action 0 is a normal close and 2 follows a successful delete. The reply count rides in the
	 * tread-count field, matching how onActivityResult reads it.
	 */
	private void myFinish(int action) {
		Intent intent = new Intent();
		InvitayionBack mInvitayionBack = new InvitayionBack();
		mInvitayionBack.setId(action);
		mInvitayionBack.setPriseCount(PriseCount);
		mInvitayionBack.setTreadCount(replayCount);
		intent.putExtra("invitation_key", mInvitayionBack);
		setResult(RESULT_OK, intent);
		finish();

	}

	/**
	 * Sets the title bar to the topic type name and renders the content: ResQuestUtile.replace,
	 * then emoji conversion to HTML, then Html.fromHtml with an image parser bound to the content
	 * view.
	 */
	private void upDataUi(NvitationDetailyInfo mNvitationDetailyInfo) {

		command_title.setText(mNvitationDetailyInfo
				.getDetail().getTopicTypeName());
		String context = mNvitationDetailyInfo
				.getDetail().getTopicContent();

		context = ResQuestUtile.replace(context);
		context = FaceConversionUtil.getInstace().getHtml(NvitationActivity.this,
				context);
		URLImageParser mURLImageParser = new URLImageParser(
				detailyContext, NvitationActivity.this, 25);
		detailyContext.setText(Html.fromHtml(context, mURLImageParser, null));

	}

	/**
	 * Fills the header from the topic detail. Type 16 takes the anonymous path, every other type
	 * shows the publisher. The delete button appears only when the logged-in member id matches the
	 * author. PriseCount and replayCount are seeded here so myFinish has values even if the user
	 * does nothing.
	 */
	private void setheard(DetailyContext mDetailRecoments) {
		lcation.setText(mDetailRecoments.getTopicLocation());
		dengJiText.setText("Lv" + mNvitationDetailyInfo.getMemberLevelNumber());
		if (TextUtils.isEmpty(mDetailRecoments.getTopicTitle())) {
			detaily_title.setVisibility(View.GONE);
		}
		detaily_title.setText(mDetailRecoments.getTopicTitle());
		if (mDetailRecoments.getTopicTypeId() == 16) {
			isNiming(mDetailRecoments);
		} else {
			isCommon(mDetailRecoments);
		}
		detaily_date.setText(mDetailRecoments.getTopicTime());
		if (String.valueOf(mNvitationDetailyInfo.getDetail().getMemberId())
				.equals(UserCenterByApp.getInstance().getMemberId())) {
			DeleteButton.setVisibility(View.VISIBLE);
		}
		// isPrise was already replaced by the stored flag in getData, so this icon reflects this
		// device's praise.
		if (mDetailRecoments.isPrise()) {
			praseIcon.setBackgroundResource(R.drawable.icon_zan_sected);
		}
		PriseCount = mDetailRecoments.getTopicPraiseCnt();
		praseText.setText(ResQuestUtile.showMaxNumber(mDetailRecoments
				.getTopicPraiseCnt()));

		PriseCount = mDetailRecoments.getTopicPraiseCnt();

		if (mDetailRecoments.isTread()) {
			treadIcon.setBackgroundResource(R.drawable.icon_cai_sected);
		}
		treadText.setText(ResQuestUtile.showMaxNumber(mDetailRecoments
				.getTopicUnPraiseCnt()));
		replayText.setText(ResQuestUtile.showMaxNumber(mDetailRecoments
				.getTopicReplyCnt()));
		replayCount = mDetailRecoments.getTopicReplyCnt();
		sharedText.setText(ResQuestUtile.showMaxNumber(mDetailRecoments
				.getTopicShareCnt()));

	}

	/**
	 * Shows the anonymous avatar and name and hides the level. Avatar and name get no click
	 * listener and are disabled, so the author's profile cannot be opened. With no anonymous data
	 * nothing here is changed.
	 */
	public void isNiming(DetailyContext mDetailRecoments) {
		if (mDetailRecoments.getMemberAnonymous() != null) {
			niming_tip.setVisibility(View.VISIBLE);
			user_pic.loadImage("http://www.truck-app.example/"
					+ mDetailRecoments.getMemberAnonymous()
							.getMemberAnonymousImg());
			user_nick_name.setText("【匿名】"
					+ mDetailRecoments.getMemberAnonymous().getAnonymousName());
			dengJiText.setVisibility(View.GONE);
			user_pic.setEnabled(false);
			user_nick_name.setEnabled(false);
		}

	}

	/**
	 * An empty head-image URL shows the default icon directly; otherwise the image loads with that
	 * icon as placeholder and failure image. Avatar and name open the publisher's profile.
	 */
	public void isCommon(DetailyContext mDetailRecoments) {
		if (!mDetailRecoments.getHeadImageUrl().equals("")) {
			user_pic.setDefultDownLoadAndFailureImage(R.drawable.icon_grzy,
					R.drawable.icon_grzy);
			user_pic.loadImage(mDetailRecoments.getHeadImageUrl());
		} else {
			user_pic.setImageResource(R.drawable.icon_grzy);
		}
		user_pic.setOnClickListener(listernBottom);
		user_nick_name.setOnClickListener(listernBottom);
		user_nick_name.setText(mDetailRecoments.getPublisherName());
	}

	/**
	 * Single handler for the bottom bar, header buttons, title-bar menu, avatar and advert, chosen
	 * by view id. It is set in setListener and isCommon, so it runs only after the topic has
	 * loaded.
	 */
	OnClickListener listernBottom = new OnClickListener() {

		@Override
		public void onClick(View view) {
			int viewid = view.getId();

			switch (viewid) {
			case R.id.prase_layout:
				// Praise and tread are one-way: once the flag is set, from the server result or
				// from SharedPreferences, taps do nothing.
				if (!mNvitationDetailyInfo
						.getDetail().isPrise()) {
					praise();
				}
				break;
			case R.id.tread_layout:
				if (!mNvitationDetailyInfo
						.getDetail().isTread()) {
					tread();
				}
				break;

			case R.id.replays_layout:
				String anonymous = "";
				String topicId = String.valueOf(mNvitationDetailyInfo
						.getDetail().getTopicTypeId());
				if (memberAnonymous != null) {
					anonymous = memberAnonymous.getAnonymousName();
				}
				reDialog = new ReplyDialog(NvitationActivity.this,
						new OnClickListener() {

							@Override
							public void onClick(View view) {
								if (reDialog.getContext().trim().length() < 1) {
									showToast("内容不能为空");
								} else {
									// An empty parent id posts a top-level reply, after which
									// replyUpData reloads the whole reply list from page 1.
									reply("");
								}
							}
						}, topicId, anonymous);
				// When logged out, the login prompt shows and the login event later opens the
				// dialog built above.
				if (!UserCenterByApp.getInstance().isLongin()) {
					goTOlogin = true;
					ResQuestUtile.loginDialog(NvitationActivity.this);
					return;
				}
				reDialog.showDialog();
				break;

			case R.id.sherd_layout:
				// The share record from the response gets the topic's content and title before the
				// share popup opens; getsShardContext reads it.
				shareInfo = mNvitationDetailyInfo.getShare();
				shareInfo.setShareContent(mNvitationDetailyInfo.getDetail()
						.getTopicContent());
				shareInfo.setShareTitle(mNvitationDetailyInfo.getDetail()
						.getTopicTitle());

				showShare();
				break;
			case R.id.command_right1:
				addPopWindow = new AddPopWindow(NvitationActivity.this,
						reportListener);
				addPopWindow.showPopupWindow(command_right1);
				break;

			case R.id.user_pic:
			case R.id.user_nick_name:
				ResQuestUtile.startPersonInfo(NvitationActivity.this,
						String.valueOf(mNvitationDetailyInfo.getDetail()
								.getMemberId()));
				break;

			case R.id.ju_bao:
				if (!UserCenterByApp.getInstance().isLongin()) {
					ResQuestUtile.loginDialog(NvitationActivity.this);
					return;
				}
				mReportDialog = new ReportDialog(NvitationActivity.this);
				mReportDialog.setListener(reportListener);
				mReportDialog.showView();
				break;

			case R.id.shang_chu:
				// Delete uses the topic id; on success delNvitation closes the screen with action
				// 2.
				delNvitation(String.valueOf(id));
				break;

			case R.id.hot_top_list:
				// Opens CommunityDetaily with fixed extras; nothing about the current topic is
				// passed.
				Intent intent = new Intent(NvitationActivity.this,
						CommunityDetaily.class);
				intent.putExtra("sendId", 100);
				intent.putExtra("title", "是否废除扣分降级制度");
				startActivity(intent);
				break;

			case R.id.detaily_advertisement:
				// A topic id of 0 means the advert links nowhere, so the tap is ignored.
				if (gGlist.get(gGId).getTicpId() != 0) {
					ResQuestUtile.startInvitayion(NvitationActivity.this,
							gGlist.get(gGId).getTicpId());
				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Code 1 carries the topic JSON; code 4 shows the message as a toast and closes the screen;
	 * any other code switches the loading layout to its failure state, whose retry calls getData
	 * again. The stored praise and tread flags replace the server's values before the header is
	 * drawn.
	 */
	private void getData(int theid) {
		NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {

			@Override
			public void dataBack(int code, String data) {

				if (code == 1) {
					mNvitationDetailyInfo = gson.fromJson(data,
							NvitationDetailyInfo.class);
					mNvitationDetailyInfo.getDetail().setPrise(
							shared.getBoolean(id + PRASIE, false));
					mNvitationDetailyInfo.getDetail().setTread(
							shared.getBoolean(id + TREAD, false));
					setheard(mNvitationDetailyInfo.getDetail());
					upDataUi(mNvitationDetailyInfo);
					setRecommend();
					// setReplay must run before replylist, whose callback adds to replayList and
					// notifies reAd.
					setReplay();
					replylist(id);
					setGuanggao();
					ImagesView(mNvitationDetailyInfo.getDetail()
							.getTopicImageUrls());
				} else if (code == 4) {
					showToast(data);
					finish();
				} else {
					mLoadingLayout.fail();
				}
			}
		};

		if (16 == type_id) {
			mNvitationHttpRes.resquestNvitation(String.valueOf(theid),
					"api/client/community/detail");
		} else {
			mNvitationHttpRes.resquestNvitation(String.valueOf(theid),
					"api/client/community/detail");
		}
	}

	/**
	 * nextInt(100) % 4 gives an index from 0 to 3, e.g. a draw of 57 selects index 1.
	 */
	private void setGuanggao() {
		gGlist = ResQuestUtile.gangGao();
		gGId = new Random().nextInt(100) % 4;
		guangGao.setImageResource(gGlist.get(gGId).getImages());

	}

	/**
	 * Taps less than 1500 ms after the last accepted one are dropped: with taps at 1000, 2000 and
	 * 2600 ms, the second is ignored and the third passes. The first tap always passes because
	 * CurrentyTime starts at 0.
	 */
	private void tread() {
		if (System.currentTimeMillis() - CurrentyTime >= 1500) {
			CurrentyTime = System.currentTimeMillis();
			NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {

				@Override
				public void dataBack(int code, String data) {
					BaseData baseData = null;
					// Only code 5 is parsed as a BaseData reply; every other code leaves baseData
					// null and changes nothing.
					if (code == 5) {
						baseData = gson.fromJson(data, BaseData.class);
					}
					if (baseData != null) {
						if (null != baseData.getExtra()
								&& baseData.getSuccess() == 1) {

							ResQuestUtile.ShowBeansDialog(baseData.getExtra(),
									NvitationActivity.this);
						}
						// The server's already-trodden message marks the topic as trodden without
						// changing the count.
						if ("您已经进行了喝倒彩操作!"
								.equals(baseData.getMessage())) {
							treadIcon
									.setBackgroundResource(R.drawable.icon_cai_sected);
							mNvitationDetailyInfo.getDetail().setTread(true);
							shared.edit().putBoolean(id + TREAD, true).commit();
						}

						else if (baseData.getSuccess() == 1) {
							// On success only the shown count is raised by one; the stored
							// unpraise count in the detail stays as loaded.
							treadText.setText(ResQuestUtile
									.showMaxNumber(mNvitationDetailyInfo
											.getDetail().getTopicUnPraiseCnt() + 1));
							treadIcon
									.setBackgroundResource(R.drawable.icon_cai_sected);
							mNvitationDetailyInfo.getDetail().setTread(true);
							shared.edit().putBoolean(id + TREAD, true).commit();
						}
					}

				}
			};
			mNvitationHttpRes.praiseOrTread(String.valueOf(id),
					"api/client/community/un_praise/");
		}

	}

	/**
	 * The listener is created on every call, but the request is sent only when no praise is
	 * pending; isPrasing is cleared when any response arrives.
	 */
	private void praise() {

		NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {

			@Override
			public void dataBack(int code, String data) {
				BaseData baseData = null;
				isPrasing = false;
				if (code == 5) {
					baseData = gson.fromJson(data, BaseData.class);
				}
				if (baseData != null) {
					if (null != baseData.getExtra()
							&& baseData.getSuccess() == 1) {

						ResQuestUtile.ShowBeansDialog(baseData.getExtra(),
								NvitationActivity.this);
					}
					// Success raises the model count and PriseCount together, so the value
					// returned by myFinish matches the screen; a failure shows the server's
					// message instead.
					if (baseData.getSuccess() == 1) {
						PriseCount = mNvitationDetailyInfo
								.getDetail().getTopicPraiseCnt() + 1;
						mNvitationDetailyInfo.getDetail().setTopicPraiseCnt(
								PriseCount);
						praseText.setText(ResQuestUtile
								.showMaxNumber(PriseCount));
						praseIcon
								.setBackgroundResource(R.drawable.icon_zan_sected);
						mNvitationDetailyInfo.getDetail().setPrise(true);
						shared.edit().putBoolean(id + PRASIE, true).commit();

					} else {
						showToast(baseData.getMessage());
					}
					// The already-praised message counts as praised: the icon and the stored flag
					// are set, and the count is left alone.
					if ("您已进行了点赞操作".equals(baseData.getMessage())) {
						praseIcon
								.setBackgroundResource(R.drawable.icon_zan_sected);
						mNvitationDetailyInfo.getDetail().setPrise(true);
						shared.edit().putBoolean(id + PRASIE, true).commit();
					}

				}

			}
		};
		if (!isPrasing) {
			mNvitationHttpRes.praiseOrTread(String.valueOf(id),
					"api/client/community/praise/");
			isPrasing = true;
		}
	}

	/**
	 * Same flow as topic praise, for one reply: success raises that reply's like count, and the
	 * stored flag goes under the topic id, "prise" and the reply id so setSapString can restore it
	 * on later loads.
	 */
	private void replyPraise(final String replysId, final DetailReplys mDetailReplys) {
		CurrentyTime = System.currentTimeMillis();
		NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {

			@Override
			public void dataBack(int code, String data) {
				BaseData baseData = null;
				isPrasing = false;
				if (code == 5) {
					baseData = gson.fromJson(data, BaseData.class);
				}
				if (baseData != null) {
					if (null != baseData.getExtra()
							&& baseData.getSuccess() == 1) {

						ResQuestUtile.ShowBeansDialog(baseData.getExtra(),
								NvitationActivity.this);
					}
					if (baseData.getSuccess() == 1) {
						mDetailReplys.setTopicReplyPraiseCnt(mDetailReplys.getTopicReplyPraiseCnt() + 1);
						mDetailReplys.setIsPrised(true);
						reAd.notifyDataSetChanged();
						shared.edit().putBoolean(id + PRASIE + replysId, true).commit();
					} else {
						showToast(baseData.getMessage());
					}
					if ("您已进行了点赞操作".equals(baseData.getMessage())) {
						mDetailReplys.setIsPrised(true);
						reAd.notifyDataSetChanged();
						shared.edit().putBoolean(id + PRASIE + replysId, true).commit();
					}

				}

			}
		};
		if (!isPrasing) {
			mNvitationHttpRes.praiseReplys(replysId, "api/client/community/reply/praise/");
			isPrasing = true;
		}
	}

	/**
	 * Requests page replayPager of the topic's replies. On success the page is appended, the total
	 * count refreshed, listeners wired and the bottom bar shown; on failure a toast shows, the
	 * loading layout fails and the footer spinner stops.
	 */
	private void replylist(int id) {

		HashMap<String, String> parms = ResQuestUtile.creatParms(replayPager);
		parms.put("topicId", String.valueOf(id));
		NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {

			@Override
			public void dataBack(int code, String data) {
				if (code == 1) {
					ReplysData mReplysData = gson.fromJson(data,
							ReplysData.class);
					// The page number moves forward only when ResQuestUtile.hasNext reports more,
					// so onFooterLoad stops asking once it returns false.
					hasNextPager = ResQuestUtile.hasNext(mReplysData.getContent());
					
					if (hasNextPager) {
						replayPager++;
					}
					if (mReplysData.getPagination() != null) {
						replayCount = mReplysData.getPagination().getTotal();
						setReplysCunt(replayCount);
					}
					loadMore(mReplysData.getContent());
					setListener();
					mLoadingLayout.finsh();
					bottom.setVisibility(View.VISIBLE);
				} else {
					showToast(data);
					mLoadingLayout.fail();
					RefreshView.onFooterLoadFinish();
				}
			}
		};
		if (16 == type_id) {
			mNvitationHttpRes.replysList(parms, "api/client/community/reply/list");
		} else {
			mNvitationHttpRes.replysList(parms, "api/client/community/reply/list");
		}
	}

	/**
	 * setSapString runs before the append so restored like flags and converted text are in place
	 * when the adapter redraws. Past ten replies the list and its size go to
	 * ResQuestUtile.ListMoveNext.
	 */
	private void loadMore(ArrayList<DetailReplys> moreLiist) {
		setSapString(moreLiist);
		replayList.addAll(moreLiist);
		RefreshView.onFooterLoadFinish();
		reAd.notifyDataSetChanged();
		if (replayList.size() > 10) {
			ResQuestUtile.ListMoveNext(detaily_repaly, replayList.size());
		}

	}

	/**
	 * twoID -1 deletes a top-level reply: the total count drops by one and the reply leaves the
	 * list. Any other value is a child position; since it is an int, remove takes it as an index,
	 * and the parent's child count drops by one. The server's message is shown either way.
	 */
	private void replyDel(String replysId, final int index, final int twoID) {
		NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {

			@Override
			public void dataBack(int code, String data) {
				if (code == 1) {
					if (twoID == -1) {
						replayCount--;
						setReplysCunt(replayCount);
						replayList.remove(index);
					} else {
						replayList.get(index).getChild().remove(twoID);
						replayList.get(index).setTopicReplyChildSize(
								replayList.get(index).getTopicReplyChildSize() - 1);
					}
					reAd.notifyDataSetChanged();
				}
				showToast(data);

			}
		};
		mNvitationHttpRes.DelReplys(replysId, "api/client/community/reply/delete");
	}

	/**
	 * Keeps the adapter's total and the bottom bar's reply count in step.
	 */
	private void setReplysCunt(int replayCount) {

		reAd.setTotal(replayCount);

		replayText.setText(ResQuestUtile.showMaxNumber(replayCount));
	}

	/**
	 * Shared by the report dialog buttons and the title-bar popup; each branch uses the dialog or
	 * popup that the corresponding click created.
	 */
	OnClickListener reportListener = new OnClickListener() {
		private ReportData mReportData;

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.activity_comrelease_btn_submit:
				mReportData = mReportDialog.getReportData();
				// A null report data leaves the dialog open and sends nothing.
				if (mReportData != null) {
					mReportData.setTopicId(String.valueOf(id));
					reportSend(mReportData);
				}
				break;

			case R.id.activity_comrelease_btn_canl:
				mReportDialog.dismiss();
				break;
			case R.id.topItem_home:
				// The value set in ToastUtil before removeActivity differs per item, 1 for home
				// and 2 for community.
				ToastUtil.setStatuActivity(1);
				addPopWindow.dismiss();
				removeActivity();
				break;
			case R.id.topItem_commun:
				ToastUtil.setStatuActivity(2);
				addPopWindow.dismiss();
				removeActivity();
				break;
			case R.id.topItem_share:
				shareInfo = mNvitationDetailyInfo.getShare();
				shareInfo.setShareContent(mNvitationDetailyInfo.getDetail()
						.getTopicContent());
				shareInfo.setShareTitle(mNvitationDetailyInfo.getDetail()
						.getTopicTitle());
				addPopWindow.dismiss();
				showShare();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Sends the report with the token in the query; on code 1 the dialog closes and
	 * AccusationActivity opens, otherwise nothing happens.
	 */
	private void reportSend(ReportData mReportData) {
		NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {

			@Override
			public void dataBack(int code, String data) {
				if (code == 1) {
					mReportDialog.dismiss();
					Intent intent = new Intent(NvitationActivity.this,
							AccusationActivity.class);
					startActivity(intent);
				}

			}
		};
		mNvitationHttpRes.reportData(
				mReportData,
				"api/client/community/accusation?token="
						+ UserCenterByApp.getInstance().getToken());
	}

	/**
	 * Posts the dialog's text with the parent reply id (empty for a top-level reply) and the
	 * dialog's street, or an empty string when it has none. Only a code 5 response with success 1
	 * updates the list and closes the dialog; otherwise the message shows and the dialog stays
	 * open with its text.
	 */
	private void reply(final String replyid) {

		NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {
			@Override
			public void dataBack(int code, String data) {
				BaseData baseData = null;
				if (code == 5) {
					baseData = gson.fromJson(data, BaseData.class);
				}
				if (baseData != null) {
					if (null != baseData.getExtra()
							&& baseData.getSuccess() == 1) {
						ResQuestUtile.ShowBeansDialog(baseData.getExtra(),
								NvitationActivity.this);
					}
					if (baseData.getSuccess() == 1) {
						replyUpData(replyid, data);
						reDialog.dismiss();
					} else {
						showToast(baseData.getMessage());
					}
				}
			}
		};
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("topicParentReplyId", replyid);
		map.put("topicReplyAddress",
				TextUtils.isEmpty(reDialog.getStreet()) ? "" : reDialog
						.getStreet());

		map.put("topicId", String.valueOf(id));
		map.put("topicReplyContent", reDialog.getContext());

		if (16 == type_id) {
			mNvitationHttpRes.replys(map,
					"api/client/community/reply/save?token="
							+ UserCenterByApp.getInstance().getToken());

		} else {
			mNvitationHttpRes.replys(map,
					"api/client/community/reply/save?token="
							+ UserCenterByApp.getInstance().getToken());
		}
	}

	/**
	 * An empty parent id reloads replies from page 1. Otherwise the response becomes a child reply
	 * appended to detailReplys, creating the child list when it is null, and the child count rises
	 * by one.
	 */
	private void replyUpData(String replyid, String data) {
		if (TextUtils.isEmpty(replyid)) {
			refishRePlys();
		} else {
			TwoReplayBack baseData = gson.fromJson(data, TwoReplayBack.class);
			ArrayList<TwoRepaly> child = detailReplys.getChild();

			if (child == null) {
				child = new ArrayList<TwoRepaly>();
				detailReplys.setChild(child);
			}
			child.add(setTwoReply(baseData));
			detailReplys.setTopicReplyChildSize(detailReplys
					.getTopicReplyChildSize() + 1);
			reAd.notifyDataSetChanged();
		}
	}

	/**
	 * Builds the child row from the save response: member id, name and level from the returned
	 * member, avatar from the current user. The anonymous name is set only for topic type 16 when
	 * the anonymous profile has loaded. The reply time is left empty.
	 */
	private TwoRepaly setTwoReply(TwoReplayBack twoReplayBack) {
		SingleTwoReplys slgTwoReply = twoReplayBack.getData().getTopicReply();
		Member myMenber = twoReplayBack.getData().getMember();
		TwoRepaly twoRepaly = new TwoRepaly();
		twoRepaly.setMEMBER_AVATAR(UserCenterByApp.getInstance().getHeadImg());
		twoRepaly.setMEMBER_ID(myMenber.getMEMBER_ID());
		if (mNvitationDetailyInfo.getDetail().getTopicTypeId() == 16) {
			if (memberAnonymous != null) {
				twoRepaly.setANONYMOUS_NAME(memberAnonymous.getAnonymousName());
			}
		}
		twoRepaly.setTopicType_id(String.valueOf(mNvitationDetailyInfo
				.getDetail().getTopicTypeId()));
		twoRepaly.setMEMBER_NAME(myMenber.getMEMBER_SYS_NICK_NAME());
		twoRepaly.setMEMBER_NICKNAME(myMenber.getMEMBER_SYS_NICK_NAME());
		String str = slgTwoReply.getTopicReplyContent();

		twoRepaly
				.setTwoContextText(FaceConversionUtil.getInstace()
						.getExpressionString(this, str));
		twoRepaly.setTOPIC_REPLY_TIME("");
		twoRepaly.setTOPIC_ID(slgTwoReply.getTopicId());
		twoRepaly.setTOPIC_REPLY_ID(slgTwoReply.getTopicReplyId());
		twoRepaly.setTOPIC_PARENT_REPLY_ID(slgTwoReply.getTopicParentReplyId());
		twoRepaly.setMemberLevelNumber(myMenber.getMEMBER_LEVEL_NUMBER());
		return twoRepaly;

	}

	/**
	 * Restores each reply's liked flag from SharedPreferences and converts its content for
	 * display. For each child the second assignment replaces the first, so the text kept is the
	 * FaceConversionUtil expression string of the raw content.
	 */
	private void setSapString(ArrayList<DetailReplys> replayList) {
		for (DetailReplys replay : replayList) {
			replay.setIsPrised(shared.getBoolean(id + PRASIE + replay.getTopicReplyId(), false));
			replay.setContextText(ResQuestUtile.getSpand(replay.getTopicReplyContent(), this));
			if (replay.getChild() != null) {
				for (TwoRepaly trepaly : replay.getChild()) {
					trepaly.setTwoContextText(ResQuestUtile.getSpand(
							trepaly.getTOPIC_REPLY_CONTENT(), this));
					trepaly.setTwoContextText(FaceConversionUtil.getInstace()
							.getExpressionString(
									this,
									trepaly.getTOPIC_REPLY_CONTENT()));

				}
			}
		}

	}

	/**
	 * 103 returns from a recommended topic opened at recomentsListIndex. Its treadCount field
	 * carries that topic's reply count. 102 returns a location choice for the open reply dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 103) {
				InvitayionBack mInvitayionBack = (InvitayionBack) data
						.getSerializableExtra("invitation_key");
				recomentsList.get(recomentsListIndex).setTOPIC_PRAISE_CNT(
						mInvitayionBack.getPriseCount());
				recomentsList.get(recomentsListIndex).setTOPIC_REPLY_CNT(
						mInvitayionBack.getTreadCount());
				recommadnAd.notifyDataSetChanged();
			}
			if (requestCode == 102) {
				// The location index comes back from the picker, defaulting to 0, and goes to the
				// reply dialog that is still open.
				reDialog.setlcation(data.getIntExtra("lcationIndex", 0));
			}
		}
	}

	/**
	 * On code 1 the screen closes with action 2 so the caller can drop the topic; the server's
	 * message is shown either way.
	 */
	private void delNvitation(String id) {
		NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(this) {

			@Override
			public void dataBack(int code, String data) {
				if (code == 1) {
					myFinish(2);
				}
				showToast(data);

			}
		};
		mNvitationHttpRes.delNvivitation(id, "api/client/community/delete");
	}

	/**
	 * Share popup anchored at the bottom of the main layout. Each button sets sharedTag, calls
	 * ToastUtil.isInstall, and shares the context from getsShardContext with shareCallBack
	 * reporting completion.
	 */
	private void showShare() {
		menuWindow = new SharePopupWindow(this, new OnClickListener() {

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.shere_id_pyq:// 朋友圈
					sharedTag = 2;
					ToastUtil.isInstall(NvitationActivity.this);
					Shareder mShareder = new Shareder(NvitationActivity.this);
					mShareder.sharePY(sharedTag, getsShardContext(), shareCallBack);
					menuWindow.dismiss();
					break;
				case R.id.shere_id_py:// 朋友
					sharedTag = 1;
					ToastUtil.isInstall(NvitationActivity.this);
					Shareder mShareder1 = new Shareder(NvitationActivity.this);
					mShareder1.sharePY(sharedTag, getsShardContext(), shareCallBack);

					menuWindow.dismiss();
					break;
				default:
					break;
				}
			}
		});
		menuWindow.showAtLocation((View) NvitationActivity.this.findViewById(R.id.mian),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Closing the popup sets the window alpha back to fully opaque.
				backgroundAlpha(1f);
			}
		});
	}

	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Only completion acts. It posts to the UI thread because it creates a request and updates
	 * views; a code 5 response shows the beans dialog on success and raises the shown share count
	 * by one.
	 */
	PlatformActionListener shareCallBack = new PlatformActionListener() {
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
				
					NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(
							NvitationActivity.this) {
						private DetailyContext detial;

						@Override
						public void dataBack(int code, String data) {
							if (code == 5) {
								Gson gson = new Gson();
								BaseData baseData = gson.fromJson(data, BaseData.class);
								if (null != baseData.getExtra()
										&& baseData.getSuccess() == 1) {

									ResQuestUtile.ShowBeansDialog(
											baseData.getExtra(),
											NvitationActivity.this);

								}
								shared.edit()
										.putBoolean(
												id + PRASIE + id,
												true);

								detial = mNvitationDetailyInfo.getDetail();
								detial.setTopicShareCnt(detial
										.getTopicShareCnt() + 1);
								
								sharedText.setText(ResQuestUtile
										.showMaxNumber(detial
												.getTopicShareCnt()));
							}
						}
					};

					// The share is reported with the share payload ResQuestUtile.getShare1 builds
					// from shareInfo and the channel in sharedTag.
					mNvitationHttpRes.shared(
							String.valueOf(id),
							ResQuestUtile.getShare1(shareInfo, sharedTag),
							"api/client/community/topic/share");
				}
			});

		}

		// Errors and cancellations are ignored; the count changes only on completion.
		public void onError(Platform plat, int action, Throwable t) {

		}

		public void onCancel(Platform plat, int action) {

		}
	};

	/**
	 * Needs shareInfo already taken from the loaded topic, which both share entry points do before
	 * showShare. Title, description, link and image come from the topic and its share record.
	 */
	private ShareContext getsShardContext() {

		ShareContext mShareContext = new ShareContext();
		shareInfo.setShareContent(mNvitationDetailyInfo.getDetail()
				.getTopicContent());
		shareInfo.setShareTitle(mNvitationDetailyInfo.getDetail().getTopicTitle());
		
		mShareContext.setDesc(mNvitationDetailyInfo.getDetail()
				.getTopicContent());
		mShareContext.setTitle2(mNvitationDetailyInfo.getDetail()
				.getTopicTitle());
		mShareContext.setTitle(mNvitationDetailyInfo.getDetail().getTopicTitle());
		mShareContext.setLink(shareInfo.getLinkUrl());
		mShareContext.setLink(shareInfo.getLinkUrl());
		mShareContext.setShareImg(shareInfo.getShareImg());

		return mShareContext;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Loads the next page only while the last page reported more; otherwise it shows the
		// all-loaded toast and stops the footer spinner.
		if (hasNextPager) {

			replylist(id);
		} else {
			showToast("已加载完");
			RefreshView.onFooterLoadFinish();
		}

	}

	/**
	 * Starts the reply list over: empties it, redraws, resets paging to page 1 and requests again.
	 * The loading retry and a new top-level reply both use it.
	 */
	private void refishRePlys() {
		replayList.clear();
		reAd.notifyDataSetChanged();
		hasNextPager = true;
		replayPager = 1;
		replylist(id);

	}

}
