/*
 * Shows a form for publishing a job-seeking post and sends it to the server. On creation it
 * requests the user's account info with the login token, and the callback parses the JSON to
 * pre-fill the name and mobile fields and attach saved phone numbers as suggestions. Three picker
 * dialogs (post, drive type, gender) share one item listener, and the `item` field tells it which
 * dialog is open. On submit, the fields are read and validated in a fixed order, and only if every
 * check passes are they handed to `CommunityJobsBiz.saveJobsInfo`.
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
import com.zalbenor.truck.community.biz.CommunityJobsBiz;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MyAllInfo;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.location.DriveTypeDialog;
import com.zalbenor.truck.utils.location.GenderTypeDialog;
import com.zalbenor.truck.utils.location.PostTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

/**
 * 发布页
 */
public class JobsReleaseActivity extends AbActivity {

	private TextView titleText;
	private LocationSelectedView select_origin, select_destination;
	private String titleStr;
	private GenderTypeDialog genderTypeDialog;
	private TextView jobsGender_tv, jobsPost_tv, carsType_tv;
	private AutoCompleteTextView mobileNumber_et;
	private EditText jobsName_et, jobsAge_et, fixedNumber_et, workAge_et,
			otherPagers_et, postDesc_et;
	private Button jobsSubmit;
	private GoodsTypeEntity postTypeEn, driveTypeEn, genderTypeEn;
	private PostTypeDialog postTypeDialog;
	private DriveTypeDialog driveTypeDialog;
	private MyAllInfo mMyAllInfo;
	private Gson gson;

