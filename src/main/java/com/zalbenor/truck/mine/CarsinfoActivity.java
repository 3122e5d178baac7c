/*
 * Lets the user edit a vehicle's plate number, type, length and photos, then save them. onCreate
 * reads pre-filled values and any existing pictures from the launching Intent, builds the views
 * and photo grid in init, and only then copies the values into the fields. The grid's list keeps
 * an "add" tile as its last entry; tapping it opens the image picker, and picked images are
 * compressed, uploaded and inserted ahead of the tile. The save button builds a MycarInfo from the
 * fields, the chosen or passed-in type code and the picture uuids, validates plate and length, and
 * sends it, with setUeserInfo handling the reply.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbRefreshDialogFragment;
import com.ab.image.AbImageLoader;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MycarInfo;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.networkbee.CarRequest;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.zalbenor.truck.tools.EditNumberWatcher;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.CompressThred;
import com.zalbenor.truck.utils.Res;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.UplistImage;
import com.zalbenor.truck.utils.image.PicAdater;
import com.zalbenor.truck.utils.location.CarTypeDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Several fields hold two sources of the vehicle type: CartypeEn is set only when the user picks
 * from the type dialog, while carstypecode comes from the Intent; the save path prefers CartypeEn.
 */
public class CarsinfoActivity extends AbActivity {

	private EditText et_carsnumber;
	private TextView tv_carstype;
	private EditText et_carslength;
	private GridView gv_carimg;
	/**
	 * Merged with piclist when building a picture list for the server request.
	 */
	private ArrayList<CarPicture> localitypic;
	/**
	 * Shared by the grid adapter and every add, delete and upload callback, so changes here must
	 * be followed by notifyDataSetChanged.
	 */
	private ArrayList<CarPicture> piclist;
	private PicAdater ad;
	private TextView command_right_text;
	private Gson g;
	private JSONArray jsonArray;
	private Intent intent;
	private TextView title;
	protected GoodsTypeEntity CartypeEn;
	private ArrayList<String> list;
	private String carTypeNAME;
	private String carTypecode;
	private TextView tv_submit;

	protected int success;
	private AbRefreshDialogFragment dialog;

	private int updatSize;
	private String carsnumber;
	private String legth;
	private String carstypename = "高栏车";
	private String carstypecode = "3";
	public static Bitmap bimap;
	private AbImageLoader mAbImageLoader = null;
	private CarTypeDialog carsTypeDialog;
	private String car_name;
	private RelativeLayout ll_cartype;
	private RelativeLayout car_number;
	private RelativeLayout car_length;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		setAbContentView(R.layout.activity_account_carsinfo);
		intent=getIntent();
		localitypic=new ArrayList<CarPicture>();
		// Must be read before init, which appends the add tile to this list or creates a new one
		// when the extra is absent.
		piclist =(ArrayList<CarPicture>) intent.getSerializableExtra("data");
		init();
		carsnumber=intent.getStringExtra("carsnumber");
		carTypecode=intent.getStringExtra("car_typeid");
		if(TextUtils.isEmpty(carTypecode)){ carTypecode="高栏车"; };
		legth=intent.getStringExtra("length");
		carstypecode=intent.getStringExtra("carcode");
		// When the Intent carries no "carcode", the code falls back to "3", the same value as the
		// field initializer, so the save path always has a type code even if the user never opens
		// the type dialog.
		if(carstypecode==null){
			carstypecode="3";
		}

