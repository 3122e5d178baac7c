/*
 * Screen for sharing the app's QR code image. On creation it starts ShareSDK and copies the
 * bundled QR drawable to a file path, kept in the static TEST_IMAGE, because the share code works
 * with a file path. The share button builds a ShareContext around that path and opens a popup with
 * two targets. Each target hands the content to Shareder with its own tag. When a share completes,
 * the callback reports it to the server on the UI thread and, if the server returns an extra
 * reward payload, shows a dialog for it.
 */
package com.zalbenor.truck.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.NvitationHttpRes;
import com.zalbenor.truck.community.parser.ShareContext;
import com.zalbenor.truck.minebiz.DetailyContext;
import com.zalbenor.truck.network.BaseData;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.utils.Shareder;
import com.zalbenor.truck.utils.image.SharePopupWindow;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class QRShareActivity extends AbActivity {
	private TextView titleText;
	private TextView share;
	private TextView rightText;
	private SharePopupWindow menuWindow;
	private int sharedTag;
	private ShareContext ShareData;
	/**
	 * Static, so every instance of this activity shares the last path written. It becomes null
	 * when the image could not be written, and the share content then carries a null image.
	 */
	public static String TEST_IMAGE;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrshare);
		//初始化分享
		ShareSDK.initSDK(this);
        init();
        setListener();
        initImagePath();
	}
	public void commandClick(View view){//点击事件
		switch (view.getId()) {
		case R.id.command_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		super.onDestroy();
	}
	/**
	 * External storage is preferred when it is mounted and its root exists; otherwise the app's
	 * private files directory is used.
	 */
	private void initImagePath() {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				TEST_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/icon_shezhi_kaka.jpg";
			} else {
				TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath()
						+ "/icon_shezhi_kaka.jpg";
			}
			File file = new File(TEST_IMAGE);
			// The JPEG is written only once. Later launches reuse the existing file even if the
			// drawable has changed.
			if (!file.exists()) {
				try {
					file.createNewFile();
					Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.icon_shezhi_kaka);
					FileOutputStream fos = new FileOutputStream(file);
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} catch (Throwable e) {
					file.delete();
					throw e;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			TEST_IMAGE = null;
		}
	}
	private void setListener() {
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A fresh ShareContext is built on every tap. The local image path is used both as
				// the image and as the link.
				ShareData = new ShareContext();
				ShareData.setShareImg(TEST_IMAGE);
				ShareData.setTitle("扫一扫即可下载众卡在线APP!");
				ShareData.setDesc("众卡在线二维码");
				ShareData.setLink(TEST_IMAGE);
				showShare();
			}
		});

	}

	private void init() {
		titleText = (TextView) findViewById(R.id.command_title);
		titleText.setText("二维码分享");
		share = (TextView) findViewById(R.id.command_right_icon);
		rightText = (TextView) findViewById(R.id.command_right_text);
		findViewById(R.id.command_right).setVisibility(View.VISIBLE);
		share.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.INVISIBLE);
	}
	private void showShare() {
		 //分享的具体实现
				// 实例化分享PopupWindow  
				menuWindow = new SharePopupWindow(this, new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						switch(arg0.getId()) {
						case R.id.shere_id_pyq:
													sharedTag = 2;
													ToastUtil.isInstall(QRShareActivity.this);
													Shareder mShareder= new Shareder(QRShareActivity.this);
													mShareder.shareBenDi(sharedTag, ShareData,shareCallBack);
													menuWindow.dismiss();
													break;
						case R.id.shere_id_py:
													sharedTag = 1;
													ToastUtil.isInstall(QRShareActivity.this);
													Shareder friendShareder= new Shareder(QRShareActivity.this);
													friendShareder.shareBenDi(sharedTag, ShareData,shareCallBack);
													menuWindow.dismiss();
													break;
						default:
							break;
						}
					}});
				//显示窗口  
				menuWindow.showAtLocation((View) findViewById(R.id.main), 
								Gravity.CENTER|Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
				// Dismissing the popup, whether by tapping a target or outside it, restores full
				// window opacity through backgroundAlpha.
				menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						backgroundAlpha(1f);
					}
				});

	}

	/**
	 * 设置屏幕的背景透明度
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
	/**
	 * Only onComplete does any work; errors and cancellations are ignored silently.
	 */
	PlatformActionListener shareCallBack = new PlatformActionListener() {
		
		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			
		}
		
		@Override
		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			// The callback's thread is not guaranteed to be the UI thread. The work is posted to
			// it so that the request object and any reward dialog are created there.
			runOnUiThread(new Runnable() {
				public void run() {
					NvitationHttpRes mNvitationHttpRes = new NvitationHttpRes(QRShareActivity.this) {

						private DetailyContext detial;

						@Override
						public void dataBack(int code, String data) {
							// Only a code of 5 is handled. The body is parsed as BaseData, and the
							// dialog appears only when success is 1 and extra is present.
							if (code == 5) {
								Gson gson = new Gson();
								BaseData baseData =  gson.fromJson(data,BaseData.class);
								if (baseData.getExtra() != null && baseData.getSuccess() == 1) {
									ResQuestUtile.ShowBeansDialog(baseData.getExtra(), QRShareActivity.this);
								}
							}
						}
					};
					mNvitationHttpRes.shared("", ResQuestUtile.getShare(ShareData, 1), "api/client/community/topic/share");
				}
			});
			
		}
		
		@Override
		public void onCancel(Platform arg0, int arg1) {

		}
	};
}
