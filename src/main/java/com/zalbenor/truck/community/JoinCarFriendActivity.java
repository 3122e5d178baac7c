/*
 * Shows the join/edit form for the car-friend club. On creation it asks the server whether the
 * logged-in user already has a record, and if so fills the form and relabels the submit button.
 * The code button validates the mobile number, starts a two-minute countdown and requests an SMS
 * code. Submit validates the key fields, builds a `JoinCarFriendEntity` from the inputs, the
 * member id, the sex code and `JoinID`, and posts it with the token and verification code in the
 * URL. A success response closes the screen.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.Cst;
import com.zalbenor.truck.R;
import com.zalbenor.truck.WebView.CarWebViewActivity;
import com.zalbenor.truck.community.biz.JoinCarsHttpRequset;
import com.zalbenor.truck.community.biz.JoinCarsStatusHttpRequset;
import com.zalbenor.truck.community.biz.MessCodeHttp;
import com.zalbenor.truck.model.CareerEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.model.JoinCarFriendEntity;
import com.zalbenor.truck.model.JoinCarsStatusEntity;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.tools.TimeCountUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.location.ProfessionTypeDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 车友交友加入页
 *
 */
public class JoinCarFriendActivity extends AbActivity {

	private TextView titleText;
	private String titleStr;
	private TextView postTv,helpBtn;
	private EditText  joincarName_et,joincarMobile_et,joincarCode_et,joincarWx_et,joincarAge_et,beIdentity_et,beDriving_et,beSelfDesc_et;
	private  CheckBox agree_rb;
	private RadioButton joincar_male_rb,joincar_female_rb;
	private GoodsTypeEntity postTypeEn;
	private ProfessionTypeDialog postTypeDialog;
	private Button joincarMessCodeBtn,regBtn;
	private TimeCountUtil timeCountUtil;
	private CareerEntity career;
	private JoinCarsStatusEntity joinCarsStatusEntity;
	private JoinCarFriendEntity joincarsEntity;
	/**
	 * Filled from the code field in the submit click, then appended as verifyCode by
	 * sendJoinCarsHttp.
	 */
	private String joincarCode;
	private Gson gson;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joincarfriend);
		titleStr = getIntent().getStringExtra("title");
		initView();
		// Listeners are wired before the status request, so the form is usable even when no record
		// comes back.
		setListener();
		//先通过请求是否有记录，如果有记录再加载记录，否则不显示
		sendCarFriendStatus();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown started by the code button before the activity is destroyed.
		if (timeCountUtil != null) {
			timeCountUtil.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 车友交友状态数据请求
	 * */
	protected void sendCarFriendStatus() {
		// Only a success code with a non-null motorist triggers setData; otherwise the form stays
		// empty for a first-time join.
		JoinCarsStatusHttpRequset mJoinCarsStatusHttpRequset = new JoinCarsStatusHttpRequset(this) {
			@Override
			public void dataBack(int code, String result) {
				if (code == 1) {
					gson = new Gson();
					joinCarsStatusEntity = gson.fromJson(result, JoinCarsStatusEntity.class);
					if(joinCarsStatusEntity.getMotorist()!=null)
						setData();
				}
			}
		};
		// The map stays empty; the token travels in the query string instead.
		Map<String, String> map = new HashMap<String, String>();
		// Without a token, only a login toast is shown and no request is sent.
		if (UserCenterByApp.getInstance().getToken()!=null) 
			mJoinCarsStatusHttpRequset.resqestCommunityList(map, "api/client/car_friend/view?token="+UserCenterByApp.getInstance().getToken());
		else 		
			AbToastUtil.showToast(this, "请先登录哦");
		
	}

	/**
	 *设置数据UI显示 
	 */
	protected void setData() {
		// Career is optional. When present, postTypeEn is rebuilt from it, so resubmitting without
		// reopening the picker keeps the same profession code.
		if (joinCarsStatusEntity.getCareer()!=null) {
			career = joinCarsStatusEntity.getCareer();
			postTv.setText(career.getCodeTableItemName());
			postTypeEn = new GoodsTypeEntity(career.getCodeTableItemName(), career.getCodeTableItemCode());
		}
		joincarsEntity = joinCarsStatusEntity.getMotorist();
		
		joincarName_et.setText(joincarsEntity.getMotoristName());
		joincarMobile_et.setText(joincarsEntity.getMotoristPhone());
		joincarWx_et.setText(joincarsEntity.getMotoristWeixin());
		joincarAge_et.setText(joincarsEntity.getMotoristAge());
		beIdentity_et.setText(joincarsEntity.getMotoristIdCard());
		// Sex code 1 selects male and any other value selects female, matching the codes 1 and 2
		// that setSex produces.
		if (joincarsEntity.getMotoristSex()==1) 
			joincar_male_rb.setChecked(true);
		 else 
			 joincar_female_rb.setChecked(true);
		beDriving_et.setText(joincarsEntity.getMotoristDrivingLicense());
		beSelfDesc_et.setText(joincarsEntity.getMotoristDesc());
		// The same click handler serves both join and edit; only the label changes.
		regBtn.setText("修改");
	}

	/**
	 * 提交加入车友
	 * */
	protected void sendJoinCarsHttp() {
		JoinCarsHttpRequset mJoinCarsHttpRequset = new JoinCarsHttpRequset(this) {
			@Override
			public void dataBack(int code, String result) {
				// The result text is shown as a toast in every case; on code 1 the screen is also
				// finished.
				if (code == 1) 
					finish();
				showToast(result);
			}
		};
		// URL is Cst.JOIN_CARS_FRIEND + token + "&verifyCode=" + code. joincarCode is assigned in
		// the submit click just before this call.
		mJoinCarsHttpRequset.resqestCommunityList(joincarsEntity, Cst.JOIN_CARS_FRIEND+UserCenterByApp.getInstance().getToken()+"&verifyCode="+joincarCode);

	}

	/**
	 * 获取验证码
	 */
	protected void sendMessCodeHttp() {
		// Of the two callbacks, only the (success, message) one acts, showing the server message.
		MessCodeHttp mMessCodeHttp =new MessCodeHttp(this) {
			
			@Override
			public void dataBack(int code, String data) {
				
			}

			@Override
			public void dataBack(String success, String message) {
				showToast(message);
			}
		};
		Map<String, String> map = new HashMap<String, String>();
		// The mobile is read at request time; the click handler has just validated it.
		map.put("mobile", joincarMobile_et.getText().toString());
		map.put("functionId", "5");// 功能模块编号
		mMessCodeHttp.resqestCommunityList(map, "/api/client/smsAPI/getSmsCode");
	
	}
	/**
	 * setListener
	 * */
	private void setListener() {
		postTv.setOnClickListener(clickListener);
		joincarMessCodeBtn.setOnClickListener(clickListener);
		helpBtn.setOnClickListener(clickListener);
		regBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 
				 // An empty profession code is sent when nothing was picked, and it is not
				 // validated.
				 String joincarPost="";
				 if(postTypeEn!=null)
						joincarPost = postTypeEn.getGoodstypecode();
				 
				 // The checkbox becomes 0 or 1 for checkIsAgree; 0 fails the agreement check.
				 int isAgree=0;
				 if(agree_rb.isChecked())
					 isAgree=1;
				 // Refreshes joincarSexCode from the radio buttons. If neither is checked, the
				 // previous value is kept, initially 1.
				 setSex();
				 
				 String joincarName = joincarName_et.getText().toString();
				 String joincarMobile = joincarMobile_et.getText().toString();
				 joincarCode = joincarCode_et.getText().toString();
				 String joincarWx = joincarWx_et.getText().toString();
				 String joincarAge = joincarAge_et.getText().toString();
				 String beIdentity= beIdentity_et.getText().toString();
				 String beDriving= beDriving_et.getText().toString();
				 String beSelfDesc= beSelfDesc_et.getText().toString();
				 
				 // WeChat, ID card, driving licence and description are not validated here.
				 if(!RegexUtil.checkFriendName(joincarName)
						 || !RegexUtil.checkContactNumber(joincarMobile)
						 ||!RegexUtil.checkCheckCode(joincarCode)
						 ||!RegexUtil.checkJobsAge(joincarAge)
						 ||!RegexUtil.checkIsAgree(isAgree))
					 return;
				 // JoinID keeps its initial value 1 in this class. joincarsEntity is replaced, so
				 // any loaded record is overwritten by the form contents.
				 joincarsEntity = new JoinCarFriendEntity(UserCenterByApp.getInstance().getMemberId(), joincarAge, joincarPost,
						beSelfDesc, beDriving, beIdentity, JoinID, joincarName,
						joincarMobile, joincarSexCode, joincarWx);
				 sendJoinCarsHttp();
			}
		});
	}
	
	/**
	 * 点击事件
	 * */
	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化控件
	 * */
	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText(titleStr);
		joincarName_et=(EditText) findViewById(R.id.joincarName_et);
		joincarMobile_et=(EditText) findViewById(R.id.joincarMobile_et);
		joincarCode_et=(EditText) findViewById(R.id.joincarCode_et);
		joincarWx_et=(EditText) findViewById(R.id.joincarWx_et);
		joincarAge_et=(EditText) findViewById(R.id.joincarAge_et);
		joincar_male_rb=(RadioButton) findViewById(R.id.joincar_male_rb);
		joincar_female_rb=(RadioButton) findViewById(R.id.joincar_female_rb);
		postTv = (TextView) findViewById(R.id.post_sp);
		beIdentity_et=(EditText) findViewById(R.id.beIdentity_et);
		beDriving_et=(EditText) findViewById(R.id.beDriving_et);
		beSelfDesc_et=(EditText) findViewById(R.id.beSelfDesc_et);
		agree_rb=(CheckBox) findViewById(R.id.agree_rb);
		helpBtn=(TextView) findViewById(R.id.helpBtn);
		joincarMessCodeBtn=(Button) findViewById(R.id.joincarMessCode_btn);
		regBtn = (Button) findViewById(R.id.activity_comrelease_btn_submit);
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.post_sp:
				postTypeDialog = new ProfessionTypeDialog(JoinCarFriendActivity.this,mOnItemClickListener);
				postTypeDialog.show();
				break;
			case R.id.joincarMessCode_btn:
				if (RegexUtil.checkContactNumber(joincarMobile_et.getText()
						.toString())) {
					// 1000 * 60 * 2 = 120000 ms countdown with 1000 ms ticks, bound to the code
					// button. It starts before the SMS request is sent.
					timeCountUtil = new TimeCountUtil(
							JoinCarFriendActivity.this, 1000 * 60 * 2, 1000,joincarMessCodeBtn);
					timeCountUtil.start();
					sendMessCodeHttp();
				}
				break;
			case R.id.helpBtn:
				// Opens the FAQ page in CarWebViewActivity, passing the title and page address as
				// extras.
				Intent intent=new Intent(JoinCarFriendActivity.this, CarWebViewActivity.class);
				intent.putExtra("title", "常见问题");
				intent.putExtra("data", "http://app.example:903/webview/club_faq.jsp");
				startActivity(intent);
				break;
			}
		}
	};

	/**
	 * Only one picker dialog exists here, so no selector field is needed.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {

			postTypeEn = postTypeDialog.getItem(position);
			postTv.setText(postTypeEn.getGoodtypename());
			postTypeDialog.dissmiss();

		}
	};

	/**
	 * Sex code 1 is male and 2 is female, as set by setSex.
	 */
	private int joincarSexCode=1,JoinID=1;
	public void setSex() {
		if (joincar_male_rb.isChecked())
			joincarSexCode = 1;
		else if (joincar_female_rb.isChecked())
			joincarSexCode = 2;

	}
	

}