		// Runs after init because it writes into the views that init looks up.
		setData();
		setListener();
	}
	private void setData() {
		et_carsnumber.setText(carsnumber);
		tv_carstype.setText(carTypecode);
		et_carslength.setText(legth);
		// Puts the cursor after the existing plate text so typing appends instead of inserting at
		// the start.
		et_carsnumber.setSelection(et_carsnumber.getText().toString().length());
	}
	public void setText(TextView tView,String str){
		if(!TextUtils.isEmpty(str)){
			tView.setText(str);
		}else{
			tView.setText("无");
		}
	}
	private void setListener() {
		et_carslength.addTextChangedListener(new EditNumberWatcher(et_carslength, 2));
	tv_carstype.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A new dialog is built on each tap, and mOnItemClickListener reads items from
			// whichever instance is stored here, so the field must be the dialog currently shown.
			carsTypeDialog = new CarTypeDialog(CarsinfoActivity.this, mOnItemClickListener);
			carsTypeDialog.show();
		}
	});
	}

	private void init() {
		title = (TextView) this.findViewById(R.id.command_title);
		title.setText("车辆信息");
		findViewById(R.id.command_right).setVisibility(View.VISIBLE);
		command_right_text = (TextView) this.findViewById(R.id.command_right_text);
		command_right_text.setVisibility(View.VISIBLE);
		command_right_text.setText("保存");
		TextView carNumber_tv = (TextView) findViewById(R.id.activity_Account_carsinfo_tv_carsnumber);
		carNumber_tv.setText(Html.fromHtml("<font color=\"#ff0000\">*</font>车牌号码"));
		TextView carType_tv = (TextView) findViewById(R.id.activity_Account_carsinfo_tv_carstype);
		carType_tv.setText(Html.fromHtml("<font color=\"#ff0000\">*</font>车辆类型"));
		TextView carLength_tv = (TextView) findViewById(R.id.activity_Account_carsinfo_tv_carslength);
		carLength_tv.setText(Html.fromHtml("<font color=\"#ff0000\">*</font>车辆长度"));
		car_number=(RelativeLayout)findViewById(R.id.car_layout1);
		car_length=(RelativeLayout) findViewById(R.id.car_layout2);
		gv_carimg = (GridView) findViewById(R.id.activity_Account_carsinfo_gv_carsimage);
		ll_cartype=(RelativeLayout) findViewById(R.id.activitiy_register_info_rl_carstype);
		et_carsnumber = (EditText) findViewById(R.id.activity_Account_carsinfo_et_numbercars);
		et_carslength = (EditText) findViewById(R.id.activity_Account_carsinfo_et_lengthcars);
		tv_carstype = (TextView) findViewById(R.id.activity_Account_carsinfo_tv_type);
		tv_carstype.setText(carstypename);
		// Caps length input at 4 characters and the plate at 8; typing past the cap is refused.
		et_carslength.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		et_carsnumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		// The add tile is appended last and uploaded pictures are inserted at index 0, so the tile
		// stays at the end of the grid.
		CarPicture pic = new CarPicture();
		pic.setAdd(true);
		if (piclist == null) {
			piclist = new ArrayList<CarPicture>();
		}
		piclist.add(pic);
		ad = new PicAdater(this, piclist);
		ad.setmMyClickListener(new com.zalbenor.truck.utils.image.PicAdater.MyClickListener() {

			@Override
			public void del(int positon) {
				// The position is an index into piclist, which includes the add tile.
				piclist.remove(positon);
				ad.notifyDataSetChanged();

			}

			@Override
			public void add() {
				Intent intent = new Intent(CarsinfoActivity.this,
						SelectImagseActivity.class);
				// The picker gets how many more images it may return. With three pictures plus the
				// add tile, size is 4 and the picker is told 5.
				intent.putExtra("lenth", 9 - piclist.size());
				startActivityForResult(intent, 1001);
			}
		});
		gv_carimg.setAdapter(ad);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK & requestCode == 1001) {
			// The "index" extra chooses which field the returned "data" fills; when it is missing,
			// -1 falls through to default and nothing changes.
			int index = data.getIntExtra("index", -1);
			switch (index) {
				case 0: {
					String carNo = data.getStringExtra("data");
					et_carsnumber.setText(carNo);

				}
				break;
				case 1: {
					String carLength = data.getStringExtra("data");
					et_carslength.setText(carLength);
				}
				break;
				case 3:

					list = data.getStringArrayListExtra("data");
					Log.d("gdgdgd", list.toString());
					// An empty selection starts no compression, upload or loading dialog.
					if (list.size() > 0) {
						updatImages(list);
					}
					break;
				case 4:
					carTypeNAME= data.getStringExtra("cartype");
					carTypecode=data.getStringExtra("cartypecode");
					tv_carstype.setText(carTypeNAME);
					break;

				default:
					break;
			}
		}
	}

	private void updatImages(final ArrayList<String> listiamge) {
		success = 0;
		// Reuses the loading dialog if one is already showing, so a second batch does not stack
		// another panel.
		if (dialog == null || !dialog.isVisible()) {
			dialog = AbDialogUtil.showRefreshPanel(this,R.drawable.progress_loading, "数据加载");
		}
		// Two asynchronous steps: CompressThred compresses the picked files, its complete callback
		// hands the resulting paths to UplistImage, and the upload callback updates the grid.
		CompressThred mCompressThred = new CompressThred(new CompressThred.CompressListener() {

			@Override
			public void complete(ArrayList<String> path) {
				UplistImage uplistImage = new UplistImage(CarsinfoActivity.this,
						new UplistImage.UpListener() {

							@Override
							public void complete(ArrayList<CarPicture> picInfo) {
								// Results are added only while the loading dialog is still
								// visible; if it was dismissed first, the uploaded pictures are
								// dropped, though the grid is still refreshed.
								if (dialog.isVisible()) {
									for (CarPicture mCarPicture : picInfo) {
										// Each picture goes to index 0, so a batch [a, b] ends up
										// as b, a in front of the earlier pictures.
										piclist.add(0, mCarPicture);
									}
								}
								ad.notifyDataSetChanged();
								dialog.dismiss();

							}

							@Override
							public void fail() {
								dialog.dismiss();
								showToast("上传失败~请检查网络是否畅通");
							}
						});
				uplistImage.startaUp(path);
			}
		});
		mCompressThred.execute(listiamge);
	}

	private void updatCarInfo() {
		ResponseWrapper rep = new ResponseWrapper();
		rep.setAction("api/mobile/cars/save_car_info");
		CarRequest car = new CarRequest();
		if (!et_carsnumber.getText().toString().equals("无")&&carTypecode!=null&&!et_carslength.getText().toString().equals("无")) {
			car.setCarInfoNo(et_carsnumber.getText().toString());
			car.setCarTypeCode(carTypecode);
			car.setMemberId(UserCenterByApp.getInstance().getMemberId());
			car.setCarLength(et_carslength.getText().toString());
			ArrayList<CarPicture> pictures=new ArrayList<>();
			pictures.addAll(piclist);
			pictures.addAll(localitypic);
			ArrayList<String> list=new ArrayList<>();
			for (int i = 0; i <pictures.size() ;i++) {
				list.add(pictures.get(i).getUuid());
			}
			car.setPicture(list);
			rep.setObject(car);
			HttpNetWork.getInstance().requsetDateObject(rep,new RequestListener() {

				@Override
				public void onResponse(String response) {
					AbToastUtil.showToast(CarsinfoActivity.this, "保存成功");
					finish();
				}

				@Override
				public void onErrorResponse(String failMsg) {
					AbToastUtil.showToast(CarsinfoActivity.this, "保存失败");
				}
			});
		}else{
			AbToastUtil.showToast(CarsinfoActivity.this,"第一次请完整填写");
		}
		}

	/**
	 * Stores the chosen entry in CartypeEn, which commandClick later reads for both the type code
	 * and name.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
								long arg3) {
			CartypeEn = carsTypeDialog.getItem(arg2);
			tv_carstype.setText(CartypeEn.getGoodtypename());
			carsTypeDialog.dissmiss();

		}
	};
	public void commandClick(View view) {
		switch (view.getId()) {
			case R.id.command_back:
				finish();
				break;
			case R.id.command_right:
				// Only the plate, length, type, token, id and picture uuids are sent.
				MycarInfo mycarInfo=new MycarInfo();
				mycarInfo.setCarInfoNo(et_carsnumber.getText().toString());
				mycarInfo.setCarLength(et_carslength.getText().toString());
				if(CartypeEn==null&&carstypecode==null){
					AbToastUtil.showToast(CarsinfoActivity.this,"亲~！请选择车辆类型");
					return;
				}else{
		        // A type picked in the dialog overrides the Intent's code; the type name is sent
		        // only in that case.
		        if(CartypeEn!=null){
				mycarInfo.setCarTypeCode(CartypeEn.getGoodstypecode());
				mycarInfo.setCarTypeName(CartypeEn.getGoodtypename());}else{
		        	mycarInfo.setCarTypeCode(carstypecode);
				 }
				mycarInfo.setCarInfoId("0");
				mycarInfo.setToken(UserCenterByApp.getInstance().getToken());
				ArrayList<String> list=new ArrayList<String>();
				for (CarPicture mCarPicture : piclist) {
					// TextUtils.isEmpty covers both null and "", so pictures without a uuid are
					// left out of the request.
					if(!TextUtils.isEmpty(mCarPicture.getUuid())){
						list.add(mCarPicture.getUuid());
					}
				}
				mycarInfo.setPicture(list);
				// Nothing is sent unless both the plate and the length pass their RegexUtil
				// checks.
				if(RegexUtil.checkCarNumber(mycarInfo.getCarInfoNo())&&RegexUtil.checkcarLength(mycarInfo.getCarLength())){
				MyAccountinfoHttp mMyinfoHttp = new MyAccountinfoHttp(new MyAccountinfoHttp.MyinfListener() {
					@Override
					public void dataBack(int action, Object objext) {
						setUeserInfo(action,objext);

					}
				},this);
				mMyinfoHttp.savaCarinfo(mycarInfo);

				}
				}
				break;
			default:
				break;
		}
	}
	public void setUeserInfo(int Code,Object objext){
		// Action 1 means success: a non-null reply is shown through ResQuestUtile before the
		// screen closes; any other action keeps the screen open with a failure toast.
		if(Code==1){
			AbToastUtil.showToast(this, "保存成功");
			if(objext!=null){
				ResQuestUtile.ShowFirstBeansDialog(objext.toString(),this);
			}
			finish();
		}else{
			AbToastUtil.showToast(this, "保存失败");
		}
	}
	}
