/*
 * Lets the user edit a company's name, address, fixed phone, business description and photos, then
 * save them. onCreate reads the current values and pictures from the launching Intent, init builds
 * the views and a photo grid whose last entry is an add tile, and setDate fills the fields. Picked
 * images are compressed, uploaded and inserted ahead of the tile, as in CarsinfoActivity. The save
 * button collects the fields and picture uuids into a CommpanyInfo, runs four RegexUtil checks,
 * and sends it through MyAccountinfoHttp, with setUeserInfo handling the reply.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbRefreshDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.minebiz.CommpanyInfo;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.CompressThred;
import com.zalbenor.truck.utils.Res;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.UplistImage;
import com.zalbenor.truck.utils.image.PicAdater;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CompanyInfoActivity extends AbActivity {

	private EditText et_carsnumber;
	private   TextView commpany_addres;
	private   TextView commpany_phone;
	private GridView gv_carimg;
	private PicAdater ad;
	private TextView command_right_text;
	private RelativeLayout command_right;
	private Gson g;

	private Intent intent;
	private TextView title;


	private ArrayList<String> list;

	protected int success;
	private AbRefreshDialogFragment dialog;

	public static Bitmap bimap;
	private String carsName="";
	private ArrayList<CarPicture> piclist;
	private String carAddr="";
	private String comFix="";
	private TextView company_et_dsc;
	private String comDesc="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		// The keyboard stays hidden when the screen opens, and the window resizes when it appears
		// so the long description field stays reachable.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_account_companyinfo);
		intent=getIntent();
		// Must be set before init, which appends the add tile to this list or creates one if the
		// extra is missing.
		piclist=(ArrayList<CarPicture>) intent.getSerializableExtra("data");
		carsName=intent.getStringExtra("com_name");
		carAddr=intent.getStringExtra("com_addr");
		comFix=intent.getStringExtra("com_fix");
		comDesc=intent.getStringExtra("com_desc");
		init();
		setDate();
		setListener();

	}

	private void setListener() {

	}

	private void setDate() {
		et_carsnumber.setText(carsName);
		commpany_addres.setText(carAddr);
		commpany_phone.setText(comFix);
		company_et_dsc.setText(comDesc);
		et_carsnumber.setSelection(et_carsnumber.getText().toString().length());
	}

	private void init() {
		title = (TextView) this.findViewById(R.id.command_title);
		title.setText("公司信息");
		findViewById(R.id.command_right).setVisibility(View.VISIBLE);
		command_right_text = (TextView) this.findViewById(R.id.command_right_text);
		command_right_text.setVisibility(View.VISIBLE);
		command_right_text.setText("保存");
		TextView carNumber_tv = (TextView) findViewById(R.id.activity_Account_carsinfo_tv_carsnumber);
		carNumber_tv.setText(Html.fromHtml("<font color=\"#ff0000\">*</font>公司名称"));
		gv_carimg = (GridView) findViewById(R.id.activity_Account_comrelease_gv_carsimage);

		et_carsnumber = (EditText) findViewById(R.id.activity_Account_carsinfo_et_numbercars);
		commpany_phone = (TextView) findViewById(R.id.activity_Account_carsinfo_et_lengthcars);
		commpany_addres = (TextView) findViewById(R.id.activity_Account_carsinfo_tv_type);
		company_et_dsc = (TextView)findViewById(R.id.activity_Account_company_et_dsc);
		// These length caps (17, 700, 100, 20) line up with the maximums passed to RegexUtil on
		// save: 20 for the name, 100 for the address and 700 for the description.
		commpany_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
		commpany_phone.setInputType(InputType.TYPE_CLASS_PHONE);
		company_et_dsc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(700)});
		commpany_addres.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
		et_carsnumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		CarPicture pic = new CarPicture();
		pic.setAdd(true);
		if(piclist==null)
		{
			piclist=new ArrayList<CarPicture>();
		}
		// The tile stays last because uploads insert at index 0.
		piclist.add(pic);
		ad = new PicAdater(this, piclist);
		ad.setmMyClickListener(new PicAdater.MyClickListener() {

			@Override
			public void del(int positon) {
				piclist.remove(positon);
				ad.notifyDataSetChanged();

			}

			@Override
			public void add() {
				Intent intent = new Intent(CompanyInfoActivity.this,
						SelectImagseActivity.class);
				// Counts the add tile, so two pictures give size 3 and the picker is allowed 6
				// more.
				intent.putExtra("lenth", 9 - piclist.size());
				startActivityForResult(intent, 1001);
			}
		});
		gv_carimg.setAdapter(ad);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only picker results whose index extra is 3 are handled here; other indexes are ignored.
		if (resultCode == RESULT_OK & requestCode == 1001) {
			int index = data.getIntExtra("index", -1);
			switch (index) {

				case 3:

					list = data.getStringArrayListExtra("data");
					Log.d("gdgdgd", list.toString());
					if (list.size() > 0) {
						updatImages(list);
					}
					break;

				default:
					break;
			}
		}
	}

	private void updatImages(final ArrayList<String> listiamge) {
		success = 0;
		// Reuses a visible loading dialog instead of opening a second one.
		if (dialog == null || !dialog.isVisible()) {
			dialog = AbDialogUtil.showRefreshPanel(this,R.drawable.progress_loading, "数据加载");
		}

		CompressThred mCompressThred = new CompressThred(new CompressThred.CompressListener() {

			@Override
			public void complete(ArrayList<String> path) {
				UplistImage uplistImage = new UplistImage(CompanyInfoActivity.this,
						new UplistImage.UpListener() {

							@Override
							public void complete(ArrayList<CarPicture> picInfo) {
								// If the dialog was dismissed before the upload finished, the
								// returned pictures are not added, but the grid is refreshed and
								// dismiss is still called.
								if (dialog.isVisible()) {
									for (CarPicture mCarPicture : picInfo) {
										// Inserting each at 0 reverses the batch order: [a, b]
										// becomes b, a ahead of older pictures.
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


	public void commandClick(View view) {
		switch (view.getId()) {
			case R.id.command_back:
				CompanyInfoActivity.this.finish();
				break;
			case R.id.command_right:
				CommpanyInfo commpanyInfo=new CommpanyInfo();
				commpanyInfo.setLineInfoCompayName(et_carsnumber.getText().toString());
				commpanyInfo.setLineInfoCompayAddress(commpany_addres.getText().toString());
				commpanyInfo.setLineInfoFixedPhone1(commpany_phone.getText().toString());
				commpanyInfo.setLineBusinessIntroduce(company_et_dsc.getText().toString());
				commpanyInfo.setToken(UserCenterByApp.getInstance().getToken());
				commpanyInfo.setLineInfoMemberId("0");
				ArrayList<String> list=new ArrayList<String>();
				for (CarPicture mCarPicture : piclist) {
					// Pictures with a null or empty uuid are left out.
					if(!TextUtils.isEmpty(mCarPicture.getUuid())){
						list.add(mCarPicture.getUuid());
					}
				}
				commpanyInfo.setPicture(list);
				// The checks short-circuit left to right, so the first failing field stops the
				// rest and no request is sent.
				if(RegexUtil.checkuserName(commpanyInfo.getLineInfoCompayName(),"公司名称",20)&&RegexUtil.
						checkuserComAddr(commpanyInfo.getLineInfoCompayAddress(),"公司地址",100)&&RegexUtil.
						checkFixNumber(commpanyInfo.getLineInfoFixedPhone1())&&RegexUtil.checkuserComDesc(commpanyInfo.getLineBusinessIntroduce(),"业务描述",700)){
					MyAccountinfoHttp mMyinfoHttp = new MyAccountinfoHttp(new MyAccountinfoHttp.MyinfListener() {
						@Override
						public void dataBack(int action, Object objext) {
							setUeserInfo(action,objext);

						}
					},this);
					mMyinfoHttp.savaCommPany(commpanyInfo);
				}

				break;
			default:
				break;
		}
	}
	public void setUeserInfo(int Code,Object objext){
		// Action 1 is success; a non-null reply is shown in a dialog, then the screen finishes.
		// Other values leave the form open for another try.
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
