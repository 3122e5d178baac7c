/*
 * Shows the user's profile: the nickname, head image and user code come from the UserCenterByApp
 * singleton on every onResume, followed by a token request for the full account record.
 * dataListenr parses the JSON reply with Gson into MyAllInfo. It then copies the owner, car and
 * company sections into string fields and turns their picture lists into CarPicture lists. Only
 * after that are the row click listeners attached, and they pass these cached values as extras to
 * the editing screens. The header row opens a popup to take or pick a photo. The returned path is
 * checked for its extension and for the file's existence before it is handed to CropImageAty. gson
 * is created in onCreate, before the first reply can be parsed.
 */
package com.zalbenor.truck.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbLoadDialogFragment;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.cropimg.CropImageAty;
import com.zalbenor.truck.minebiz.MineCarInfo;
import com.zalbenor.truck.minebiz.MineCarType;
import com.zalbenor.truck.minebiz.MineCommpanyInfo;
import com.zalbenor.truck.minebiz.MineGoodOwner;
import com.zalbenor.truck.minebiz.MinePicInfo;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MyAllInfo;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ImageUtil;
import com.zalbenor.truck.utils.image.RoundImageView;
import com.zalbenor.truck.utils.image.SelectPicPopupWindow;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class RegisteruserinfoActivity extends AbActivity {
	private TextView titleText ;
	private RoundImageView heard_pic ;
	private RelativeLayout regest_hread ;
	private RelativeLayout good_owner_info_layout ;//货主信息，
	private RelativeLayout car_info_relay ;//车辆信息，
	private TextView zhongKaNumber ;
	private RelativeLayout register_info_name ;
	private View register_info_relay ;
	private TextView tv_registerinfo ;
	private RelativeLayout info_ll_company ;
	private AbLoadDialogFragment diadl;
	protected Gson gson;
	private MyAllInfo mMyAllInfo;
	boolean canpamy;
	protected SelectPicPopupWindow menuWindow;
	/**
	 * Both intents are kept because onActivityResult passes the same intent back to
	 * ImageUtil.retrievePath.
	 */
	private Intent take_pic;
	private Intent choose;
	/**
	 * These start as empty strings, so the extras are never null when the account record lacks a
	 * section.
	 */
	private String tv_owerinfo = "";
	private String tv_owerinfo_addres = "";
	private String tv_owerinfo2_fixphone = "";;//货主固定电话,
	private String car_info_no = "";//车辆编号
	private String car_info_type = "";//：车辆类型
	private String car_info_length = "";//车辆长度
	private String until_commpany = "";//公司名称,
	private String until_address = "";//公司地址
	private String until_phone = "";//公司固定电话,
	private String unit_desc = "";//公司介绍,
	/**
	 * Both lists stay null until a loaded section has pictures; the click handlers swap null for
	 * an empty list before adding it as an extra.
	 */
	private ArrayList<CarPicture> picCarlist;
	private ArrayList<CarPicture> picCompany;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_register_info);
		init();
		gson = new Gson();
	}
	
	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			finish();
			break;
		}
	}
	
	private void setUserInfo() {
		tv_registerinfo.setText(UserCenterByApp.getInstance().getNickname());
		heard_pic.loadImage(UserCenterByApp.getInstance().getHeadImg());
		zhongKaNumber.setText(UserCenterByApp.getInstance().getUserCode()) ;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so changes made in the child screens show when the user comes
		// back.
		setUserInfo() ;
		MyAccountinfoHttp myinfoHttp = new MyAccountinfoHttp(dataListenr, this);
		// The reply arrives later through dataListenr, not as a return value.
		myinfoHttp.resqestMineAll(UserCenterByApp.getInstance().getToken() ) ;
	}
	private void setListener() {
		car_info_relay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisteruserinfoActivity.this,
						CarsinfoActivity.class);
				if(picCarlist   ==null){
					picCarlist  = new ArrayList<CarPicture>();
				}
				intent.putExtra("data",picCarlist );
				// The car type code extra is added only when the record has a car section.
				if(mMyAllInfo.getCarInfo()!=null){
					intent.putExtra("carcode",mMyAllInfo.getCarInfo().getCarInfoTypeCode());
				}
				intent.putExtra("carsnumber",car_info_no);
				intent.putExtra("car_typeid",car_info_type);
				intent.putExtra("length",car_info_length);
				startActivityForResult(intent, 10000);
			}
		});
		good_owner_info_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisteruserinfoActivity.this,
						AccountOwnerActivity.class);
				intent.putExtra("goods_name", tv_owerinfo);
				intent.putExtra("goods_addr",tv_owerinfo_addres);
				intent.putExtra("goods_fix", tv_owerinfo2_fixphone);
				startActivity(intent);
			}
		});
		register_info_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisteruserinfoActivity.this,
						AccountRegisterinfoNameActivity.class);
				startActivity(intent);
			}
		});
		register_info_relay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisteruserinfoActivity.this,
						AccountRegisterinfoActivity.class);
				startActivity(intent);
			}
		});
		info_ll_company.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisteruserinfoActivity.this,
						CompanyInfoActivity.class);
				if(picCompany ==null){
					picCompany = new ArrayList<CarPicture>();
				}
				intent.putExtra("data",picCompany);
				intent.putExtra("com_name",until_commpany);
				intent.putExtra("com_addr",until_address);
				intent.putExtra("com_fix",until_phone);
				intent.putExtra("com_desc",unit_desc);
				startActivityForResult(intent, 10000);
			}
		});
		regest_hread.setOnClickListener(new OnClickListener()  {
			@Override
			public void onClick(View v) {
				// The window is dimmed to 0.2 while the popup is open; the dismiss listener below
				// restores it to 1 after either photo action or any other dismissal.
				backgroundAlpha(0.2f);
				menuWindow = new SelectPicPopupWindow(RegisteruserinfoActivity.this,new OnClickListener(){
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_take_photo:
							take_pic = ImageUtil.takeBigPicture();
							startActivityForResult(take_pic,100);
							menuWindow.dismiss();
							break;
						case R.id.btn_pick_photo:
							choose = ImageUtil.choosePicture();
							startActivityForResult(choose,101);
							menuWindow.dismiss();	
							break;
						default:
							break;
						}
					}
				});
				menuWindow.showAtLocation((View) RegisteruserinfoActivity.this.findViewById(R.id.popolocation), 
						Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
				menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						backgroundAlpha(1f);
					}
				});
			
			}
		});
	}
	private void backgroundAlpha(float bgAlpha){
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    lp.alpha = bgAlpha; //0.0-1.0
	    getWindow().setAttributes(lp);
	}
	

	private void init() {
		titleText = (TextView)findViewById(R.id.command_title);
		titleText.setText("个人资料");
		heard_pic = (RoundImageView) findViewById(R.id.head_uri);
		regest_hread = (RelativeLayout) findViewById(R.id.regest_info_heard);
		zhongKaNumber = (TextView) findViewById(R.id.activity_register_info_tv_registerinfo_number);
		register_info_name = (RelativeLayout) findViewById(R.id.register_info_name);
		register_info_relay = findViewById(R.id.register_info_relay);
		tv_registerinfo = (TextView) findViewById(R.id.activity_register_info_tv_registerinfo_name);
		good_owner_info_layout = (RelativeLayout) findViewById(R.id.good_owner_info_layout);
		car_info_relay = (RelativeLayout) findViewById(R.id.car_info_relay);
		info_ll_company = (RelativeLayout) findViewById(R.id.activity_register_info_ll_company);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			String strpath ;
			// Request 100 means the camera; every other code is resolved against the picker
			// intent.
			if(requestCode == 100){
				strpath = ImageUtil.retrievePath(RegisteruserinfoActivity.this,take_pic,data);//获取图片路径
			}else {
				strpath = ImageUtil.retrievePath(RegisteruserinfoActivity.this,choose,data);//获取图片路径
			}
			// The check is case-insensitive, for example "IMG.JPG" lowercases to ".jpg" and
			// passes, while a ".gif" path gets the wrong-format toast.
			if (!strpath.toLowerCase().endsWith(".png") && !strpath.toLowerCase().endsWith(".jpg")
					&& !strpath.toLowerCase().endsWith(".jpeg")) {
				AbToastUtil.showToast(RegisteruserinfoActivity.this, "选择的图片格式不正确");
			} else if (new File(strpath).exists()) {
				if((requestCode == 100 || requestCode == 101) &&  new File(strpath).exists() == false){
					AbToastUtil.showToast(RegisteruserinfoActivity.this, "获取图片失败");
     			}else{
					// The crop screen is started without asking for a result, so nothing comes
					// back here from it.
					Intent intent = new Intent(RegisteruserinfoActivity.this,CropImageAty.class);
					intent.putExtra("filePath", strpath);
					startActivity(intent);
				}
				
			} else {
				AbToastUtil.showToast(
						RegisteruserinfoActivity.this,
						"上传失败");

			}
		}

	}
	/**
	 * Action 1 carries the JSON string; any other action's object is shown as a toast message.
	 */
	MyAccountinfoHttp.MyinfListener dataListenr = new MyAccountinfoHttp.MyinfListener() {

		@Override
		public void dataBack(int action, Object objext) {
			if (action == 1) {
				mMyAllInfo = gson.fromJson((String) objext, MyAllInfo.class);
				// setCarInfo runs before setListener, and the listeners read mMyAllInfo when
				// clicked. Because listeners are attached only here, the rows do nothing until the
				// first successful load. Later loads replace the listeners with new ones.
				setCarInfo();
				setListener();
				setCompany() ;
				setowner() ;
			} else {
				AbToastUtil.showToast(RegisteruserinfoActivity.this, (String)objext);
			}
		}
	};
	 /**
	  * If the owner section is missing, the fields keep their earlier values, either empty strings
	  * or values from a previous load.
	  */
	 private void setowner() {
		MineGoodOwner mGoodsOwner = mMyAllInfo.getGoodsOwner();
		if (mGoodsOwner != null) {//货主信息赋值
			tv_owerinfo = mGoodsOwner.getCompanyName();
			tv_owerinfo_addres = mGoodsOwner.getCompanyAddress();
			tv_owerinfo2_fixphone = mGoodsOwner.getGoodsOwnerFixedPhone1() ;
		}
		return ;
	}

	/**
	 * 赋值车辆信息
	 */
	private void setCarInfo() {
		MineCarInfo carbase = mMyAllInfo.getCarInfo();
		MineCarType carType = mMyAllInfo.getCar_type();
		// Both the car section and the car type must be present; if either is missing, no car
		// field or picture is copied.
		if (carbase != null && carType != null) {
			car_info_no = carbase.getCarInfoNo();
			car_info_type = carType.getCodeTableItemName() ;
			car_info_length = carbase.getCarInfoLength();
			if(mMyAllInfo.getCar_pictures() !=null)	{
				ArrayList<MinePicInfo> pic1 = mMyAllInfo.getCar_pictures(); 
				// The list is rebuilt on every load rather than appended to, so three pictures in
				// the reply give exactly three CarPicture entries, each with its path and uuid.
				picCarlist = new ArrayList<CarPicture>() ;
	              for(int i = 0  ; i< pic1.size() ;i ++) {
	            	  CarPicture carpic = new CarPicture() ;
	            	  carpic.setUrl(pic1.get(i).getPCITURE_RELATIVE_PATH());
	            	  carpic.setUuid(pic1.get(i).getPICTURE_UUID());
	            	  picCarlist.add(carpic) ;
	              }
			}
		}
		return ;
	}
	/**
	 * 公司信息
	 */
	private void setCompany() {
		// Company pictures are read only when the line-info section exists, so a reply with
		// pictures but no company section leaves picCompany unchanged.
		MineCommpanyInfo commpany = mMyAllInfo.getLineInfo() ;
		if (commpany != null) {
			until_commpany =  commpany.getLineInfoCompayName();
			until_address = commpany.getLineInfoCompayAddress();
			until_phone = commpany.getLineInfoFixedPhone1() ;
			unit_desc = commpany.getLineBusinessIntroduce();
			ArrayList<MinePicInfo> comPic = mMyAllInfo.getCompany_pictures();
			if(comPic != null) {
				ArrayList<MinePicInfo> pic1 = mMyAllInfo.getCompany_pictures();
				picCompany = new ArrayList<CarPicture>();
				for(int i = 0 ;i<pic1.size() ;i ++) {
					CarPicture carpic = new CarPicture(); 
					carpic.setUrl(pic1.get(i).getPCITURE_RELATIVE_PATH());
					carpic.setUuid(pic1.get(i).getPICTURE_UUID());
					picCompany.add(carpic);
				}
			}
		}
		return ;
	}
}
