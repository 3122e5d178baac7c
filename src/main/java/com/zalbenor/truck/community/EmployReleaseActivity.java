/*
 * Collects and submits a job-recruitment post. onCreate binds the views, then requests the user's
 * account info to prefill the company name and phone and to offer known phone numbers as
 * autocomplete suggestions. The post, driving-type and gender fields open picker dialogs that
 * share one item listener, and the item field records which dialog is open so a click is stored in
 * the matching entity. Submit reads every field, fills blank age bounds with 0 and 99, and runs
 * the RegexUtil checks in order, stopping at the first that fails. Only when all of them pass is
 * an EmployInfoEntity handed to CommunityEmploysBiz, and finishAc closes the screen with
 * RESULT_OK.
 */
package com.zalbenor.truck.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.CommunityEmploysBiz;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MyAllInfo;
import com.zalbenor.truck.model.EmployInfoEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.location.DriveTypeDialog;
import com.zalbenor.truck.utils.location.GenderTypeDialog1;
import com.zalbenor.truck.utils.location.PostTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

/**
 * 
 * 招聘信息
 * 
 *
 */

public class EmployReleaseActivity extends AbActivity {

	private TextView titleText;
	private String titleStr;
	private LocationSelectedView lsv_area;// 工作地区
	private LocationSelectedView lsv_native;// 籍贯
	private TextView jobsGender_tv;// 性别
	private TextView jobsPost_tv;// 工作职务
	private TextView carsType_tv;// 车类型
	private EditText employNum_et;// 招聘人数
	private EditText ageRangeF_et;// 年龄范围
	private EditText ageRangeT_et;// 年龄范围
	private EditText pagers_et;// 资质证件
	private EditText workAge_et;// 工作年限
	private EditText depName_et;// 单位名称
	private AutoCompleteTextView mobileNumber_et;// 手机号码
	private EditText fixedNumber_et;// 固定电话
	private EditText businessLicense_et;// 营业执照
	private EditText depAddr_et;// 单位地址
	private EditText postDesc_et;// 岗位描述
	private PostTypeDialog postTypeDialog;// 岗位的dialog
	private DriveTypeDialog driveTypeDialog;// 专业驾驶的dialog
	private GenderTypeDialog1 genderTypeDialog;// 性别的dialog
	private Button employSubmit;
	private Gson gson;
	/**
	 * On action 1 the response string is parsed into MyAllInfo; company name and phone are filled
	 * only when their sub-objects exist, and the phone suggestions are set after that.
	 */
	MyAccountinfoHttp.MyinfListener dataListenr = new MyAccountinfoHttp.MyinfListener() {

		@Override
		public void dataBack(int action, Object objext) {
			if (action == 1) {
				// gson is created in setData before the request is sent, so it exists by the time
				// this callback runs.
				mMyAllInfo = gson.fromJson((String) objext, MyAllInfo.class);
				if (mMyAllInfo.getLineInfo() != null) {
					depName_et.setText(mMyAllInfo.getLineInfo().getLineInfoCompayName());
				}
				if (mMyAllInfo.getMember() != null) {
					mobileNumber_et.setText(mMyAllInfo.getMember().getMemberPhone());
				}
				setPhoneAdapter();
			}
		}
	};
	private MyAllInfo mMyAllInfo;
	private GoodsTypeEntity genderTypeEn;// 性别载体
	private GoodsTypeEntity postTypeEn;// 岗位载体
	private GoodsTypeEntity driveTypeEn;// 专业驾驶类型
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employ_release);
		titleStr = getIntent().getStringExtra("title");
		initView();
		setData();
		setListener();
	}

	private void setData() {
		gson = new Gson();
		MyAccountinfoHttp myinfoHttp = new MyAccountinfoHttp(dataListenr, this);
		myinfoHttp.resqestMineAll(UserCenterByApp.getInstance().getToken());
	}

	protected void setPhoneAdapter() {
		// Without a phone list no adapter is set, and the field works as a plain text box.
		if (mMyAllInfo.getLISTPHONE() != null) {
			mobileNumber_et.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1,
					mMyAllInfo.getLISTPHONE()));
		}
	}

	private void setListener() {
		jobsPost_tv.setOnClickListener(typeClickListener);
		carsType_tv.setOnClickListener(typeClickListener);
		jobsGender_tv.setOnClickListener(typeClickListener);
		employSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断所填的内容
				String provinceWork = lsv_area.getlocation();//工作地区
				String provinceFrom = lsv_native.getlocation();//籍贯
				// Each picked value defaults to "" when its dialog was never used.
				String jobsGender = "";//性别
				if (genderTypeEn != null) {
					jobsGender = genderTypeEn.getGoodstypecode();
				}
				String jobsPost = "";//岗位职务
				if (postTypeEn != null) {
					jobsPost = postTypeEn.getGoodstypecode();
				}
				String carsType = "";//专业类型
				if (driveTypeEn != null) {
					carsType = driveTypeEn.getGoodstypecode();
				}
				String employNum=employNum_et.getText().toString();//招聘人数
				String ageRangeF = ageRangeF_et.getText().toString();//年龄范围
	            String ageRangeT = ageRangeT_et.getText().toString();
	            // Blank bounds widen to the full range, so two empty age fields become "0" to
	            // "99".
	            if(ageRangeF.equals("")){//如果不填就是全部
	            	ageRangeF = "0";
	            }
	            if(ageRangeT.equals("")){//如果不填就是全部
	            	ageRangeT = String.valueOf(99);
	            }
				String pagers =pagers_et.getText().toString();//资质证件
				String workAge = workAge_et.getText().toString();//工作年限
				String  depName = depName_et.getText().toString();//单位名称
			    String mobileNumber = mobileNumber_et.getText().toString();//手机号码
				String fixedNumber=fixedNumber_et.getText().toString();//固定电话
				String businessLicense=businessLicense_et.getText().toString();//营业执照
				String depAddr=depAddr_et.getText().toString();//单位地址
				String postDesc=postDesc_et.getText().toString();//岗位描述
				// The && chain stops at the first failing check, and nothing is submitted unless
				// every check passes.
				if(RegexUtil.checkWorkAddr(provinceWork)&&RegexUtil.checkemployPost(jobsPost)
						&&   RegexUtil.checkemployPeopleNum(employNum)&&RegexUtil.checkageRange(ageRangeF,ageRangeT)
						&&  RegexUtil.checkemployPapers(pagers)&&   RegexUtil.checkworkAge(workAge)
						&&   RegexUtil.checkEmployDepartment(depName)&&   RegexUtil.checkContactNumber(mobileNumber)
						&&  RegexUtil.checkFixNumber(fixedNumber)&&   RegexUtil.checkBusinesslicense(businessLicense)
						&&  RegexUtil.checkDepartmentAddr1(depAddr)&&   RegexUtil.checkPostDescription(postDesc)){
					
					CommunityEmploysBiz biz = new CommunityEmploysBiz(EmployReleaseActivity.this);
					// Every field is passed as a string, with the picked entities reduced to their
					// type codes.
					biz.saveEmployInfo(new EmployInfoEntity(provinceWork, jobsPost, employNum, jobsGender, 
							ageRangeF,ageRangeT, provinceFrom, pagers, workAge, carsType, depName, 
							businessLicense, depAddr, mobileNumber, fixedNumber,postDesc));
				
				}
				
			}
		});
	}

	public void commandClick(View view) {
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;
		}
	}

	View.OnClickListener typeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.employPost_tv:
				item = 1;
				postTypeDialog = new PostTypeDialog(
						EmployReleaseActivity.this, mOnItemClickListener);
				postTypeDialog.show();
				break;
			case R.id.carsType_tv:// 专业驾驶
				item = 2;
				driveTypeDialog = new DriveTypeDialog(
						EmployReleaseActivity.this, mOnItemClickListener);
				driveTypeDialog.show();
				break;
			case R.id.gender_tv:
				item = 3;
				genderTypeDialog = new GenderTypeDialog1(
						EmployReleaseActivity.this, mOnItemClickListener);
				genderTypeDialog.show();
				break;
			}
		}
	};
 /**
  * 1 means post, 2 driving type and 3 gender; it is set before the dialog is shown so the shared
  * listener reads the item from the right dialog.
  */
 int item;
	android.widget.AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Any other value, such as the initial 0, makes the click do nothing.
			switch (item) {
			case 1:
				postTypeEn = postTypeDialog.getItem(position);
				jobsPost_tv.setText(postTypeEn.getGoodtypename());

				postTypeDialog.dissmiss();
				break;
			case 2:
				driveTypeEn = driveTypeDialog.getItem(position);
				carsType_tv.setText(driveTypeEn.getGoodtypename());

				driveTypeDialog.dissmiss();
				break;
			case 3:
				genderTypeEn = genderTypeDialog.getItem(position);
				jobsGender_tv.setText(genderTypeEn.getGoodtypename());

				genderTypeDialog.dissmiss();
				break;
			}
		}
	};

	/**
	 * Public so it can be called from outside this class; RESULT_OK lets the launching activity
	 * react to the finished post.
	 */
	public void finishAc() {
		setResult(RESULT_OK);
		finish();
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		// The title is the one passed in by the caller, prefixed with 发布.
		titleText.setText("发布" + titleStr);
		lsv_area = (LocationSelectedView) findViewById(R.id.lsv_area);
		lsv_native = (LocationSelectedView) findViewById(R.id.lsv_native);
		lsv_area.setHeardSmall("工作地区");
		lsv_native.setHeardSmall("籍        贯");
		jobsGender_tv = (TextView) findViewById(R.id.gender_tv);
		jobsPost_tv = (TextView) findViewById(R.id.employPost_tv);
		carsType_tv = (TextView) findViewById(R.id.carsType_tv);
		employNum_et = (EditText)findViewById(R.id.employNum_et);
		ageRangeF_et = (EditText)findViewById(R.id.ageRangeF_et);
		ageRangeT_et = (EditText)findViewById(R.id.ageRangeT_et);
		pagers_et = (EditText)findViewById(R.id.pagers_et);
		workAge_et = (EditText)findViewById(R.id.workAge_et);
		depName_et = (EditText)findViewById(R.id.depName_et);
		mobileNumber_et = (AutoCompleteTextView)findViewById(R.id.mobileNumber_et);
		// Suggestions appear after a single typed character.
		mobileNumber_et.setThreshold(1);
		fixedNumber_et = (EditText)findViewById(R.id.fixedNumber_et);
		businessLicense_et = (EditText)findViewById(R.id.businessLicense_et);
		depAddr_et = (EditText)findViewById(R.id.depAddr_et);
		postDesc_et = (EditText)findViewById(R.id.postDesc_et);
		employSubmit = (Button)findViewById(R.id.activity_comrelease_btn_submit);
	}

}
