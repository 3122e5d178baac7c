/*
 * Builds the form for publishing a logistics listing. The form is prefilled from the user's
 * account data, offers five logistics types from a code table, and lets the user attach pictures
 * that are compressed and uploaded before submission. onCreate builds the views, starts the
 * account and type requests, then attaches listeners. The checkboxes set boxStatu, which hides the
 * origin and destination pickers and picks which validation chain the submit button runs. Pictures
 * live in piclist, which the grid adapter shares, and each uploaded picture's uuid is sent with
 * the listing through CommunityLogisticsBiz.
 */
package com.zalbenor.truck.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbRefreshDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.CommunityHttpRequsetBase;
import com.zalbenor.truck.community.biz.CommunityLogisticsBiz;
import com.zalbenor.truck.community.biz.LogistTypeEn;
import com.zalbenor.truck.minebiz.MinePicInfo;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MyAllInfo;
import com.zalbenor.truck.model.LogisticsInfoRelaseEntity;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.CompressThred;
import com.zalbenor.truck.utils.UplistImage;
import com.zalbenor.truck.utils.image.PicAdater;
import com.zalbenor.truck.view.LocationSelectedView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for the release form; it also listens to its own five type checkboxes so the form can
 * change with each toggle.
 */
public class LogisticsReleaseActivity extends AbActivity implements
		CompoundButton.OnCheckedChangeListener {

	private TextView titleText;
	private String titleStr;

	private Button releaseBtn;
	private CheckBox box01, box02, box03, box04, box05;
	private TextView line1, line2;
	private EditText remark, contacts;
	private AutoCompleteTextView contacts_mobile;
	private EditText company_name, company_addr, fixed_num, introduce;
	private LocationSelectedView select_origin, select_destination, select_area;
	private PicAdater ad;

	private GridView carsimage;
	/**
	 * Backing list for the picture grid, shared with the adapter; it starts with one add-tile
	 * entry, and every later insert goes to index 0, so the tile stays last.
	 */
	private ArrayList<CarPicture> piclist;

	/**
	 * Image paths last returned by the picture selector.
	 */
	private ArrayList<String> list;
	private AbRefreshDialogFragment dialog;

	private int success;

	// 1 when only types without origin/destination are selected
	private int boxStatu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_release);
		titleStr = getIntent().getStringExtra("title");
		gson = new Gson();
		logisticsTypes = new ArrayList<LogistTypeEn>();
		// initView must run before setData and setListener, because the account callback and the
		// listeners write to views and to piclist that initView creates.
		initView();
		setData();
		getTypeHttp();
		setListener();
	}

	/**
	 * Starts empty, so the submit handler falls back to the fixed codes 1 to 5 until the type
	 * request returns at least five entries.
	 */
	private ArrayList<LogistTypeEn> logisticsTypes;

	/**
	 * Requests code table 103. When success is 1, the JSON array replaces logisticsTypes. On any
	 * other result the previous list is kept.
	 */
	private void getTypeHttp() {
		CommunityHttpRequsetBase mCommunityHttpRequset = new CommunityHttpRequsetBase(
				this) {

			@Override
			public void dataBack(int success, String message) {
				if (success == 1) {
					// TypeToken keeps the generic element type, which Gson needs to build
					// LogistTypeEn objects instead of plain maps.
					Type type = new TypeToken<ArrayList<LogistTypeEn>>() {

					}.getType();
					logisticsTypes = gson.fromJson(message, type);
				}
			}
		};

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("codeTableIndexId", "103");
		mCommunityHttpRequset.resqestCommunityList(map,
				"api/code_table/queryBasedata");
	}

	private void setData() {
		gson = new Gson();
		// Loads the full account data with the current user token; dataListenr receives the reply.
		MyAccountinfoHttp myinfoHttp = new MyAccountinfoHttp(dataListenr, this);
		myinfoHttp.resqestMineAll(UserCenterByApp.getInstance().getToken());
	}

	private Gson gson;
	private MyAllInfo mMyAllInfo;
	/**
	 * When action is 1, obj is the account JSON, which is parsed and then used to fill the
	 * company, owner and phone-suggestion fields. Otherwise obj is shown as a toast message.
	 */
	MyAccountinfoHttp.MyinfListener dataListenr = new MyAccountinfoHttp.MyinfListener() {

		@Override
		public void dataBack(int action, Object obj) {
			if (action == 1) {
				mMyAllInfo = gson.fromJson((String) obj, MyAllInfo.class);
				setCompany();
				setowner();
				setPhoneAdapter();
			} else {
				AbToastUtil.showToast(LogisticsReleaseActivity.this,
						(String) obj);
			}
		}

	};

	/**
	 * Offers the account's phone numbers as suggestions in the mobile field, which initView sets
	 * to suggest after one typed character.
	 */
	protected void setPhoneAdapter() {
		if (mMyAllInfo.getLISTPHONE() != null) {
			contacts_mobile
					.setAdapter(new ArrayAdapter<String>(this,
							android.R.layout.simple_list_item_1, mMyAllInfo
									.getLISTPHONE()));
		}
	}

	/**
	 * Each company picture becomes a non-add entry with only its url set, inserted at index 0.
	 * Pictures A, B, C therefore end up as C, B, A, then the add tile.
	 */
	private void setCompany() {
		if (mMyAllInfo.getLineInfo() != null) {
			company_name.setText(mMyAllInfo.getLineInfo()
					.getLineInfoCompayName());
			company_addr.setText(mMyAllInfo.getLineInfo()
					.getLineInfoCompayAddress());
			fixed_num.setText(mMyAllInfo.getLineInfo().getLineInfoFixedPhone1());
			introduce.setText(mMyAllInfo.getLineInfo()
					.getLineBusinessIntroduce());
		}
		if (mMyAllInfo.getCompany_pictures() != null) {
			ArrayList<MinePicInfo> companyPictures = mMyAllInfo
					.getCompany_pictures();
			for (int i = 0; i < companyPictures.size(); i++) {
				CarPicture pic = new CarPicture();
				pic.setAdd(false);
				pic.setUrl(companyPictures.get(i).getPCITURE_RELATIVE_PATH());
				piclist.add(0, pic);
			}
			ad.notifyDataSetChanged();
		}
	}

	/**
	 * Prefills contact name and mobile from the member record when one is present.
	 */
	private void setowner() {
		if (mMyAllInfo.getMember() != null) {
			contacts.setText(mMyAllInfo.getMember().getMemberName());
			contacts_mobile.setText(mMyAllInfo.getMember().getMemberPhone());
		}
	}

	private void setListener() {
		box01.setOnCheckedChangeListener(this);
		box02.setOnCheckedChangeListener(this);
		box03.setOnCheckedChangeListener(this);
		box04.setOnCheckedChangeListener(this);
		box05.setOnCheckedChangeListener(this);

		releaseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Codes are each prefixed with "." and names each followed by ".". With the
				// fallback codes and box01 plus box03 checked, this gives ".1.3" and "专线.仓储.". On
				// submit, a dot is appended to give ".1.3." and the trailing dot is cut from the
				// names to give "专线.仓储".
				StringBuilder com_typeStr = new StringBuilder();
				StringBuilder com_typeStrName = new StringBuilder();
				// Boxes map by position: box01 to entry 0 through box05 to entry 4. Fewer than
				// five server entries means the built-in codes and names are used instead.
				if (logisticsTypes != null && logisticsTypes.size() >= 5) {
					if (box01.isChecked()) {
						com_typeStr.append("."
								+ logisticsTypes.get(0).getCodeTableItemCode());
						com_typeStrName.append(logisticsTypes.get(0)
								.getCodeTableItemName() + ".");
					}
					if (box02.isChecked()) {
						com_typeStr.append("."
								+ logisticsTypes.get(1).getCodeTableItemCode());
						com_typeStrName.append(logisticsTypes.get(1)
								.getCodeTableItemName() + ".");
					}
					if (box03.isChecked()) {
						com_typeStr.append("."
								+ logisticsTypes.get(2).getCodeTableItemCode());
						com_typeStrName.append(logisticsTypes.get(2)
								.getCodeTableItemName() + ".");
					}
					if (box04.isChecked()) {
						com_typeStr.append("."
								+ logisticsTypes.get(3).getCodeTableItemCode());
						com_typeStrName.append(logisticsTypes.get(3)
								.getCodeTableItemName() + ".");
					}
					if (box05.isChecked()) {
						com_typeStr.append("."
								+ logisticsTypes.get(4).getCodeTableItemCode());
						com_typeStrName.append(logisticsTypes.get(4)
								.getCodeTableItemName() + ".");
					}
				} else {
					if (box01.isChecked()) {
						com_typeStr.append(".1");
						com_typeStrName.append("专线" + ".");
					}
					if (box02.isChecked()) {
						com_typeStr.append(".2");
						com_typeStrName.append("运输" + ".");
					}
					if (box03.isChecked()) {
						com_typeStr.append(".3");
						com_typeStrName.append("仓储" + ".");
					}
					if (box04.isChecked()) {
						com_typeStr.append(".4");
						com_typeStrName.append("综合" + ".");
					}
					if (box05.isChecked()) {
						com_typeStr.append(".5");
						com_typeStrName.append("其它" + ".");
					}
				}

				String startLocation = select_origin.getlocation();
				String endLocation = select_destination.getlocation();
				String areaLocation = select_area.getlocation();

				String remarkStr = remark.getText().toString();// 备注
				String contactsStr = contacts.getText().toString();// 联系人
				String contacts_mobileStr = contacts_mobile.getText()
						.toString();// 手机号码
				String company_nameStr = company_name.getText().toString();// 公司名称
				String company_addrStr = company_addr.getText().toString();// 公司地址
				String fixed_numStr = fixed_num.getText().toString();// 固定电话
				String introduceStr = introduce.getText().toString();// 简介

				// Only entries with a non-empty uuid are sent; entries whose uuid is null or empty
				// are left out.
				ArrayList<String> listpic = new ArrayList<String>();
				if (piclist != null) {
					for (int i = 0; i < piclist.size(); i++) {
						if (!TextUtils.isEmpty(piclist.get(i).getUuid())) {
							listpic.add(piclist.get(i).getUuid());
						}
					}
				}
				// With boxStatu 1 the pickers are hidden, so this chain skips the origin and
				// destination checks. If it fails, the second chain is tried, which also requires
				// valid start and end. When neither passes, no save request is sent from here.
				if (boxStatu == 1
						&& RegexUtil.checkComType(com_typeStr.toString())
						&& RegexUtil.checkArea(areaLocation)
						&& RegexUtil.checkContactName(contactsStr)
						&& RegexUtil
								.checkContactNumber(contacts_mobileStr)
						&& RegexUtil.checkDepartment(company_nameStr)
						&& RegexUtil.checkDepartmentAddr(company_addrStr)
						&& RegexUtil.checkFixNumber(fixed_numStr)
						&& RegexUtil.checkIntroduce(introduceStr)) {
					CommunityLogisticsBiz biz = new CommunityLogisticsBiz(
							LogisticsReleaseActivity.this);
					biz.saveLogisticsInfo(new LogisticsInfoRelaseEntity(
							introduceStr, company_addrStr, company_nameStr,
							contactsStr, endLocation, fixed_numStr,
							areaLocation, startLocation,
							contacts_mobileStr, remarkStr,
							com_typeStr.toString() + ".", com_typeStrName
									.replace(com_typeStrName.length() - 1,
											com_typeStrName.length(), "")
									.toString(), listpic));
				} else if (RegexUtil.checkComType(com_typeStr.toString())
						&& RegexUtil.checkArea(areaLocation)
						&& RegexUtil.checkStart(startLocation)
						&& RegexUtil.checkEnd(endLocation)
						&& RegexUtil.checkContactName(contactsStr)
						&& RegexUtil
								.checkContactNumber(contacts_mobileStr)
						&& RegexUtil.checkDepartment(company_nameStr)
						&& RegexUtil.checkDepartmentAddr(company_addrStr)
						&& RegexUtil.checkFixNumber(fixed_numStr)
						&& RegexUtil.checkIntroduce(introduceStr)) {
					CommunityLogisticsBiz biz = new CommunityLogisticsBiz(
							LogisticsReleaseActivity.this);
					biz.saveLogisticsInfo(new LogisticsInfoRelaseEntity(
							introduceStr, company_addrStr, company_nameStr,
							contactsStr, endLocation, fixed_numStr,
							areaLocation, startLocation,
							contacts_mobileStr, remarkStr,
							com_typeStr.toString() + ".", com_typeStrName
									.replace(com_typeStrName.length() - 1,
											com_typeStrName.length(), "")
									.toString(), listpic));
				}

			}
		});
	}

	/**
	 * The back command closes the screen without setting a result.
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

	public void finishAc() {
		// 设置结果 通过此方法可以带返回值
		setResult(RESULT_OK);
		finish();
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText("发布物流汇");
		releaseBtn = (Button) findViewById(R.id.activity_comrelease_btn_submit);
		box01 = (CheckBox) findViewById(R.id.box01);
		box02 = (CheckBox) findViewById(R.id.box02);
		box03 = (CheckBox) findViewById(R.id.box03);
		box04 = (CheckBox) findViewById(R.id.box04);
		box05 = (CheckBox) findViewById(R.id.box05);
		line1 = (TextView) findViewById(R.id.line1);
		line2 = (TextView) findViewById(R.id.line2);
		remark = (EditText) findViewById(R.id.remark);
		contacts = (EditText) findViewById(R.id.contacts);
		contacts_mobile = (AutoCompleteTextView) findViewById(R.id.contacts_mobile);
		contacts_mobile.setThreshold(1);// 设置至少输入多少个字符的时候弹出提示
		company_name = (EditText) findViewById(R.id.company_name);
		company_addr = (EditText) findViewById(R.id.company_addr);
		fixed_num = (EditText) findViewById(R.id.fixed_num);
		introduce = (EditText) findViewById(R.id.introduce);

		select_origin = (LocationSelectedView) findViewById(R.id.select_origin);
		select_destination = (LocationSelectedView) findViewById(R.id.select_destination);
		select_area = (LocationSelectedView) findViewById(R.id.select_area);
		select_origin.setHeardSmall("始  发  地");
		select_destination.setHeardSmall("目  的  地");
		select_area.setHeardSmall("所在区域");
		carsimage = (GridView) findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		// The grid starts with a single add tile, which the adapter is given to render at the end.
		piclist = new ArrayList<CarPicture>();
		CarPicture pic = new CarPicture();
		pic.setAdd(true);
		piclist.add(pic);

		ad = new PicAdater(this, piclist);
		ad.setmMyClickListener(new PicAdater.MyClickListener() {
			@Override
			public void del(int position) {
				// The position indexes piclist directly, since the adapter is built on the same
				// list.
				piclist.remove(position);
				ad.notifyDataSetChanged();
			}

			@Override
			public void add() {
				Intent intent = new Intent(LogisticsReleaseActivity.this,
						SelectImagseActivity.class);
				// The size counts the add tile. With three pictures plus the tile, "lenth" is 9 -
				// 4 = 5 more pictures.
				intent.putExtra("lenth", 9 - piclist.size());
				startActivityForResult(intent, 1001);
			}

		});
		carsimage.setAdapter(ad);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from request 1001 whose index extra is 3 carries paths to
		// upload; data is read only in that case.
		if (resultCode == RESULT_OK && requestCode == 1001) {
			int index = data.getIntExtra("index", -1);
			switch (index) {
			case 3:
				list = data.getStringArrayListExtra("data");
				if (list.size() > 0) {
					updatImages(list);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows a loading panel unless one is already visible. It then compresses the chosen paths
	 * with CompressThred and hands the compressed paths to UplistImage. Uploaded pictures are
	 * inserted at the front of piclist.
	 */
	private void updatImages(ArrayList<String> imagePaths) {
		success = 0;
		if (dialog == null || !dialog.isVisible()) {
			dialog = AbDialogUtil.showRefreshPanel(this,
					R.drawable.progress_loading, "数据加载");
		}
		CompressThred mCompressThred = new CompressThred(
				new CompressThred.CompressListener() {

					@Override
					public void complete(ArrayList<String> path) {
						UplistImage uplistImage = new UplistImage(
								LogisticsReleaseActivity.this, new UplistImage.UpListener() {

									@Override
									public void complete(
											ArrayList<CarPicture> picInfo) {
										// Results are added only while the panel is still visible.
										// The adapter is refreshed and the panel dismissed either
										// way.
										if (dialog.isVisible()) {
											for (CarPicture mCarPicture : picInfo) {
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
										dialog.dismiss();
									}
								});
						uplistImage.startaUp(path);

					}
				});
		mCompressThred.execute(imagePaths);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads all five boxes instead of the toggled one. If box01 or box02 is checked, the
		// pickers stay visible with boxStatu 0, even when others are also checked. If only boxes 3
		// to 5 are checked, the pickers are hidden and boxStatu becomes 1. If none are checked,
		// the pickers return and boxStatu is 0.
		if (box01.isChecked() || box02.isChecked()) {
			setVisible();
			boxStatu = 0;
		} else if (box03.isChecked() || box04.isChecked() || box05.isChecked()) {
			setGone();
			boxStatu = 1;
		} else {
			setVisible();
			boxStatu = 0;
		}
	}

	/**
	 * Hides the origin and destination pickers together with their two separator lines.
	 */
	public void setGone() {
		line1.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		select_origin.setVisibility(View.GONE);
		select_destination.setVisibility(View.GONE);
	}

	public void setVisible() {
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.VISIBLE);
		select_origin.setVisibility(View.VISIBLE);
		select_destination.setVisibility(View.VISIBLE);
	}
}
