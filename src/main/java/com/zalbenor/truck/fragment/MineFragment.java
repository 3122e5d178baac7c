/*
 * Builds the account tab: it inflates the layout, binds views in init, wires clicks in
 * setListener, and fills the menu list with MineAdapter only when the base fragment's load
 * callback fires. Each onResume sends three requests (level data, help URLs, club membership
 * status) and switches between the logged-in and logged-out headers. While logged in, it first
 * draws level data cached per token, and getLeve's callback redraws and re-caches it when fresh
 * data arrives. updataMessage, which nothing in this class calls, sets the unread badge on the
 * message entry; the text it sets in tickNumber is passed on to the message screen.
 */
package com.zalbenor.truck.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbLogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.WebView.CarWebViewActivity;
import com.zalbenor.truck.adapter.MineAdapter;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.customview.BadgeView;
import com.zalbenor.truck.message.GetTruckBeansFrament;
import com.zalbenor.truck.message.MessageBody;
import com.zalbenor.truck.message.MyLevelInfo;
import com.zalbenor.truck.message.MyMessActivity;
import com.zalbenor.truck.message.MyMessageRequset;
import com.zalbenor.truck.mine.AchievementActivity;
import com.zalbenor.truck.mine.FeedbackActivity;
import com.zalbenor.truck.mine.MyinfoActivity;
import com.zalbenor.truck.mine.RegisteruserinfoActivity;
import com.zalbenor.truck.mine.SettingsActivity;
import com.zalbenor.truck.minebiz.MyTopicActivity;
import com.zalbenor.truck.model.FAQEntity;
import com.zalbenor.truck.subscription.SubscriptionActivity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.image.RoundImageView;
import com.zalbenor.truck.view.ProgressDlg;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class MineFragment extends AbFragment {
	private ListView lv_listview;
	
	private LinearLayout ll_login;
	
	private RoundImageView ib_settings;
	
	private RoundImageView btn_login;
	
	private TextView nickname;

	private RoundImageView LoginSuccessIma;
	
	private LinearLayout LoginSuccess;

	protected IWXAPI iwxapi;

	private ProgressDlg diadl;

	private ProgressBar progress_bar;
	/**
	 * Captured in onCreateContentView; every intent and request here is built from it, so none of
	 * the other methods work before that call.
	 */
	public Activity activity=null;
	private TextView experienceText,text_name_no;
	private TextView experienceNextText;
	private TextView messageBean;
	private TextView allMes;
	private TextView dengJiIcon;
	private TextView howGetBean;
	private BadgeView badgeView;
	private TextView cheYouNo;
	private ImageView cheYouIMG;
	private Tapplication application=null;
	/**
	 * Stays null until a sendHelpHttp response succeeds, so the bean-rules click must check it.
	 */
	private FAQEntity faqEntity;
	private Gson gson;
	private TextView zhangHuManger;
	/**
	 * Written only by the club status callback: 1 when the request reports success, 0 for any
	 * other code.
	 */
	private int isExist;
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity=getActivity();
		application=(Tapplication) activity.getApplication();
		View view = inflater.inflate(R.layout.fragment_mine, null);
		gson=new Gson();
		init(view);
		setListener();
		// The adapter is attached only inside onLoad, so the list stays empty until the base
		// fragment runs its load step; showContentView then swaps the content in.
		setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {

			@Override
			public void onLoad() {
				MineAdapter adapter=new MineAdapter(activity);
				lv_listview.setAdapter(adapter);
				showContentView();
				
			}
		});
		return view;
	}
	
	
	
	/**
	 * Asks for the club membership view of the current user, with the token placed in the query
	 * string; the outcome only updates isExist.
	 */
	protected void sendCarFriendStatus() {
		JoinCarsStatusHttpRequset mJoinCarsStatusHttpRequset=new JoinCarsStatusHttpRequset(activity) {
			
			@Override
			public void dataBack(int success, String message) {
			AbLogUtil.d("myname", message);
			// Any code other than 1 counts as not a member, request errors included.
			if (success==1) {
				isExist=1;
			}else {
				isExist=0;
			}
			}
		};
			
			Map<String, String> map = new HashMap<String, String>();
			String	url = "api/client/car_friend/view?token="+UserCenterByApp.getInstance().getToken();
			mJoinCarsStatusHttpRequset.resqestCommunityList(map, url);
		
	}
	
	
	/**
	 * Fetches the support URLs; on success the whole message is parsed into faqEntity, and on
	 * failure the previous value is kept.
	 */
	public void sendHelpHttp(){
		JoinCarsStatusHttpRequset mHottestHttpRequset=new JoinCarsStatusHttpRequset(activity) {

			@Override
			public void dataBack(int success, String message) {
			
				if (success==1) {
					faqEntity=gson.fromJson(message, FAQEntity.class);
				}
			}
			
			
		};
			
			Map<String, String> map = new HashMap<String, String>();
				String	url = "api/client/support/urls";
			mHottestHttpRequset.resqestCommunityList(map, url);
		
		
	}
	
	@Override
	public void onResume() {
		// The three requests are sent first, but the header below is drawn from local data at
		// once, so the cached level shows until getLeve's callback redraws it with whatever the
		// server returns.
		getLeve();
		sendHelpHttp();
		sendCarFriendStatus();
		if(UserCenterByApp.getInstance().isLongin()){
			 LoginSuccess.setVisibility(View.VISIBLE);
			 ll_login.setVisibility(View.GONE);
			 // An empty head image URL falls back to the default avatar drawable.
			 if(!TextUtils.isEmpty(UserCenterByApp.getInstance().getHeadImg())){
				 LoginSuccessIma.loadImage(UserCenterByApp.getInstance().getHeadImg());
			 }else{
				 LoginSuccessIma.setImageResource(R.drawable.icon_grzy);
			 }
			 nickname.setText(UserCenterByApp.getInstance().getNickname());
			 // The cache is keyed by token, so one account never renders another account's saved
			 // level.
			 String leve = UserInfoSave.getLeve(activity, UserCenterByApp.getInstance().getToken());
			 
			 if(!TextUtils.isEmpty(leve)){
				 Gson gson=new Gson();
				 MyLevelInfo mMyLevelInfo=gson.fromJson(leve, MyLevelInfo.class);
				 UpDataLeve(mMyLevelInfo);
			 }
		 }else{
			 // The logged-out branch hides the level header but does not reset its texts or
			 // progress bar; they keep the last values drawn.
			 LoginSuccess.setVisibility(View.GONE);
			 btn_login.setImageResource(R.drawable.icon_wo_touxiang);
			 ll_login.setVisibility(View.VISIBLE);
		 }
		super.onResume();
	}

	private void setListener() {
		lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Positions follow the rows of MineAdapter; 0, 1 and 5 pass through the login
				// check first, 1 and 5 both open FeedbackActivity, and 3 or any position above 6
				// does nothing.
				switch (position) {
				case 0:
					if(ResQuestUtile.loginCheck(activity)){
						Intent intent=new Intent(activity,MyinfoActivity.class);
						startActivity(intent);
					}
					
					break;
				case 1:
					if(ResQuestUtile.loginCheck(activity)){
						Intent intent1=new Intent(activity,FeedbackActivity.class);
						startActivity(intent1);
					}
					
					break;
				case 2:
					Intent intent2=new Intent(activity,SubscriptionActivity.class);
					startActivity(intent2);
					break;
				case 4:
					Intent intent4=new Intent(activity,AchievementActivity.class);
					startActivity(intent4);
					break;
				case 5:
					if(ResQuestUtile.loginCheck(activity)){
						Intent intent5=new Intent(activity,FeedbackActivity.class);
						startActivity(intent5);
					}
					
					break;
				case 6:
					Intent intent6=new Intent(activity,MyinfoActivity.class);
					startActivity(intent6);
					break;
				}
				
				
			}
		});
		ib_settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(activity,SettingsActivity.class);
				startActivity(intent);
				
			}
		});
		
		LoginSuccessIma.setOnClickListener(listensr);
		messageBean.setOnClickListener(listensr);
		howGetBean.setOnClickListener(listensr);
		allMes.setOnClickListener(listensr);
		zhangHuManger.setOnClickListener(listensr);
		// The avatar in the logged-out header opens the profile form when a session exists, and
		// otherwise starts the login flow.
		btn_login.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				if(UserCenterByApp.getInstance().isLongin()){
					Intent intent=new Intent(activity,RegisteruserinfoActivity.class);
					startActivity(intent);
				}else{
					ResQuestUtile.login(activity);
				}
			}
		});
	
	}
