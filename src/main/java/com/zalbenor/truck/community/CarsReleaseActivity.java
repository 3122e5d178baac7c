/*
 * Lets the user publish a truck listing with route, contact, vehicle data and photos, prefilled
 * from their account. onCreate builds the views, then requests the account info; dataListenr
 * parses the reply and fills the fields, the picture grid and the phone suggestions. Photos picked
 * in SelectImagseActivity are compressed, uploaded and added to piclist with their server UUIDs.
 * On submit every field is validated, the UUIDs are collected and a SubmitCarInfo is sent; success
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbRefreshDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.biz.SubmitCarInfo;
import com.zalbenor.truck.community.biz.CommunityCarHttp;
import com.zalbenor.truck.minebiz.MinePicInfo;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MyAllInfo;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.zalbenor.truck.tools.EditNumberWatcher;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.CompressThred;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.UplistImage;
import com.zalbenor.truck.utils.image.PicAdater;
import com.zalbenor.truck.utils.location.CarTypeDialog;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarsReleaseActivity extends AbActivity {
	private MyAllInfo mMyAllInfo;
	private TextView titleText;
	private GoodsTypeEntity CartypeEn;
	private LocationSelectedView select_origin;
	private LocationSelectedView select_destination;

	private EditText carsMess_et;
	private EditText carsContact_et;
	private EditText carsNum_et;
	private EditText carsLength_et;
	private TextView carsType_tv;
	private AutoCompleteTextView carContactNum_et;
	private Button carsSubmit;
	private PicAdater picAdapter;
	private GridView carsimage;

	private CarTypeDialog carsTypeDialog;
	/**
	 * Backs the photo grid; it starts with one entry whose add flag is true, and real pictures are
	 * inserted at index 0 so that entry stays last.
	 */
	private ArrayList<CarPicture> piclist;

	private AbRefreshDialogFragment dialog;
	private ArrayList<String> list;
	private String titleStr;
	private int success;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cars_release);
		// The extra is appended after the fixed prefix in the title; a missing extra yields null,
		// which string concatenation renders as the text "null".
		titleStr = getIntent().getStringExtra("title");
		// initView must run first, because the account reply handled in dataListenr writes into
		// the views and into piclist created there.
		initView();
		setData();
		setListener();
	}

	private Gson gson;

	private void setData() {
		gson = new Gson();
		MyAccountinfoHttp myinfoHttp = new MyAccountinfoHttp(dataListenr, this);
		// The reply arrives asynchronously through dataListenr, so the form is usable and empty
		// until then.
		myinfoHttp.resqestMineAll(UserCenterByApp.getInstance().getToken());
	}

	MyAccountinfoHttp.MyinfListener dataListenr = new MyAccountinfoHttp.MyinfListener() {
		@Override
		public void dataBack(int action, Object data) {
			// Only action 1 is handled; data is then a JSON string that Gson maps onto MyAllInfo,
			// and any other action leaves the fields unfilled.
			if (action == 1) {
				mMyAllInfo = gson.fromJson((String) data, MyAllInfo.class);
				setCarInfo();
				setowner();
				setPhoneAdapter();
				// Only the displayed name is set here; the type code used for submission comes
				// from setCarInfo or the type dialog.
				if (mMyAllInfo.getCar_type() != null) {
					carsType_tv.setText(mMyAllInfo.getCar_type()
							.getCodeTableItemName());
				}

			}
		}
	};

	/**
	 * Collects each map's CARS_PHONE value as a suggestion for the contact-number field, which
	 * offers them after one typed character.
	 */
	protected void setPhoneAdapter() {
		if (mMyAllInfo.getCarsPhone() != null) {
			ArrayList<Map<String, String>> phoneList = mMyAllInfo
					.getCarsPhone();
			ArrayList<String> phonelist = new ArrayList<String>();
			for (Map<String, String> map : phoneList) {
				phonelist.add(map.get("CARS_PHONE"));
			}
			carContactNum_et.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, phonelist));
		}
	}

	/**
	 * Default type code, replaced by the account's code in setCarInfo and, at submit, by any type
	 * chosen in the dialog.
	 */
	String carType = "3";

	private void setCarInfo() {
		if (mMyAllInfo.getCarInfo() != null) {
			carsNum_et.setText(mMyAllInfo.getCarInfo().getCarInfoNo());
			carsLength_et.setText(mMyAllInfo.getCarInfo().getCarInfoLength());
			carType = mMyAllInfo.getCarInfo().getCarInfoTypeCode();
		}

		if (mMyAllInfo.getCar_pictures() != null) {
			ArrayList<MinePicInfo> picInfo = mMyAllInfo.getCar_pictures();
			for (int i = 0; i < picInfo.size(); i++) {
				CarPicture pic1 = new CarPicture();
				pic1.setAdd(false);
				pic1.setUrl(picInfo.get(i).getPCITURE_RELATIVE_PATH());
				pic1.setUuid(picInfo.get(i).getPICTURE_UUID());
				// Each picture goes in at index 0, so the order reverses: account pictures A, B
				// become B, A, then the add entry.
				piclist.add(0, pic1);
			}
			picAdapter.notifyDataSetChanged();
		}
	}

	private void setowner() {
		if (mMyAllInfo.getMember() != null) {
			carsContact_et.setText(mMyAllInfo.getMember().getMemberName());
			carContactNum_et.setText(mMyAllInfo.getMember().getMemberPhone());
		}
	}

	private void setListener() {
		carsLength_et.addTextChangedListener(new EditNumberWatcher(
				carsLength_et, 2));
		carsSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A type picked in the dialog overrides the code taken from the account.
				if (CartypeEn != null) {
					carType = CartypeEn.getGoodstypecode();
				}
				String carsMess = carsMess_et.getText().toString();
				String carsContact = carsContact_et.getText().toString();
				String carContactNum = carContactNum_et.getText().toString();
				String carsNum = carsNum_et.getText().toString();
				String carsLength = carsLength_et.getText().toString();

				// The checks short-circuit in this order and nothing is sent if any fails; what
				// each check reports is left to RegexUtil.
				if (RegexUtil.checkStart(select_origin.getlocation())
						&& RegexUtil.checkEnd(select_destination.getlocation())
						&& RegexUtil.checkRemark(carsMess)
						&& RegexUtil.checkContactName(carsContact)
						&& RegexUtil.checkContactNumber(carContactNum)
						&& RegexUtil.checkCarNumber(carsNum)
						&& RegexUtil.checkCarType(carType)
						&& RegexUtil.checkcarLength(carsLength)) {
					SubmitCarInfo mSubmitCarInfo = new SubmitCarInfo();
					mSubmitCarInfo.setCarno(carsNum);
					mSubmitCarInfo.setCarTypeCode(carType);
					mSubmitCarInfo
							.setDestination(select_destination.getlocation());
					mSubmitCarInfo.setLength(carsLength);
					mSubmitCarInfo.setOrigin(select_origin.getlocation());
					mSubmitCarInfo.setName(carsContact);
					mSubmitCarInfo.setPhoneNo(carContactNum);
					mSubmitCarInfo.setToken(UserCenterByApp.getInstance()
							.getToken());
					mSubmitCarInfo.setRemark(carsMess);
					// The listener passed to commitCar receives the outcome.
					CommunityCarHttp mCommunityCarHttp = new CommunityCarHttp(
							null);
					// rebuild the id list so a repeated submit does not send duplicates
					picUUID.clear();
					for (CarPicture mCarPicture : piclist) {
						// Skips the add entry and any picture without a UUID, so only uploaded or
						// account pictures are sent.
						if (!TextUtils.isEmpty(mCarPicture.getUuid())) {
							picUUID.add(mCarPicture.getUuid());
						}
					}
					mSubmitCarInfo.setImages(picUUID);
					mCommunityCarHttp.commitCar(mSubmitCarInfo,
							new RequestListener() {

								@Override
								public void onResponse(String response) {
									try {
										JSONObject ob = new JSONObject(response);
										// Only the string "1" counts as success; any other value
										// leaves the screen open with no message, and a missing
										// key throws JSONException, which is only printed.
										if (ob.getString("success").equals("1")) {
											ResQuestUtile
													.ShowBeansDialog(
															ob.getJSONObject(
																	"extra")
																	.toString(),
															CarsReleaseActivity.this);
											// -1 is the value of RESULT_OK, so the caller sees a
											// successful result.
											setResult(-1);
											finish();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onErrorResponse(String failMsg) {
									// Code 0 takes the branch that shows the given message and
									// keeps the screen open.
									showToast(0, "保存失败");
								}
							});
				}

			}
		});
		carsType_tv.setOnClickListener(carsTypeClickListener);
	}

	ArrayList<String> picUUID = new ArrayList<String>();

	/**
	 * Code 1 shows the fixed success text and closes the screen; any other code shows msg and
	 * stays.
	 */
	public void showToast(int code, String msg) {
		if (code == 1) {
			AbToastUtil.showToast(this, "保存成功");
			finish();
		} else {
			AbToastUtil.showToast(this, msg);
		}
	}

	/**
	 * Only the back command is handled; it finishes without setting a result.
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

	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText("发布" + titleStr);
		select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
		select_destination = (LocationSelectedView) findViewById(R.id.select_destination);
		select_origin.setHeardSmall("始  发  地");
		select_destination.setHeardSmall("目  的  地");
		carsType_tv = (TextView) findViewById(R.id.carsType_tv);
		carsMess_et = (EditText) findViewById(R.id.carsMess_et);
		carsContact_et = (EditText) findViewById(R.id.carsContact_et);
		carContactNum_et = (AutoCompleteTextView) findViewById(R.id.carContactNum_et);
		carContactNum_et.setThreshold(1);
		carsNum_et = (EditText) findViewById(R.id.carsNum_et);
		carsLength_et = (EditText) findViewById(R.id.carsLength_et);
		carsimage = (GridView) findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		carsSubmit = (Button) findViewById(R.id.activity_comrelease_btn_submit);

		piclist = new ArrayList<>();
		CarPicture pic = new CarPicture();
		pic.setAdd(true);
		piclist.add(pic);
		picAdapter = new PicAdater(this, piclist);
		picAdapter.setmMyClickListener(new PicAdater.MyClickListener() {

			@Override
			public void del(int positon) {
				// The adapter position is used directly as the piclist index.
				piclist.remove(positon);
				picAdapter.notifyDataSetChanged();
			}

			@Override
			public void add() {
				Intent intent = new Intent(CarsReleaseActivity.this,
						SelectImagseActivity.class);
				// The size includes the add entry, so with 3 pictures the size is 4 and the picker
				// may return 5 more, keeping the total at 8 pictures plus the entry.
				intent.putExtra("lenth", 9 - piclist.size());
				startActivityForResult(intent, 1001);
			}
		});
		carsimage.setAdapter(picAdapter);
	}

	View.OnClickListener carsTypeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.carsType_tv:
				carsTypeDialog = new CarTypeDialog(CarsReleaseActivity.this,
						mOnItemClickListener);
				carsTypeDialog.show();
				break;

			default:
				break;
			}

		}
	};

	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {// 类型

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Keeps the chosen entity so its code is read at submit, while its name is shown now.
			CartypeEn = carsTypeDialog.getItem(position);
			carsType_tv.setText(CartypeEn.getGoodtypename());
			carsTypeDialog.dissmiss();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1001) {
				// Only index 3 carries a path list to upload; other results from the picker are
				// ignored.
				int index = data.getIntExtra("index", -1);
				switch (index) {
				case 3:
					list = data.getStringArrayListExtra("data");
					// An empty selection skips compression, upload and the loading panel.
					if (list.size() > 0) {
						updatImages(list);
					}

					break;
				default:
					break;
				}
			}
		}
	}

	private void updatImages(ArrayList<String> listiamge) {
		success = 0;
		// A panel already showing is reused, so repeated picks do not stack panels.
		if (dialog == null || !dialog.isVisible()) {
			dialog = AbDialogUtil
					.showRefreshPanel(this, R.drawable.progress_loading,
							"数据加载");
		}
		// Compression runs first; its completion starts UplistImage on the compressed paths, which
		// returns CarPicture entries carrying URLs and UUIDs.
		CompressThred mCompressThred = new CompressThred(
				new CompressThred.CompressListener() {

					@Override
					public void complete(final ArrayList<String> path) {
						UplistImage uplistImage = new UplistImage(
								CarsReleaseActivity.this,
								new UplistImage.UpListener() {

									@Override
									public void complete(
											ArrayList<CarPicture> picInfo) {
										// If the panel was closed before the upload finished, the
										// returned pictures are dropped, yet the grid refresh and
										// dismiss still run.
										if (dialog.isVisible()) {
											for (CarPicture mCarPicture : picInfo) {
												piclist.add(0, mCarPicture);
											}
										}
										picAdapter.notifyDataSetChanged();
										dialog.dismiss();
									}

									@Override
									public void fail() {
										// On failure no pictures are added; the panel closes and a
										// network hint is shown.
										dialog.dismiss();
										showToast("上传失败~请检查网络是否畅通");
									}
								});
						uplistImage.startaUp(path);
					}
				});
		mCompressThred.execute(listiamge);
	}
}
