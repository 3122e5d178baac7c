/*
 * Lets the user change the head image and nickname. Tapping the image dims the window and opens a
 * picker popup. Camera or gallery results (requests 100 and 101) are checked for extension and
 * existence, then sent to CropImageAty (request 103), whose output file is shown in the image
 * view. The enter button finishes all screens on empty input, or else validates the trimmed
 * nickname and sends it with the user's token. response saves the nickname locally once the server
 * reports success 1.
 */
package com.zalbenor.truck.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.cropimg.CropImageAty;
import com.zalbenor.truck.register.assist.RegisteTool;
import com.zalbenor.truck.register.assist.RegtUri;
import com.zalbenor.truck.tools.RegexUtil;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ImageUtil;
import com.zalbenor.truck.utils.image.RoundImageView;
import com.zalbenor.truck.utils.image.SelectPicPopupWindow;

import java.io.File;

public class PerfectMyInfoAty extends RegisterActivity {

	private RoundImageView imgView;
	private EditText UserCode;
	private Button btnClose;
	private SelectPicPopupWindow menuWindow;
	/**
	 * Path of the last camera or gallery result, resolved by ImageUtil.retrievePath.
	 */
	private String strpath;
	private File outFile;
	/**
	 * The launch intents are kept so retrievePath can read them together with the returned data.
	 */
	protected Intent choose;
	protected Intent take_pic;
	private String newNick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_my_info);
		initView();
		setListener();
	}

	private void setListener() {
		imgView.setOnClickListener(this);
		btnClose.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imgView.setDefultDownLoadAndFailureImage(R.drawable.icon_grzy, R.drawable.icon_grzy);
		imgView.loadImage(UserCenterByApp.getInstance().getHeadImg());
		UserCode.setHint(UserCenterByApp.getInstance().getNickname());
	}

	private void initView() {
		findViewById(R.id.command_back).setVisibility(View.INVISIBLE);
		imgView = (RoundImageView) findViewById(R.id.heard_img);
		UserCode = (EditText) findViewById(R.id.user_code);
		btnClose = (Button) findViewById(R.id.btn_into_app);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.heard_img:
			showCheck();
			break;
		case R.id.btn_into_app:
			newNick = UserCode.getText().toString();
			newNick = newNick.trim();
			// The empty check uses the untrimmed text, so whitespace-only input reaches the regex
			// check as an empty trimmed name.
			if ("".equals(UserCode.getText().toString())) {
				finishAll();
			} else if (RegexUtil.checkuserName(newNick, "社区昵称", 15)) {
				PersionInfo mPersionInfo = new PersionInfo();
				mPersionInfo.setMemberSysNickName(newNick);
				mPersionInfo.setToken(UserCenterByApp.getInstance().getToken());
				changeNickName(mPersionInfo);
			}
			break;

		default:
			break;
		}

	}

	private void showCheck() {
		// Dims the window to 0.2, and the dismiss listener restores it to 1.
		backgroundAlpha(0.2f);
		menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_take_photo:
					take_pic = ImageUtil.takeBigPicture();
					startActivityForResult(take_pic, 100);
					menuWindow.dismiss();
					break;
				case R.id.btn_pick_photo:
					choose = ImageUtil.choosePicture();
					startActivityForResult(choose, 101);
					menuWindow.dismiss();
					break;
				default:
					break;
				}
			}
		});
		menuWindow.showAtLocation((View) findViewById(R.id.lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 100) {
				strpath = ImageUtil.retrievePath(this, take_pic, data);
			} else if (requestCode == 101) {
				strpath = ImageUtil.retrievePath(this, choose, data);
			} else if (requestCode == 103) {
				outFile = new File(data.getStringExtra("filePath"));
				imgView.loadImage("file://" + outFile.getAbsolutePath());
				return;
			}
			// Case-insensitive, so "A.JPG" passes and ".gif" or ".webp" are rejected.
			if (!strpath.toLowerCase().endsWith(".png") && !strpath.toLowerCase().endsWith(".jpg") && !strpath.toLowerCase().endsWith(".jpeg")) {
				AbToastUtil.showToast(this, "选择的图片格式不正确");
			} else if (requestCode == 100 || requestCode == 101) {
				File file = new File(strpath);
				if (!file.exists()) {
					AbToastUtil.showToast(this, "获取图片失败");
				} else {
					Intent intent = new Intent(this, CropImageAty.class);
					intent.putExtra("filePath", strpath);
					startActivityForResult(intent, 103);
				}
			}
		}
	}

	@Override
	public void response(String result, RegtUri uri) {
		ResponseLongin data= RegisteTool.getObject(result, ResponseLongin.class);
		// Any value other than 1 shows the server message. On success newNick is stored in
		// UserCenterByApp before all screens close.
		if (data.getSuccess() != 1) {
			showSingleDialog(data.getMessage(), "知道了");
		} else {
			UserCenterByApp.getInstance().setNickname(newNick);
			finishAll();
		}
	}

	private void changeNickName(PersionInfo mPersionInfo) {
		requestData(mPersionInfo, RegtUri.CHANGE_PERSION_INFO);
	}
}
