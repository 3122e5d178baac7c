/*
 * Shows a member's community profile: avatar, nickname, card number and level, plus up to five
 * topics they posted and five they joined. Every onResume calls requestData, which asks for the
 * member's data with filter 0 when memberId matches the signed-in user and 1 otherwise. The reply
 * is parsed with Gson into mMyIssueTopics. It fills the header through setUserUi and updataUi and
 * refills listdata and MyJoinList, the lists the two adapters were built on. The two header rows
 * open CommunityDetaily for the full lists only when their counts are nonzero.
 */
package com.zalbenor.truck.minebiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.emoji.facedemo.FaceConversionUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.CommunityDetaily;
import com.zalbenor.truck.community.adapter.CummunityInfoAdapter;
import com.zalbenor.truck.community.biz.CommunityInfoItem;
import com.zalbenor.truck.community.biz.HottestHttpRequset;
import com.zalbenor.truck.community.parser.URLImageParser;
import com.zalbenor.truck.customview.MyListview;
import com.zalbenor.truck.mine.adapter.JoinTopicAdapter;
import com.zalbenor.truck.model.CummunityInfoEntity;
import com.zalbenor.truck.user.UserAllInfo;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.image.RoundImageView;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTopicActivity extends AbActivity {
	private TextView titleText;
	private CummunityInfoAdapter adapter;
	private JoinTopicAdapter adapter1;
	private ArrayList<CummunityInfoEntity> listdata;
	private TextView minTopic;
	private MyListview mListView;
	private MyListview mListView1;
	private TextView myJion;
	/**
	 * Joined topics in display order; clicks on mListView1 index into this list by position.
	 */
	private ArrayList<MyJoinItem> MyJoinList;

	/**
	 * The last parsed reply, null until the first success; the header row click handlers check it
	 * before opening anything.
	 */
	private MyIssueTopics mMyIssueTopics;

	private TextView userNickName;
	private TextView userCode;
	private RoundImageView userPic;
	private TextView dengjiicon;
	private Gson gson;
	private LinearLayout publictopic_ll;
	private LinearLayout jointopic_ll;
	private String memberId;

	private LoadingLayout loading;

	/**
	 * Marks the first request, which goes through resqestCommunityDialog; later ones use
	 * resqestCommunity.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mines_topic);
		// Colour 0 is fully transparent, so the top bar shows the layout behind it.
		findViewById(R.id.coom_top).setBackgroundColor(0);
		gson = new Gson();
		initView();
		// This is read after initView but before any request, because requestData first runs from
		// onResume.
		memberId = getIntent().getStringExtra("memberId");
		setListener();
		setAdapter();
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		requestData();
	}

	private void setListener() {
		// Retrying from the loading layout's failure state shows the spinner again and repeats the
		// request.
		loading.setOnrequestListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loading.loading();
				requestData();
			}
		});
		publictopic_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMyIssueTopics != null && mMyIssueTopics.getPub_cnt() != 0) {
					Intent intent = new Intent(MyTopicActivity.this,
							CommunityDetaily.class);
					intent.putExtra("sendId", 6818);
					// memberId must be numeric text here, because Integer.parseInt throws
					// otherwise.
					intent.putExtra("memberId", Integer.parseInt(memberId));
					intent.putExtra("title", "发表的话题");
					startActivity(intent);
				}
			}
		});

		jointopic_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMyIssueTopics != null && mMyIssueTopics.getJoin_cnt() != 0) {
					Intent intent = new Intent(MyTopicActivity.this,
							CommunityDetaily.class);
					intent.putExtra("sendId", 6819);
					intent.putExtra("memberId", Integer.parseInt(memberId));
					intent.putExtra("title", "参与的话题");
					startActivity(intent);
				}
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Opens the topic using the id stored in listdata at the clicked position.
				ResQuestUtile.startInvitayion(MyTopicActivity.this, listdata
						.get(position).getComInfo_Id());
			}
		});
		
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				ResQuestUtile.startInvitayion(MyTopicActivity.this, MyJoinList.get(position).getCommityId());
			}
		});
	}

	private void setAdapter() {
		listdata = new ArrayList<CummunityInfoEntity>();
		adapter = new CummunityInfoAdapter(this, listdata);
		mListView.setAdapter(adapter);
		MyJoinList = new ArrayList<MyJoinItem>();

		adapter1 = new JoinTopicAdapter(this, MyJoinList);
		mListView1.setAdapter(adapter1);
	}

	public void commandClick(View view) {
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;
		}
	}

	private void initView() {
		TextView acitityTitleBack = (TextView) findViewById(R.id.activity_register_info_btn_back);
		acitityTitleBack.setBackgroundResource(R.drawable.icon_top_left_w);
		((TextView) findViewById(R.id.line_tv)).setVisibility(View.GONE);
		userPic = (RoundImageView) findViewById(R.id.fragment_mine_btn_login);
		// userNickName keeps the text_name view; only titleText is then reassigned to the title
		// bar view.
		userNickName = titleText = (TextView) findViewById(R.id.text_name);
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText("个人信息");
		titleText.setTextColor(Color.WHITE);
		minTopic = (TextView) findViewById(R.id.mineTv);
		myJion = (TextView) findViewById(R.id.my_join);
		userCode = (TextView) findViewById(R.id.useer_id);
		publictopic_ll = (LinearLayout) findViewById(R.id.publictopic_ll);
		dengjiicon = (TextView) findViewById(R.id.deng_ji_icon);
		jointopic_ll = (LinearLayout) findViewById(R.id.jointopic_ll);
		mListView = (MyListview) findViewById(R.id.mListView);
		mListView1 = (MyListview) findViewById(R.id.mListView1);
		loading = (LoadingLayout) findViewById(R.id.loading);
		mListView.setFocusable(false);
		mListView1.setFocusable(false);
	}

	/**
	 * An empty head-image path or missing info falls back to the built-in icon, and the card
	 * number and nickname are set only when info is present.
	 */
	private void setUserUi(UserAllInfo mUserAllInfo) {
		if (mUserAllInfo != null
				&& !"".equals(mUserAllInfo.getMemberSysHeadImg())) {
			userPic.loadImage(ResQuestUtile.getURI(mUserAllInfo
					.getMemberSysHeadImg()));
		} else {
			userPic.setImageResource(R.drawable.icon_grzy);
		}
		if (mUserAllInfo != null) {
			userCode.setText("众卡号:" + mUserAllInfo.getMemberZkNo());
			userNickName.setText(mUserAllInfo.getMemberSysNickName());
		}

	}

	private void requestData() {
		HottestHttpRequset mHottestHttpRequset = new HottestHttpRequset(this) {

			@Override
			public void dataBack(int type, String result) {

				if (type == 1) {
					mMyIssueTopics = gson.fromJson(result, MyIssueTopics.class);
					// The header is filled first, and updataUi then rebuilds both lists from the
					// same reply.
					setUserUi(mMyIssueTopics.getMember());

					updataUi(mMyIssueTopics);
					dengjiicon.setText("Lv"
							+ mMyIssueTopics.getMemberLevelNumber());
					// isFirst is cleared right after the first request is sent, so this check
					// reads its value at reply time.
					if (!isFirst) {
						loading.finsh();
					}
				} else {
					loading.fail();
				}

			}
		};
		HashMap<String, String> map = new HashMap<String, String>();
		// A null memberId is treated as another member and gets filter 1.
		if (memberId != null
				&& memberId.equals(UserCenterByApp.getInstance().getMemberId())) {
			map.put("filter", "0");
		} else {
			map.put("filter", "1");
		}
		if (isFirst) {
			mHottestHttpRequset.resqestCommunityDialog(map,
					"api/client/community/member/" + memberId);
			isFirst = false;
		} else {
			mHottestHttpRequset.resqestCommunity(map,
					"api/client/community/member/" + memberId);
		}
	}

	private void updataUi(MyIssueTopics mMyIssueTopics) {
		// The titles show the totals from the reply, while the lists below show at most five
		// entries each.
		minTopic.setText("发表的话题(" + mMyIssueTopics.getPub_cnt() + ")");
		myJion.setText("参与的话题(" + mMyIssueTopics.getJoin_cnt() + ")");
		loadmore(mMyIssueTopics.getPub_list());
		parsiJion(mMyIssueTopics.getJoin_list());
	}

	protected void loadmore(ArrayList<CommunityInfoItem> list) {
		listdata.clear();
		int i = 0;
		// Caps the shown topics at five. Example: 8 posted topics show the first 5, while 3 show
		// all 3.
		if (list.size() <= 5) {
			i = list.size();
		} else {
			i = 5;
		}
		for (int j = 0; j < i; j++) {
			CommunityInfoItem mCommunityInfoItem = list.get(j);
			CummunityInfoEntity entity = new CummunityInfoEntity();
			// TOPIC_ID arrives as text and must parse as an int.
			entity.setComInfo_Id(Integer.parseInt(mCommunityInfoItem
					.getTOPIC_ID()));
			entity.setComInfo_Title(mCommunityInfoItem.getTOPIC_TITLE());

			// Content passes through the face converter to HTML, and Html.fromHtml with
			// URLImageParser then turns it into styled text for the row.
			String context = FaceConversionUtil.getInstace().getHtml(this,
					mCommunityInfoItem.getTOPIC_CONTENT());
			Spanned contextSp = Html.fromHtml(context, new URLImageParser(null,
					this), null);

			entity.setComInfo_Title1(contextSp);
			entity.setComInfo_writer(mCommunityInfoItem.getMEMBER_NAME());

			entity.setComInfo_ThumbNum(mCommunityInfoItem.getTOPIC_PRAISE_CNT());

			entity.setComInfo_CommentNum(mCommunityInfoItem
					.getTOPIC_REPLY_CNT());
			entity.setComInfo_ImageTest(mCommunityInfoItem.getTOPIC_IMAGE_URLS());
			entity.setComInfo_IsTop(mCommunityInfoItem.getTOPIC_IS_TOP());
			entity.setComInfo_IsHot(mCommunityInfoItem.getTOPIC_IS_HOT());
			entity.setTOPIC_TYPE_ID(mCommunityInfoItem.getTOPIC_TYPE_ID());
			entity.setANONYMOUS_NAME(mCommunityInfoItem.getANONYMOUS_NAME());
			listdata.add(entity);
		}
		adapter.notifyDataSetChanged();
	}


	/**
	 * A null list just empties the joined list; otherwise up to five topics are converted, with
	 * the same five-entry cap as loadmore.
	 */
	private void parsiJion(ArrayList<MyJionTopicItem> arrayList){
		MyJoinList.clear();
		if(arrayList!=null){
			int i = 0;
			if (arrayList.size() <= 5) {
				i = arrayList.size();
			} else {
				i = 5;
			}
			for (int j = 0; j < i; j++) {
				MyJionTopicItem mMyJionTopicItem=arrayList.get(j);
				
				MyJoinItem mMyJoinItem=new MyJoinItem();
				mMyJoinItem.setCommityId(mMyJionTopicItem.getTOPIC_ID());
				mMyJoinItem.setTOPIC_TYPE_ID(mMyJionTopicItem.getTOPIC_TYPE_ID());
				

				// get(0) requires each joined topic to carry at least one child reply.
				DetailReplys mDetailReplys=mMyJionTopicItem.getChild().get(0);
				mDetailReplys.getTopicReplyContent();
				ArrayList<Spanned> SPlist=new ArrayList<Spanned>();
				// Builds one Spanned per child reply, in order, through the face converter and
				// Html.fromHtml.
				for(int m=0;m<mMyJionTopicItem.getChild().size();m++){
					if(mMyJionTopicItem.getTOPIC_TYPE_ID()==16){
						String context = FaceConversionUtil.getInstace().getHtml(this,
								mMyJionTopicItem.getChild().get(m).getTopicReplyContent());
						Spanned content = Html.fromHtml(context, new URLImageParser(null,
								this), null);
						SPlist.add(content);
					
					
					}else{
						String context = FaceConversionUtil.getInstace().getHtml(this,  mMyJionTopicItem.getChild().get(m).getTopicReplyContent());
						Spanned content = Html.fromHtml(context, new URLImageParser(null,
								this), null);
						SPlist.add(content);
					}
					
				}
				mMyJoinItem.setMyReply(SPlist);
			
				
				
				
				// The topic body is kept as the converter's HTML string rather than parsed into a
				// Spanned like the replies.
				String context = FaceConversionUtil.getInstace().getHtml(this,mMyJionTopicItem.getTOPIC_CONTENT());
				mMyJoinItem.setContextString(context);
				MyJoinList.add(mMyJoinItem);
				adapter1.notifyDataSetChanged();
			}
		}
		// This also runs when the list is null or empty, so the adapter shows the cleared list.
		adapter1.notifyDataSetChanged();
	}
	/**
	 * Returns a copy of str with some chars shifted by fixed offsets; a null str throws.
	 */
	public String ToDBC(String str) {
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Char 12288 becomes 32, and any char strictly between 65280 and 65375 drops by 65248.
			// Example: 65281 becomes 33, while 65280 and 65375 themselves stay unchanged.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
}
