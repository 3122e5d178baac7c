/*
 * Shows the detail page for one community listing, picking the layout and request by the "title"
 * extra that onCreate reads. initView sets up the title bar and calls setRequest, which inflates
 * the matching layout into content_ll and passes that kind's id extra to a biz object. The public
 * update methods fill the inflated views, store the share payload in shareContext, enable the
 * title-bar menu and end the loading state with disMiss, while disMissFail shows the failure
 * state, whose retry runs setRequest again. From the menu, a WeChat share goes through Shareder,
 * and a completed share posts the user's token to a share-info endpoint and may show a reward
 * dialog.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.CommunityEmploysBiz;
import com.zalbenor.truck.community.biz.CommunityGoodsBiz;
import com.zalbenor.truck.community.biz.CommunityJobsBiz;
import com.zalbenor.truck.community.biz.CommunityLogisticsBiz;
import com.zalbenor.truck.community.biz.CommunitySecondsBiz;
import com.zalbenor.truck.community.biz.NvitationHttpRes;
import com.zalbenor.truck.community.parser.ShareContext;
import com.zalbenor.truck.mine.ImageShowActivity;
import com.zalbenor.truck.minebiz.DetailyContext;
import com.zalbenor.truck.model.EmployInfoEntity;
import com.zalbenor.truck.model.GoodsInfoEntity;
import com.zalbenor.truck.model.JobsInfoEntity;
import com.zalbenor.truck.model.LogisticsInfoItem;
import com.zalbenor.truck.model.SecondCarsEntity;
import com.zalbenor.truck.network.BaseData;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.Shareder;
import com.zalbenor.truck.utils.image.PicShowAdater;
import com.zalbenor.truck.utils.image.SharePopupWindow;
import com.zalbenor.truck.utils.location.AddPopWindow;
import com.zalbenor.truck.view.LoadingLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**物流汇：货物、车源、招聘、求职、二手车*/
public class GoodsDetailyActivity extends AbActivity {
	/**
	 * JSON text of the listing's share data; each update method sets it and showShareGet parses it
	 * back into ShareData, so it stays null until an update method has run.
	 */
	private String shareContext;
	private TextView share; 
	private String titleStr;
	private String id;
	private TextView titleText;
	private PicShowAdater adapter;
	private LinearLayout content_ll;
	/**
	 * Held in a field because the share buttons' click listener is built inside the constructor
	 * call and can only reach the window it must dismiss through this field.
	 */
	private SharePopupWindow menuWindow;
	/**
	 * Starts as an empty ShareContext from onCreate; updateLogisticsInfo replaces it with the
	 * entity it receives and showShareGet replaces it with the parsed shareContext, and this
	 * object is what Shareder is given to share.
	 */
	ShareContext ShareData;
	/**
	 * 1 for WeChat friends, 2 for Moments, set on each share click and read later by shareCallBack
	 * to build the reward URL, so it always holds the most recent choice.
	 */
	private int sharedTag;
	private LoadingLayout loading;
	/**
	 * Menu button; initView disables it and every update method enables it, so the share entry
	 * cannot be reached before shareContext holds data.
	 */
	private RelativeLayout command_right1;
	private TextView rightText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detatily);
		// Must be read before initView, which builds the heading from it and whose setRequest
		// branches on it.
		titleStr = getIntent().getStringExtra("title");
		ShareData = new ShareContext();
		initView();
	}
	

	/***通用标题点击方法***/
	public void commandClick(View v){
		switch(v.getId()){
		case R.id.command_back:
			finish();
			break;
		}
		
				
	}
	
	@Override
	protected void onDestroy() {
		
		
		
		
		
		super.onDestroy();
	}
	/**
	 * @方法名称 initView()
	 * @返回值类型 void
	 */
	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		command_right1 = (RelativeLayout) findViewById(R.id.command_right1);
		// Shown at once but disabled, so taps do nothing until an update method calls
		// setEnabled(true) after data arrives.
		command_right1.setVisibility(View.VISIBLE);
		command_right1.setEnabled(false);
		loading = (LoadingLayout) findViewById(R.id.loading);
		// For example a title of "货源" gives the heading "货源详情".
		titleText.setText(titleStr + "详情");
		setRequest();
		loading.setOnrequestListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A retry repeats the whole inflate-and-fetch path, then switches the view back to
				// its loading state.
				setRequest();
				loading.loading();
			}
		});

		command_right1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new popup is built on every tap and stored in addPopWindow, which
				// reportListener needs in order to dismiss it.
				addPopWindow = new AddPopWindow(GoodsDetailyActivity.this, reportListener);
				addPopWindow.showPopupWindow(command_right1);
				
			}
		});

	}
	
	private AddPopWindow addPopWindow;
	/**** 弹出窗口点击事件 */
	View.OnClickListener reportListener = new OnClickListener() {
		// Home and circle store a status code (1 or 2) through ToastUtil, close the popup and call
		// removeActivity; share closes the popup before opening the share sheet so the two windows
		// never overlap.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.topItem_home://首页
				ToastUtil.setStatuActivity(1);
				addPopWindow.dismiss();
				removeActivity();
				break;
			case R.id.topItem_commun://圈子
				ToastUtil.setStatuActivity(2);
				addPopWindow.dismiss();
				removeActivity();
				break;
			case R.id.topItem_share://分享
				addPopWindow.dismiss();
				showShareGet();
				break;
				
				
			}
		}
	};
	
	/**
	 * @方法名称 removeActivity()
	 * @返回值类型 void
	 */
	@Override
	public void removeActivity() {
		super.removeActivity();
	}
	public void showShareGet(){
		Gson mGson = new Gson();
		// If shareContext is still null, Gson returns null here and ShareData becomes null.
		ShareData = mGson.fromJson(shareContext, ShareContext.class);
		new Shareder(GoodsDetailyActivity.this);
		showShare();
	}
	/**
	 * @方法名称 setRequest()
	 * @返回值类型 void
	 */
	private void setRequest() {
		
		// Runs again from the retry listener, and each call clears content_ll before adding a
		// fresh inflated view.
		content_ll = (LinearLayout) findViewById(R.id.content_ll);
		content_ll.removeAllViews();
		
		// titleStr must be one of the six strings; any other value leaves content_ll empty and
		// sends no request, and a missing title extra makes equals throw NullPointerException.
		if (titleStr.equals("货源")) {

			// Each layout is added to content_ll before its fetch starts, so the update methods
			// can later find its views with findViewById on the activity.
			View v_goods = View.inflate(this, R.layout.view_goods_desc, null);
			content_ll.addView(v_goods);
			setGoodsInfo();
		} else if (titleStr.equals("车源")) {

			View v_cars = View.inflate(this, R.layout.view_cars_desc, null);
			content_ll.addView(v_cars);
	
		} else if (titleStr.equals("招聘")) {

			View v_employ = View.inflate(this, R.layout.view_employ_desc, null);
			content_ll.addView(v_employ);
			setEmployInfo();
		} else if (titleStr.equals("求职")) {

			View v_jobs = View.inflate(this, R.layout.view_jobs_desc, null);
			content_ll.addView(v_jobs);
			setJobsInfo();
		} else if (titleStr.equals("二手车")) {

			View v_seconds = View.inflate(this, R.layout.view_seconds_desc, null);
			content_ll.addView(v_seconds);
			setSecondsInfo();
		} else if (titleStr.equals("物流汇")) {

			View v_logistics = View.inflate(this, R.layout.view_logistics_desc, null);
			content_ll.addView(v_logistics);
			setLogisticsInfo();
		}
	}

	/**
	 * @方法名称 setLogisticsInfo()
	 * @返回值类型 void 物流汇信息
	 */
	private void setLogisticsInfo() {
		// Each setter reads its own extra key and overwrites the shared id field, so only the id
		// for the current title is meaningful.
		id = getIntent().getStringExtra("logisticsId");//获取id
		CommunityLogisticsBiz biz = new CommunityLogisticsBiz(this);
		biz.getLogisticsInfo(id);
	}

	
	/**
	 * @方法名称 setEmployInfo()
	 * @返回值类型 void 招聘信息
	 */
	private void setEmployInfo() {
		id = getIntent().getStringExtra("employId");//获取id
		CommunityEmploysBiz biz = new CommunityEmploysBiz(this);
		biz.getEmployInfo(id);
		
	}
	
	/**
	 * @方法名称 setSecondsInfo()
	 * @返回值类型 void 二手车信息
	 */
	private void setSecondsInfo() {
		id = getIntent().getStringExtra("secondsId");//获取id
		CommunitySecondsBiz biz = new CommunitySecondsBiz(this);
		biz.getSecondsInfo(id);
		
	}	
	
	
	/**
	 * @方法名称 setJobsInfo()
	 * @返回值类型 void 求职信息
	 */
	private void setJobsInfo() {
		id = getIntent().getStringExtra("jobsId");//获取id
		CommunityJobsBiz biz = new CommunityJobsBiz(GoodsDetailyActivity.this);
		biz.getJobsInfo(id);
		
	}	
	
	/**
	 * @方法名称 setGoodsInfo()
	 * @返回值类型 void
	 */
	private void setGoodsInfo() {
		id = getIntent().getStringExtra("goodsId");//获取id
		CommunityGoodsBiz biz = new CommunityGoodsBiz(GoodsDetailyActivity.this);
		biz.getGoodsInfo(id);
	}

	/**
	 * @方法名称 disMiss()
	 * @返回值类型 void
	 */
	public void disMiss(){
		// Called last in every update method, after the views are filled.
		loading.finsh();
	}
	
	/**
	 * @方法名称 disMissFail()
	 * @返回值类型 void
	 */
	public void disMissFail(){
		// Switches the loading view to its failure state, whose request listener set in initView
		// lets the user retry.
		loading.fail();
	}

	
	/***物流汇详情数据赋值***/
	public void updateLogisticsInfo(final LogisticsInfoItem mLogisticsInfoItem,ShareContext shareEntity) {
		// ShareData takes the passed entity first, so the fallback below, used when the item
		// carries no share data, serializes that same entity.
		ShareData = shareEntity;
		command_right1.setEnabled(true);
		TextView logis_companyType = (TextView) findViewById(R.id.logis_companyType);
		TextView logis_locationArea = (TextView) findViewById(R.id.logis_locationArea);
		TextView logis_start = (TextView) findViewById(R.id.logis_start);
		TextView logis_end = (TextView) findViewById(R.id.logis_end);
		TextView logis_companyName = (TextView) findViewById(R.id.logis_companyName);
		
		TextView logis_companyAddr = (TextView) findViewById(R.id.logis_companyAddr);
		TextView logis_contacts = (TextView) findViewById(R.id.logis_contacts);
		TextView logis_mobile = (TextView) findViewById(R.id.logis_mobile);
		TextView logis_desc = (TextView) findViewById(R.id.logis_desc);
		TextView callphone =  (TextView) findViewById(R.id.callphone);//联系电话
		GridView imgGrid = (GridView)findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		TextView logis_remark = (TextView) findViewById(R.id.logis_remark);
		Gson mGson = new Gson();
		if (mLogisticsInfoItem.getShare()!=null) {
			// Here shareContext becomes Gson JSON of the share object, whereas the other update
			// methods store getShare() directly as received.
			shareContext = mGson.toJson(mLogisticsInfoItem.getShare());
		}else{
			mLogisticsInfoItem.setShare(ShareData);
			shareContext = mGson.toJson(mLogisticsInfoItem.getShare());
		}
		if (mLogisticsInfoItem.getLINE_PICS()!=null) {
			// The pictures arrive as one comma-separated value; for example "a.jpg,b.jpg" yields
			// two CarPicture entries in that order, and an empty string yields one entry with an
			// empty URL.
			String[] str = mLogisticsInfoItem.getLINE_PICS().toString().split("\\,");
			final ArrayList<CarPicture> list = new ArrayList<CarPicture>();
			for (int i = 0; i < str.length; i++) {
				CarPicture picitem = new CarPicture();
				picitem.setUrl(str[i]);
				list.add(picitem);

			}
			
			adapter = new PicShowAdater(this, list);

			imgGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					//打开图片
					Intent intent = new Intent(GoodsDetailyActivity.this, ImageShowActivity.class);
					// The whole list travels as a Serializable extra, with the tapped position as
					// "index" so the viewer knows which picture was chosen.
					intent.putExtra("data", list);
					intent.putExtra("index", position);
					startActivity(intent);

				}
			});

			// The adapter is set only when pictures exist; otherwise the freshly inflated grid has
			// no adapter and shows nothing.
			imgGrid.setAdapter(adapter);// 图片
		}
		

		logis_companyType.setText(mLogisticsInfoItem.getLINE_TYPE_NAME());//物流汇类型
		
		logis_locationArea.setText(mLogisticsInfoItem.getLocationName());//所在地区
		
		

		logis_start.setText(mLogisticsInfoItem.getStartName());//运输路线-起
		logis_end.setText(mLogisticsInfoItem.getEndName());//运输路线-终
		logis_companyName.setText(mLogisticsInfoItem.getLINE_COMPANY_NAME());//公司名称
		logis_companyAddr.setText(mLogisticsInfoItem.getLINE_COMPANY_ADDRESS());//公司地址
		logis_contacts.setText(mLogisticsInfoItem.getLINE_CONTACT());//联系人
		logis_mobile.setText(mLogisticsInfoItem.getLINE_PHONE());//电话
		logis_desc.setText(mLogisticsInfoItem.getLINE_BUSINESS_INTRODUCE());//公司简介
		logis_remark.setText(mLogisticsInfoItem.getLINE_REMARK());
		callphone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call, so no call permission is required.
				Intent intent = new Intent(Intent.ACTION_DIAL);  
				Uri data = Uri.parse("tel:" + mLogisticsInfoItem.getLINE_PHONE());
				intent.setData(data);  
				startActivity(intent);
			}
		});
		// Ending the loading state last means it is hidden only after every view has been filled.
		disMiss();
	}
	
	
	/***求职详情数据赋值***/
	public void updateJobsInfo(final JobsInfoEntity jobsInfo) {
		command_right1.setEnabled(true);
		TextView jobs_addr = (TextView) findViewById(R.id.jobs_addr);
		TextView jobs_post = (TextView) findViewById(R.id.jobs_post);
		TextView driver_age = (TextView) findViewById(R.id.driver_age);
		TextView jobs_carType = (TextView) findViewById(R.id.jobs_carType);
		TextView jobs_paper = (TextView) findViewById(R.id.jobs_paper);
		TextView jobs_gender = (TextView) findViewById(R.id.jobs_gender);
		TextView jobs_age = (TextView) findViewById(R.id.jobs_age);
		TextView jobs_native = (TextView) findViewById(R.id.jobs_native);
		TextView jobs_contact = (TextView) findViewById(R.id.jobs_contact);
		TextView jobs_mobile = (TextView) findViewById(R.id.jobs_mobile);
		TextView jobs_fixed = (TextView) findViewById(R.id.jobs_fixed);
		TextView jobs_desc = (TextView) findViewById(R.id.jobs_desc);
		jobs_addr.setText(jobsInfo.getJob_addr());
		jobs_post.setText(jobsInfo.getJob_post());
		driver_age.setText(jobsInfo.getJob_driverage());
		jobs_carType.setText(jobsInfo.getJob_carstype());
		jobs_paper.setText(jobsInfo.getJob_otherpaper());
		jobs_gender.setText(jobsInfo.getJob_gender());
		jobs_age.setText(jobsInfo.getJob_age());
		jobs_native.setText(jobsInfo.getJob_native());
		jobs_contact.setText(jobsInfo.getJob_contacts());
		jobs_mobile.setText(jobsInfo.getJob_mobilephone());
		jobs_fixed.setText(jobsInfo.getJob_fixedphone());
		jobs_desc.setText(jobsInfo.getJob_selfdesc());
		
		// Stored as returned by the entity, so showShareGet expects this to already be JSON text
		// of a ShareContext.
		shareContext =jobsInfo.getShare();
		TextView callphone =  (TextView) findViewById(R.id.callphone);//联系电话
		callphone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);  
				// Dials the mobile number, not the fixed line shown beside it.
				Uri data = Uri.parse("tel:" + jobsInfo.getJob_mobilephone());
				intent.setData(data);  
				startActivity(intent);
			}
		});
		disMiss();
	}
	
	/***货源详情数据赋值***/
	public void updateGoodsInfo(final GoodsInfoEntity goodsInfo) {
		command_right1.setEnabled(true);
		TextView goods_desc_start = (TextView) findViewById(R.id.goods_desc_start);
		TextView goods_desc_end = (TextView) findViewById(R.id.goods_desc_end);
		TextView goods_weight = (TextView) findViewById(R.id.goods_weight);
		TextView goods_volumn = (TextView) findViewById(R.id.goods_volumn);
		TextView goods_car_length = (TextView) findViewById(R.id.goods_car_length);
		TextView goods_name = (TextView) findViewById(R.id.goods_name);
		TextView goods_type = (TextView) findViewById(R.id.goods_type);
		TextView goods_cars_type = (TextView) findViewById(R.id.goods_cars_type);
		TextView contact_name = (TextView) findViewById(R.id.contact_name);
		TextView contact_number = (TextView) findViewById(R.id.contact_number);
		TextView fixed_number = (TextView) findViewById(R.id.fixed_number);
		TextView company_name = (TextView) findViewById(R.id.company_name);
		TextView company_addr = (TextView) findViewById(R.id.company_addr);
		GridView imgGrid = (GridView)findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		TextView company_desc = (TextView) findViewById(R.id.company_desc);

		goods_type.setText(goodsInfo.getGoodsTypeName());
		goods_desc_start.setText(goodsInfo.getOrigin());
		// Only the first destination in the array is shown.
		goods_desc_end.setText(goodsInfo.getDestination()[0]);
		goods_weight.setText(goodsInfo.getWeight());
		goods_volumn.setText(goodsInfo.getVolume());
		goods_car_length.setText(goodsInfo.getCarLength());
		// An empty goods name falls back to the goods type name; a null name skips this check and
		// is set as is.
		if (goodsInfo.getGoodsName()!=null&&goodsInfo.getGoodsName().equals("")) {
			goods_name.setText(goodsInfo.getGoodsTypeName());
		}else{
			goods_name.setText(goodsInfo.getGoodsName());
		}
		
		goods_cars_type.setText(goodsInfo.getCarTypeCode());
		contact_name.setText(goodsInfo.getContactName());
		contact_number.setText(goodsInfo.getContactPhone());
		fixed_number.setText(goodsInfo.getFixedPhone());
		company_name.setText(goodsInfo.getCompanyName());
		company_addr.setText(goodsInfo.getCompanyAddress());
		company_desc.setText(goodsInfo.getRemark());
		
		shareContext =goodsInfo.getShare();
		
		
		
		
		
		ArrayList<String> imgStrs = goodsInfo.getPictures();
		// Each picture URL becomes one CarPicture in the same order; the list is final so the grid
		// listener can hand it to the viewer.
		final ArrayList<CarPicture> list = new ArrayList<CarPicture>();
		for (int i = 0; i < imgStrs.size(); i++) {
			CarPicture picitem = new CarPicture();
			picitem.setUrl(imgStrs.get(i));
			list.add(picitem);

		}
		
		adapter = new PicShowAdater(this, list);

		imgGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//打开图片
				Intent intent = new Intent(GoodsDetailyActivity.this, ImageShowActivity.class);
				intent.putExtra("data", list);
				intent.putExtra("index", position);
				startActivity(intent);

			}
		});

		imgGrid.setAdapter(adapter);// 图片
		
		TextView callphone =  (TextView) findViewById(R.id.callphone);//联系电话
		callphone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);  
				// Dials the contact phone shown in contact_number, not the fixed number.
				Uri data = Uri.parse("tel:" + goodsInfo.getContactPhone());
				intent.setData(data);  
				startActivity(intent);
			}
		});
		disMiss();
	}

	/***二手车详情数据赋值***/
	public void updateGoodsInfo(final SecondCarsEntity secondsInfo) {
		// Shares its name with the goods method; Java picks this overload when the argument is a
		// SecondCarsEntity, so callers choose by argument type.
		command_right1.setEnabled(true);
		TextView seconds_brand = (TextView) findViewById(R.id.seconds_brand);//品牌
		TextView seconds_number = (TextView) findViewById(R.id.seconds_number);//车牌号
		TextView seconds_addr = (TextView) findViewById(R.id.seconds_addr);//车辆所在地
		TextView seconds_price = (TextView) findViewById(R.id.seconds_price);//售价
		TextView seconds_length = (TextView) findViewById(R.id.seconds_length);//车长尺寸
		TextView seconds_cartype = (TextView) findViewById(R.id.seconds_cartype);//车型
		TextView seconds_load = (TextView) findViewById(R.id.seconds_load);//载重（吨）
		TextView seconds_kilo = (TextView) findViewById(R.id.seconds_kilo);//行驶里程(万公里)
		TextView first_date = (TextView) findViewById(R.id.first_date);//首次领证日期
		TextView next_date = (TextView) findViewById(R.id.next_date);//下次年审日期
		TextView seconds_insurance = (TextView) findViewById(R.id.seconds_insurance);//保险截止到
		TextView seconds_tax = (TextView) findViewById(R.id.seconds_tax);//过路税截止到
		TextView seconds_contacts = (TextView) findViewById(R.id.seconds_contacts);//联系人
		TextView seconds_mobile = (TextView) findViewById(R.id.seconds_mobile);//手机
		TextView seconds_fixed = (TextView) findViewById(R.id.seconds_fixed);//固定电话
		TextView seconds_remark = (TextView) findViewById(R.id.seconds_remark);//备注
		
		
		seconds_brand.setText(secondsInfo.getSeconds_brand());
		seconds_number.setText(secondsInfo.getSeconds_number());
		seconds_addr.setText(secondsInfo.getSeconds_addr());
		seconds_price.setText(secondsInfo.getSeconds_price());
		seconds_length.setText(secondsInfo.getSeconds_length());
		seconds_cartype.setText(secondsInfo.getSeconds_type());
		seconds_load.setText(secondsInfo.getSeconds_load());
		seconds_kilo.setText(secondsInfo.getSeconds_kilometer());
		first_date.setText(secondsInfo.getSeconds_firstDate());
		next_date.setText(secondsInfo.getSeconds_nextDate());
		seconds_insurance.setText(secondsInfo.getSeconds_insurance());
		seconds_tax.setText(secondsInfo.getSeconds_tax());
		seconds_contacts.setText(secondsInfo.getSeconds_contacts());
		seconds_mobile.setText(secondsInfo.getSeconds_mobilephone());
		seconds_fixed.setText(secondsInfo.getSeconds_fixedphone());
		seconds_remark.setText(secondsInfo.getSeconds_desc());
		
		// Stored raw like the goods and jobs cases, to be parsed by showShareGet.
		shareContext = secondsInfo.getShare();
		
		TextView callphone =  (TextView) findViewById(R.id.callphone);//联系电话
		callphone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);  
				Uri data = Uri.parse("tel:" + secondsInfo.getSeconds_mobilephone());
				intent.setData(data);  
				startActivity(intent);
			}
		});
		disMiss();
	}



	/***招聘详情数据赋值***/
	public void updateEmployInfo(final EmployInfoEntity employInfo) {
		command_right1.setEnabled(true);
		TextView employ_addr = (TextView) findViewById(R.id.employ_addr);
		TextView employ_post = (TextView) findViewById(R.id.employ_post);
		TextView employ_num = (TextView) findViewById(R.id.employ_num);
		TextView employ_gender = (TextView) findViewById(R.id.employ_gender);
		TextView employ_ageRange = (TextView) findViewById(R.id.employ_ageRange);
		TextView employ_native = (TextView) findViewById(R.id.employ_native);
		TextView pager = (TextView) findViewById(R.id.pager);
		TextView employ_bus = (TextView) findViewById(R.id.employ_bus);
		TextView driver_age = (TextView) findViewById(R.id.driver_age);
		TextView car_type = (TextView) findViewById(R.id.car_type);
		TextView employ_comName = (TextView) findViewById(R.id.employ_comname);
		TextView employ_comAddr = (TextView) findViewById(R.id.employ_comAddr);
		TextView employ_mobile = (TextView) findViewById(R.id.employ_mobile);
		TextView employ_fixed = (TextView) findViewById(R.id.employ_fixed);
		TextView employ_desc = (TextView) findViewById(R.id.employ_desc);
		employ_addr.setText(employInfo.getJobsArea());
		employ_post.setText(employInfo.getJobsName());
		employ_num.setText(employInfo.getRecruitingNumbers());
		// An empty gender is shown as "不限"; any other value is shown as given.
		if (employInfo.getGender().equals("")) {
			employ_gender.setText("不限");
		}else{
			employ_gender.setText(employInfo.getGender());
		}
		employ_ageRange.setText(employInfo.getAgeRange());
		employ_native.setText(employInfo.getNativeplace());
		pager.setText(employInfo.getJobsCredentials());
		employ_bus.setText(employInfo.getBusinesslicense());
		driver_age.setText(employInfo.getDrivingyear());
		car_type.setText(employInfo.getDrivingCarTypeCode());
		employ_comName.setText(employInfo.getJobsCompanyName());
		employ_comAddr.setText(employInfo.getCompanyaddress());
		employ_mobile.setText(employInfo.getJobsContactWay());
		employ_fixed.setText(employInfo.getTelephoneone());
		employ_desc.setText(employInfo.getJobsDescription());
		shareContext = employInfo.getShare();
		TextView callphone =  (TextView) findViewById(R.id.callphone);//联系电话
		callphone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);  
				
				// The dial target is the contact-way field shown in employ_mobile, not the fixed
				// phone.
				Uri data = Uri.parse("tel:" + employInfo.getJobsContactWay());
				intent.setData(data);  
				startActivity(intent);
			}
		});
		disMiss();
	}

	
	
	
	
	/**
	 * Builds a share sheet anchored at the bottom centre of the view with id main; each of the two
	 * WeChat buttons sets sharedTag, calls ToastUtil.isInstall, shares ShareData through a new
	 * Shareder with shareCallBack and closes the sheet, and other ids are ignored.
	 */
	private void showShare() {
		menuWindow = new SharePopupWindow(GoodsDetailyActivity.this, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.shere_id_pyq://微信朋友圈
					// sharedTag must be set before sharePY1, because shareCallBack reads it only
					// when the share completes.
					sharedTag = 2;
					ToastUtil.isInstall(GoodsDetailyActivity.this);
					Shareder mShareder = new Shareder(GoodsDetailyActivity.this);
					mShareder.sharePY1(sharedTag, ShareData, shareCallBack);
					menuWindow.dismiss();
					break;
				case R.id.shere_id_py://微信好友
					sharedTag = 1;
					ToastUtil.isInstall(GoodsDetailyActivity.this);
					Shareder mShareder1 = new Shareder(GoodsDetailyActivity.this);
					mShareder1.sharePY1(sharedTag, ShareData, shareCallBack);
					menuWindow.dismiss();
					break;
				default:
					break;
				}
			}
		});
    	//显示窗口 设置layout在PopupWindow中显示的位置
    	menuWindow.showAtLocation((View) GoodsDetailyActivity.this.findViewById(R.id.main), 
    			Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
    
    	// Every dismissal, however triggered, restores full window opacity through
    	// backgroundAlpha(1f).
    	menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
	     
             public void onDismiss() {    
            	// 设置背景颜色
         		backgroundAlpha(1f);
             }    
      });  
		
	}
	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	private void backgroundAlpha(float bgAlpha)
	{
	 // Changing the attributes object alone has no effect; setAttributes must be called to apply
	 // the new alpha to the whole window.
	 WindowManager.LayoutParams lp = getWindow().getAttributes();
	 lp.alpha = bgAlpha; //0.0-1.0
	 getWindow().setAttributes(lp);
	}	
	
	/**
	 * Errors and cancels are ignored; only a completed share triggers the reward request.
	 */
	PlatformActionListener shareCallBack = new PlatformActionListener() {

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
		}

		@Override
		public void onComplete(Platform arg0, final int arg1,
				HashMap<String, Object> arg2) {
			// runOnUiThread moves the request and any dialog onto the UI thread, whichever thread
			// reports completion.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(
							GoodsDetailyActivity.this) {

						private DetailyContext detial;

						@Override
						public void dataBack(int caseflag, String result) {

							// Only responses tagged with case 5 are handled, and their body is
							// parsed as BaseData.
							if (caseflag == 5) {

								Gson mGson = new Gson();

								BaseData baeDate = mGson.fromJson(result,
										BaseData.class);

								// The reward dialog appears only when extra is non-null and
								// success equals 1; any other response is dropped without notice.
								if (baeDate.getExtra() != null
										&& baeDate.getSuccess() == 1) {

									/** 已成功获得奖励*/
									ResQuestUtile.ShowBeansDialog(baeDate.getExtra(), GoodsDetailyActivity.this);
								}

							}

						}
					};
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("token", UserCenterByApp.getInstance().getToken());
					// For example after sharing to Moments the request goes to
					// "api/client/community/info/shareInfo/2", with the current user's token as
					// the only parameter.
					mNvitationHttpRes.shared2(map, "api/client/community/info/shareInfo/"+sharedTag);
				} 
			});

		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
		}

	};	

}
