/*
 * Lets the user edit and save cargo-owner company details (name, address, landline) that arrive as
 * Intent extras and are shown in three edit fields. onCreate binds the views in init, then reads
 * the extras and fills the fields in setData. The views must be bound before the fields are
 * filled. On "保存", commandClick copies the fields into a MineCarOwner, validates them, and sends
 * it through MyAccountinfoHttp. The result comes back through the listener to setUeserInfo, which
 * closes the screen only on success.
 */
package com.zalbenor.truck.mine;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.adapter.myinfoAdapter;
import com.zalbenor.truck.minebiz.MineCarOwner;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;

/**
 * desc 货主信息
 * 
 */
public class AccountOwnerActivity extends AbActivity {

	private TextView title, tv_mainname, command_right_text;
	private ImageButton ib_back;
	private TextView submit;
	private ListView lv_listview;
	private myinfoAdapter adapter;
	private ArrayList<String> listdata;
	/**
	 * Bound to the name, address and phone edit fields in that order. Their length filters match
	 * the limits used when saving.
	 */
	private EditText edit_1, edit_2, edit_3;
	private String goods_name, goods_addr, goods_fix;
	public IWXAPI iwxapi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_goodsowener_info_);
		init();
		// Any of these extras may be absent. The fields are then filled from whatever value is
		// returned.
		goods_name = getIntent().getStringExtra("goods_name");
		goods_addr = getIntent().getStringExtra("goods_addr");
		goods_fix = getIntent().getStringExtra("goods_fix");
		setData();
		setListener();
	}

	ArrayList<String> lsitdata;

	/**
	 * Runs after init, so the length filters already apply to setText. A stored name longer than
	 * 20 characters is cut to 20 when shown.
	 */
	private void setData() {
		edit_1.setText(goods_name);
		edit_2.setText(goods_addr);
		edit_3.setText(goods_fix);

		// Places the cursor after the last character of the name, since the name field is the one
		// the user is likely to edit first.
		edit_1.setSelection(edit_1.getText().toString().length());
	}

	/**
	 * Dispatches on the clicked view's id: the back control closes the screen and the right-hand
	 * "保存" control submits the form.
	 */
	public void commandClick(View v) {
		switch (v.getId()) {
		case R.id.command_back:
			finish();
			break;
		case R.id.command_right:
			MineCarOwner mineCarOwner = new MineCarOwner();

			mineCarOwner.setCompanyAddress(edit_2.getText().toString());
			mineCarOwner.setCompanyName(edit_1.getText().toString());
			mineCarOwner.setFixedPhone1(edit_3.getText().toString());
			// The description is always sent empty; this screen has no field for it.
			mineCarOwner.setCompanyDesc("");
			mineCarOwner.setToken(UserCenterByApp.getInstance().getToken());

			// Checks run in the order name (limit 20), address (limit 100), then phone. The first
			// failing check returns before any request object is built, so nothing is sent.
			if (!RegexUtil.checkuserComAddr(mineCarOwner.getCompanyName(), "单位名称", 20))
				return;
			if (!RegexUtil.checkuserComAddr(mineCarOwner.getCompanyAddress(), "单位地址", 100))
				return;
			if (!RegexUtil.checkFixNumber(mineCarOwner.getFixedPhone1()))
				return;

			// The listener forwards the request's result code and payload to setUeserInfo on this
			// activity.
			MyAccountinfoHttp mMyinfoHttp = new MyAccountinfoHttp(new MyAccountinfoHttp.MyinfListener() {

				@Override
				public void dataBack(int action, Object objext) {
					setUeserInfo(action, objext);
				}
			}, this);
			mMyinfoHttp.savaCarOwner(mineCarOwner);

			break;
		default:
			break;
		}
	}

	private void setListener() {

	}

	private void init() {
		title = (TextView) findViewById(R.id.command_title);
		title.setText("货主信息");
		findViewById(R.id.command_right).setVisibility(View.VISIBLE);
		command_right_text = (TextView) findViewById(R.id.command_right_text);
		command_right_text.setVisibility(View.VISIBLE);
		command_right_text.setText("保存");

		edit_1 = (EditText) findViewById(R.id.item_text_edit_1);
		edit_2 = (EditText) findViewById(R.id.item_text_edit_2);
		// The limit of 20 matches the 20 passed to checkuserComAddr for the company name. Likewise
		// the address filter below uses 100, matching its check.
		edit_1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		edit_3 = (EditText) findViewById(R.id.item_text_edit_3);
		// Phone input type brings up the dial-pad keyboard. The 18-character filter bounds the
		// landline length before checkFixNumber runs.
		edit_3.setInputType(InputType.TYPE_CLASS_PHONE);
		edit_2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		edit_3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });

	}

	/**
	 * Code 1 is treated as success. Every other code shows a failure toast and keeps the screen
	 * open so the user can retry.
	 */
	public void setUeserInfo(int Code, Object objext) {
		if (Code == 1) {
			AbToastUtil.showToast(this, "保存成功");
			// When the server returns a payload, its string form is passed to ShowFirstBeansDialog
			// before the activity finishes.
			if (null != objext)
				ResQuestUtile.ShowFirstBeansDialog(objext.toString(), this);
			finish();
		} else {
			AbToastUtil.showToast(this, "保存失败");

		}
	}
}