/**
 * 布局初始化
 * @param v
 */
	private void init(View v) {
		// Each cast must match the widget type in fragment_mine, or inflation succeeds but this
		// method throws.
		ib_settings=(RoundImageView) v.findViewById(R.id.fragment_main_btn_back);
		ll_login=(LinearLayout) v.findViewById(R.id.fragment_mine_ll_login_login);
		lv_listview=(ListView) v.findViewById(R.id.fragment_mine_listview);
		btn_login=  (RoundImageView) v.findViewById(R.id.fragment_mine_btn_login);
		nickname=(TextView) v.findViewById(R.id.text_name_success);
		LoginSuccess=  (LinearLayout) v.findViewById(R.id.fragment_mine_ll_login_success);
		LoginSuccessIma=(RoundImageView) v.findViewById(R.id.fragment_mine_btn_login_success);
		progress_bar=(ProgressBar) v.findViewById(R.id.progress_bar);
		dengJiIcon=(TextView) v.findViewById(R.id.deng_ji_icon);
		experienceText=(TextView) v.findViewById(R.id.text_count_experience);
		cheYouNo=(TextView) v.findViewById(R.id.text_name_no);
		
		cheYouIMG=(ImageView) v.findViewById(R.id.hui_yaun_img);
		
		experienceNextText=(TextView) v.findViewById(R.id.text_next_experience);
		
		messageBean=(TextView) v.findViewById(R.id.beans_all_message);
		
		howGetBean=(TextView) v.findViewById(R.id.how_get_beans);
		
		allMes=(TextView) v.findViewById(R.id.all_messagess);
		// The badge is attached to the all-messages entry, so the unread count set by
		// updataMessage is drawn on it.
		badgeView=new BadgeView(activity, allMes);
		
		zhangHuManger=(TextView) v.findViewById(R.id.text_next_experience_1);
		
		// Binds the same view id as cheYouNo, so both fields refer to one TextView.
		text_name_no=(TextView) v.findViewById(R.id.text_name_no);
	}
	
	
	public static final int FILECHOOSER_RESULTCODE = 1;
	public ValueCallback<Uri> mUploadMessage;



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Acts only on request code 998 with result 999, and only by hiding the logged-out header.
		if (requestCode == 998 && resultCode == 999) {
			data.getStringExtra("loginname");
			ll_login.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Holds the last badge text, a count or "99+"; it stays null until a non-zero unread count is
	 * shown and is sent to MyMessActivity as an extra.
	 */
	String tickNumber;
	/**
	 * A null message or zero unread hides the badge; otherwise counts are capped for display, e.g.
	 * 7 shows "7" and 150 shows "99+", at text size 12.
	 */
	public void updataMessage(MessageBody msg){
		 if (msg==null&&badgeView!=null) {
			 badgeView.hide();
		 }else {
			 if (msg.getUnread()==0&&badgeView!=null) {
				 badgeView.hide();
			 }else {
				
					if (msg.getUnread()>99) {
						tickNumber="99+";
					}else {
						tickNumber=msg.getUnread()+"";
					}
					 if (badgeView!=null) {
						 badgeView.setText(tickNumber);
						 badgeView.setTextSize(12);
						 badgeView.show();
					}
			}
		}
		
	}
	
	
	
	/**
	 * Set to true when the message screen is opened and cleared only through setMsgBack.
	 */
	private boolean isMsgBack;
	View.OnClickListener listensr=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One handler serves five views, told apart by view id.
			switch (v.getId()) {
			case R.id.fragment_mine_btn_login_success:
				if(UserCenterByApp.getInstance().isLongin()){
					Intent intent=new Intent(activity,MyTopicActivity.class);
					intent.putExtra("memberId",UserCenterByApp.getInstance().getMemberId()) ;
					startActivity(intent);
				}
				
				break;
			// Started through the activity rather than the fragment, so any result goes to the
			// activity.
			case R.id.text_next_experience_1:
				Intent iny=new Intent(activity,RegisteruserinfoActivity.class);
				activity.startActivity(iny);
				break;
			case R.id.beans_all_message:
				Intent intent1 =new Intent(activity,GetTruckBeansFrament.class);
				startActivity(intent1);
				break;
			case R.id.how_get_beans:
				// When the help URLs have not loaded, the web screen gets only a title and no
				// "data" extra.
				Intent in = new Intent(activity,CarWebViewActivity.class);
				if (faqEntity!=null) {
					in.putExtra("data",faqEntity.getGet_more_kadou());
				}
				in.putExtra("title","卡豆规则");
				startActivity(in);
				break;
			case R.id.all_messagess:
				isMsgBack=true;
				Intent intent3 =new Intent(activity,MyMessActivity.class);
				
				intent3.putExtra("tickNumber", tickNumber);
				
				// Opened with request code 104, but onActivityResult here acts only on 998, so the
				// result of this screen changes nothing in this fragment.
				startActivityForResult(intent3,104);
				break;
			}
			
		}
	};



	public boolean isMsgBack() {
		return isMsgBack;
	}



	public void setMsgBack(boolean isMsgBack) {
		this.isMsgBack = isMsgBack;
	}
	 /**
	  * Sends the level request only when logged in; a logged-out user keeps whatever the header
	  * last showed.
	  */
	 private void getLeve(){
		 
		if(UserCenterByApp.getInstance().isLongin()){
			MyMessageRequset myrequse=new MyMessageRequset(activity) {
				
				@Override
				public void dataBack(int code, String data) {
					if(code==1){
						Gson gson=new Gson();
						MyLevelInfo mMyLevelInfo=gson.fromJson(data, MyLevelInfo.class);
						UpDataLeve(mMyLevelInfo);
						// Login is checked again when the response arrives, so data that comes
						// back after logout is not saved under a token.
						if(UserCenterByApp.getInstance().isLongin()){
							UserInfoSave.saveLeve(activity, data, UserCenterByApp.getInstance().getToken());
						 }
					}
				}
			};
			myrequse.GetAllMessage("api/client/kadou/find_by_member");
		}
	 }
	 
	 /**
	  * Fills the whole level header from one MyLevelInfo; a motorist code of 0 means not in the
	  * club and selects the grey text and plain icon, e.g. code 1234 shows "车友会NO.1234" in white.
	  */
	 private void UpDataLeve(MyLevelInfo mMyLevelInfo){
		 if(mMyLevelInfo.getMotoristCode()!=0){
			 cheYouNo.setText("车友会NO."+mMyLevelInfo.getMotoristCode());
			 cheYouNo.setTextColor(Color.WHITE);
			 cheYouIMG.setImageResource(R.drawable.che_you_hui);
		 }else {
			 cheYouNo.setText("您尚未加入车友会");
			 cheYouNo.setTextColor(Color.parseColor("#cfcfcf"));
			 cheYouIMG.setImageResource(R.drawable.che_you_hui_normol);
		 }
		 // The bar's maximum is nextLevelValue, while the text below shows nextLevelValue + 1,
		 // e.g. value 40 and next 99 give a bar at 40 of 99 and the text "40/100".
		 progress_bar.setMax(mMyLevelInfo.getNextLevelValue());
		 progress_bar.setProgress(mMyLevelInfo.getMemberLevelValue());
		 experienceText.setText(mMyLevelInfo.getMemberLevelValue()+"/"+(mMyLevelInfo.getNextLevelValue()+1));
		 // The remaining experience is shown as getNextLevel() + 1, e.g. 59 reads "还需要60经验".
		 experienceNextText.setText("距离升级到Lv"+mMyLevelInfo.getMemberNextLevel()+"还需要"+(mMyLevelInfo.getNextLevel()+1)+"经验");
		 dengJiIcon.setText("Lv"+mMyLevelInfo.getMemberLevel());
		 messageBean.setText("我的卡豆"+mMyLevelInfo.getMemberKadouNumber());
	 }
}