	/**
	 * Receives the result of the request sent in setData; code 1 is treated as success, and `data`
	 * is then cast to a JSON string.
	 */
	MyAccountinfoHttp.MyinfListener dataListenr = new MyAccountinfoHttp.MyinfListener() {

		@Override
		public void dataBack(int code, Object data) {
			// 获取自己信息回调
			if (code == 1) {
				// `gson` is assigned in setData before the request is issued, so it is already set
				// when this callback runs.
				mMyAllInfo = gson.fromJson((String) data, MyAllInfo.class);
				if (mMyAllInfo.getMember() != null) {
					jobsName_et.setText(mMyAllInfo.getMember().getMemberName());
					mobileNumber_et.setText(mMyAllInfo.getMember()
							.getMemberPhone());
				}
				// Runs even when the member is null; setPhoneAdapter does its own null check on
				// the phone list.
				setPhoneAdapter();
			}

		}
	};
	/**
	 * Records which picker was opened last: 1 post, 2 drive type, 3 gender. It is set before the
	 * dialog is shown, so the shared item listener reads the right dialog.
	 */
	int item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobs_release);
		// Appended after "发布" to build the screen title in initView.
		titleStr = getIntent().getStringExtra("title");
		// initView must run first, because both the account-info callback and setListener use the
		// view fields it assigns.
		initView();
		setData();
		setListener();
	}

	private void setData() {
		gson = new Gson();
		MyAccountinfoHttp myinfoHttp = new MyAccountinfoHttp(dataListenr,
				JobsReleaseActivity.this);
		myinfoHttp.resqestMineAll(UserCenterByApp.getInstance().getToken());

	}

	/**
	 * Gives the mobile field a suggestion list of the account's saved phones. With the threshold
	 * of 1 set in initView, suggestions appear after one typed character.
	 */
	protected void setPhoneAdapter() {
		if (mMyAllInfo.getLISTPHONE() != null) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1,
					mMyAllInfo.getLISTPHONE());
			mobileNumber_et.setAdapter(adapter);
		}
	}

	/**
	 * 设置Listener
	 * */
	private void setListener() {
		jobsPost_tv.setOnClickListener(clickListener);
		carsType_tv.setOnClickListener(clickListener);
		jobsGender_tv.setOnClickListener(clickListener);
		jobsSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Gender defaults to code "1" when none was picked. Post and drive type default to
				// empty strings, and of these only the post is then checked by checkJobPost.
				String jobsGender = "1";
				if (genderTypeEn != null)
					jobsGender = genderTypeEn.getGoodstypecode();
				String jobsPost = "";
				if (postTypeEn != null)
					jobsPost = postTypeEn.getGoodstypecode();
				String carsType = "";
				if (driveTypeEn != null)
					carsType = driveTypeEn.getGoodstypecode();
				String jobsName = jobsName_et.getText().toString();
				String jobsAge = jobsAge_et.getText().toString();
				String mobileNumber = mobileNumber_et.getText().toString();
				String fixedNumber = fixedNumber_et.getText().toString();
				String workAge = workAge_et.getText().toString();
				String otherPagers = otherPagers_et.getText().toString();
				String postDesc = postDesc_et.getText().toString();

				// Checks are short-circuited in this order, so the first failing one ends the
				// click with nothing sent. Drive type and origin are not checked.
				if (!RegexUtil.checkContactName(jobsName)
						|| !RegexUtil.checkJobsAge(jobsAge)
						|| !RegexUtil.checkContactNumber(mobileNumber)
						|| !RegexUtil.checkFixNumber(fixedNumber)
						|| !RegexUtil.checkPostArea(select_destination
								.getlocation())
						|| !RegexUtil.checkJobPost(jobsPost)
						|| !RegexUtil.checkworkAge(workAge)
						|| !RegexUtil.checkOtherPager(otherPagers)
						|| !RegexUtil.checkSelfDescription(postDesc))
					return;

				CommunityJobsBiz biz = new CommunityJobsBiz(
						JobsReleaseActivity.this);
				// The argument order must match the parameter list of saveJobsInfo. Origin and
				// destination are read directly from their location views at submit time.
				biz.saveJobsInfo(jobsGender, jobsName, jobsAge,
						select_origin.getlocation(), mobileNumber, fixedNumber,
						select_destination.getlocation(), jobsPost, workAge,
						carsType, otherPagers, postDesc);
			}
		});
	}

	/**
	 * 导航点击事件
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
	 * 设置成功结果并关闭
	 */
	public void finishAc() {
		// -1 is Activity.RESULT_OK, so the calling screen receives a success result.
		setResult(-1);
		finish();
	}

	/**
	 * 初始化控件
	 * */
	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText("发布" + titleStr);
		select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
		select_destination = (LocationSelectedView) findViewById(R.id.select_destination);
		select_origin.setHeardSmall("籍        贯");
		select_destination.setHeardSmall("拟任地区");
		jobsGender_tv = (TextView) findViewById(R.id.jobsGender_tv);
		jobsPost_tv = (TextView) findViewById(R.id.jobsPost_tv);
		carsType_tv = (TextView) findViewById(R.id.carsType_tv);
		jobsName_et = (EditText) findViewById(R.id.jobsName_et);
		jobsAge_et = (EditText) findViewById(R.id.jobsAge_et);
		mobileNumber_et = (AutoCompleteTextView) findViewById(R.id.mobileNumber_et);
		mobileNumber_et.setThreshold(1);
		fixedNumber_et = (EditText) findViewById(R.id.fixedNumber_et);
		workAge_et = (EditText) findViewById(R.id.workAge_et);
		otherPagers_et = (EditText) findViewById(R.id.otherPagers_et);
		postDesc_et = (EditText) findViewById(R.id.postDesc_et);
		jobsSubmit = (Button) findViewById(R.id.activity_comrelease_btn_submit);

	}

	/**
	 * Each click builds a fresh dialog and stores it in its field. onItemClick then reads the item
	 * from that latest instance.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jobsPost_tv:
				item = 1;
				postTypeDialog = new PostTypeDialog(JobsReleaseActivity.this,
						mOnItemClickListener);
				postTypeDialog.show();
				break;
			case R.id.carsType_tv:
				item = 2;
				driveTypeDialog = new DriveTypeDialog(JobsReleaseActivity.this,
						mOnItemClickListener);
				driveTypeDialog.show();
				break;
			case R.id.jobsGender_tv:
				item = 3;
				genderTypeDialog = new GenderTypeDialog(
						JobsReleaseActivity.this, mOnItemClickListener);
				genderTypeDialog.show();
				break;
			}
		}
	};

	/**
	 * Maps the tapped position to an entity of the dialog chosen by `item`, shows its name on the
	 * matching text view, and closes the dialog.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			switch (item) {
			case 1:
				// 岗位
				postTypeEn = postTypeDialog.getItem(position);
				jobsPost_tv.setText(postTypeEn.getGoodtypename());
				postTypeDialog.dissmiss();
				break;
			case 2:
				// 车型
				driveTypeEn = driveTypeDialog.getItem(position);
				carsType_tv.setText(driveTypeEn.getGoodtypename());
				driveTypeDialog.dissmiss();
				break;
			case 3:
				// 性别
				genderTypeEn = genderTypeDialog.getItem(position);
				jobsGender_tv.setText(genderTypeEn.getGoodtypename());
				genderTypeDialog.dissmiss();
				break;
			// Covers `item` still being 0 before any picker has been opened.
			default:
				break;
			}

		}
	};

}
