/*
 * Publishes a used-vehicle listing from a form. On creation it reads the "title" extra, binds the
 * views, asks the account service for the user's info by token, and wires the listeners. When the
 * account reply arrives it pre-fills the contact name and phone and offers earlier sale phones as
 * suggestions. Date fields are filled by calendar popups and the vehicle type by a CarTypeDialog.
 * Submit turns placeholder dates into empty strings, rejects a next-check date before today, and
 * runs the RegexUtil checks in order before handing every field to CommunitySecondsBiz.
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
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.CommunitySecondsBiz;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MyAllInfo;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.tools.CalenderPopupdows;
import com.zalbenor.truck.tools.EditNumberWatcher;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.location.CarTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 类的说明 功能：二手车发布
 */
public class SecondsReleaseActivity extends AbActivity implements
		View.OnClickListener {
	private TextView titleText;
	private Button secondsSubmit;

	/**
	 * These show placeholder text until a calendar popup fills them; submit compares against those
	 * exact placeholders to tell whether a date was picked.
	 */
	private TextView firstDate_tv, nextCheckDate_tv,
			insuranceDate_tv, taxDate_tv, carsType_tv;
	private EditText secondsBrand_et, secondsNum_et, secondsPrice_et, carsLength_et,
			secondsWeight_et, secondsMile_et,
			contact_et,fixedNumber_et,secondsDesc_et; 
	private AutoCompleteTextView mobileNumber_et;
	private LocationSelectedView select_origin;
	private String  titleStr;

	private CarTypeDialog carsTypeDialog;
	// 车型
	private GoodsTypeEntity CartypeEn;
	/**
	 * Stays null until the account reply is parsed, so setowner and setPhoneAdapter are only
	 * called from that reply.
	 */
	private MyAllInfo mMyAllInfo;
	/**
	 * Created in setData before the account request is sent, because dataListenr needs it to parse
	 * the reply.
	 */
	private Gson gson;
	/**
	 * Only the back command is handled, and it closes the screen without setting a result.
	 */
	public void commandClick(View view) {
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seconnds_release);
		// Must be read before initView, which builds the header as "发布" plus this value.
		titleStr = getIntent().getStringExtra("title");
		initView();
		setData();
		setListener();
	}

	private void setData() {
		gson = new Gson();
		MyAccountinfoHttp   myinfoHttp=new MyAccountinfoHttp(dataListenr,this); 
		myinfoHttp.resqestMineAll(UserCenterByApp.getInstance().getToken());
	}

	/**
	 * Collects the USED_CAR_SALER_CONTACTS_PHONE value of each map into the suggestion list; a map
	 * without that key adds a null entry.
	 */
	protected void setPhoneAdapter() {
		if(mMyAllInfo.getUsedCarPhone()!=null){
			ArrayList<String> phonelist;
			ArrayList<Map<String, String>>  phoneList=mMyAllInfo.getUsedCarPhone();
			phonelist=new ArrayList<String>();
			for(Map<String, String> map:phoneList){
				phonelist.add(map.get("USED_CAR_SALER_CONTACTS_PHONE"));
			}
			mobileNumber_et.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,phonelist)); 
		} 
	}

	/**
	 * Overwrites the contact and mobile fields with the member's own name and phone, but only when
	 * a member is present.
	 */
	private void setowner() {
		if(mMyAllInfo.getMember()!=null){
			contact_et.setText(mMyAllInfo.getMember().getMemberName());
			mobileNumber_et.setText(mMyAllInfo.getMember().getMemberPhone());	
		} 
	}

	//我的账户返回接口
			MyAccountinfoHttp.MyinfListener dataListenr = new MyAccountinfoHttp.MyinfListener() {
			
			@Override
			public void dataBack(int method, Object data) {
				// Only reply code 1 is handled; any other code leaves the form unfilled.
				if (method==1) {
					mMyAllInfo=gson.fromJson((String) data, MyAllInfo.class);
					setowner();
					setPhoneAdapter();
				}
				
			}
		};
	
	
	private void setListener() { 
		// The second argument differs per field (2 for length, 8 for weight) and is passed to
		// EditNumberWatcher unchanged.
		carsLength_et.addTextChangedListener(new EditNumberWatcher(carsLength_et,2)); 
		secondsWeight_et.addTextChangedListener(new EditNumberWatcher(secondsWeight_et,8)); 

		// All four date views share this activity's onClick, which tells them apart by view id.
		firstDate_tv.setOnClickListener(this);
		nextCheckDate_tv.setOnClickListener(this);
		insuranceDate_tv.setOnClickListener(this);
		taxDate_tv.setOnClickListener(this); 
		carsType_tv.setOnClickListener(carsTypeClickListener);

		secondsSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Used when no vehicle type was chosen in the dialog; otherwise the chosen
				// entity's code replaces it.
				String goodType = "3";

				if (CartypeEn != null) {
					goodType = CartypeEn.getGoodstypecode();
				}

				String firstDate = firstDate_tv.getText().toString();
				String nextCheckDate = nextCheckDate_tv.getText().toString();
				String insuranceDate = insuranceDate_tv.getText().toString();
				String taxDate = taxDate_tv.getText().toString();

				// Placeholder text is mapped to an empty string so that it is never sent as a
				// date.
				if (firstDate.equals("--选择日期--")) {
					firstDate = "";
				}
				if (nextCheckDate.equals("--选择日期--")) {
					nextCheckDate = ""; 
				}
				if (insuranceDate.equals("--选择截止日期--")) {
					insuranceDate = "";
				}
				if (taxDate.equals("--选择有效日期--")) {
					taxDate = "";
				}
				

				// Today is formatted and parsed back to drop the time of day, so a next-check date
				// equal to today compares equal and is accepted, while yesterday's date makes the
				// toast appear and stops the submit.
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				 String date= sdf.format(new Date());
				try {
					
		        Date d=new SimpleDateFormat("yyyy-MM-dd").parse(date);//今天
		        Date d2=new SimpleDateFormat("yyyy-MM-dd").parse(nextCheckDate);//下次验证时间
		        if (d2.getTime()<d.getTime()) {
					 AbToastUtil.showToast(SecondsReleaseActivity.this, "亲，下次验证时间必须在今天及以后哦～");
					 return;
				}
				 
		      } catch (ParseException e) {
		       e.printStackTrace();
		           }
				
				
				

				String secondsBrand = secondsBrand_et.getText().toString();
				String secondsNum = secondsNum_et.getText().toString();
				String secondsPrice = secondsPrice_et.getText().toString();

				String carsLength = carsLength_et.getText().toString();
				String secondsWeight = secondsWeight_et.getText().toString();
				String secondsMile = secondsMile_et.getText().toString();
				String contact = contact_et.getText().toString();
				String mobileNumber = mobileNumber_et.getText().toString();
				String fixedNumber = fixedNumber_et.getText().toString();
				String secondsDesc = secondsDesc_et.getText().toString();
				
				
				    //正则验证所填写的内容      
				  if (RegexUtil.checkBrand(secondsBrand)&&
						  RegexUtil.checkCarNumber(secondsNum)&&
						  RegexUtil.checkArea(select_origin.getlocation())&&
						  RegexUtil.checkPrice(secondsPrice)&&
						  RegexUtil.checkcarLength(carsLength)&& 
						  RegexUtil.checksecondsWeight(secondsWeight)&&
						  RegexUtil.checksecondsMile(secondsMile)&&
						  RegexUtil.checkFirstTime(firstDate)&& 
						  RegexUtil.checkContactName(contact)&& 
						  RegexUtil.checkContactNumber(mobileNumber)&&  
						  RegexUtil.checkFixNumber(fixedNumber)&&
						  RegexUtil.checkUserCarDescription(secondsDesc)) { 
								  CommunitySecondsBiz biz = new CommunitySecondsBiz(SecondsReleaseActivity.this);
								  biz.saveSecondsInfo(goodType,
										  secondsNum,
										  fixedNumber,
										  secondsBrand +"",
										  select_origin.getlocation(),
										  contact,
										  mobileNumber ,
										  secondsMile  + "",
										  firstDate  + "",
										  nextCheckDate  + "",
										  insuranceDate  + "",
										  taxDate + "",
										  carsLength + "",
										  secondsWeight + "",
										  secondsPrice + "",
										  secondsDesc); 
							  
				}
			}

		});

	}

	/**
	 * Must run before setListener and before the account reply, since both use these view fields.
	 */
	private void initView() {
		 

		titleText =  (TextView) findViewById(R.id.command_title);
		titleText.setText("发布"+titleStr);
		select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
		select_origin.setHeardSmall("所在地区");
		carsType_tv = (TextView) findViewById(R.id.carsType_tv);

		firstDate_tv = (TextView) findViewById(R.id.firstDate_tv);
		nextCheckDate_tv = (TextView) findViewById(R.id.nextCheckDate_tv);
		insuranceDate_tv = (TextView) findViewById(R.id.insuranceDate_tv);
		taxDate_tv = (TextView) findViewById(R.id.taxDate_tv);

		secondsBrand_et = (EditText) findViewById(R.id.secondsBrand_et);
		secondsNum_et = (EditText) findViewById(R.id.secondsNum_et);
		secondsPrice_et = (EditText) findViewById(R.id.secondsPrice_et);
		carsLength_et = (EditText) findViewById(R.id.carsLength_et);
		secondsWeight_et = (EditText) findViewById(R.id.secondsWeight_et);
		secondsMile_et = (EditText) findViewById(R.id.secondsMile_et);
		contact_et = (EditText) findViewById(R.id.contact_et);
		mobileNumber_et = (AutoCompleteTextView) findViewById(R.id.mobileNumber_et); 
		// With a threshold of 1, phone suggestions appear after the first typed character.
		mobileNumber_et.setThreshold(1);
		fixedNumber_et = (EditText) findViewById(R.id.fixedNumber_et);
		secondsDesc_et = (EditText) findViewById(R.id.secondsDesc_et);

		secondsSubmit = (Button) findViewById(R.id.activity_comrelease_btn_submit);
	}

	/**
	 * Each click builds a new dialog and stores it in carsTypeDialog, so mOnItemClickListener
	 * reads items from the dialog shown most recently.
	 */
	View.OnClickListener carsTypeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.carsType_tv:
				carsTypeDialog = new CarTypeDialog(SecondsReleaseActivity.this,
						mOnItemClickListener);
				carsTypeDialog.show();
				break;

			}
		}
	};

	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Keeps the chosen entity so that submit can send its type code, shows its name, then
			// closes the dialog.
			CartypeEn = carsTypeDialog.getItem(position);
			carsType_tv.setText(CartypeEn.getGoodtypename());
			carsTypeDialog.dissmiss();

		}
	};

 
	/**
	 * The last constructor argument is 1 only for the next-check date and 0 for the other three
	 * dates.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.firstDate_tv:
			new CalenderPopupdows(
					SecondsReleaseActivity.this,
					firstDate_tv,firstDate_tv, 0);
			break;
		case R.id.nextCheckDate_tv:
		new CalenderPopupdows(
				SecondsReleaseActivity.this,
				nextCheckDate_tv,nextCheckDate_tv, 1);
			break; 
		case R.id.insuranceDate_tv:
			new CalenderPopupdows(
					SecondsReleaseActivity.this,
					insuranceDate_tv,insuranceDate_tv, 0);
			break;
		case R.id.taxDate_tv:
			new CalenderPopupdows(
					SecondsReleaseActivity.this,
					taxDate_tv,taxDate_tv, 0);
			break;
		default:
			break;
		}
		
	
		
	}
	
	/**
	 * 完成提交
	 */
	public void finishAc() {
	 	// Reports RESULT_OK to the caller before closing, unlike the back command.
	 	setResult(RESULT_OK); 
		finish();
	}

}
