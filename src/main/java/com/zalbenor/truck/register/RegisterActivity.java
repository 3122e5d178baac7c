/*
 * Base screen for the registration and login flow. Each instance registers itself on ActivityStack
 * in onCreate and removes itself in onDestroy. It tracks whether it is in the foreground and wraps
 * network calls and one shared RegisterDialog. Subclasses call requestData and receive every
 * reply, or a substituted failure body, through their override of response(), tagged with the
 * RegtUri they passed. Dialogs are shown only between onResume and onPause, and only one is kept
 * at a time.
 */
package com.zalbenor.truck.register;

import android.os.Bundle;
import android.view.View;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.ActivityStack;
import com.zalbenor.truck.R;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.register.assist.RegtUri;

public class RegisterActivity extends AbActivity implements View.OnClickListener {
	RegisterDialog registerDialog;
	/**
	 * Set to true in onResume and false in onPause. While it is false, showDialog and showEditDlg
	 * show nothing and return null, so callers must allow for null.
	 */
	private boolean isRunning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);
	}

	/**
	 * 标题栏返回
	 */
	public void commandClick(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isRunning = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		isRunning = false;
	}

	public void requestData(Object object, final RegtUri uri) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction(uri.toString());
		// A null payload selects a GET request. Any other object is attached to the wrapper and
		// sent with requsetDateObject.
		if (object == null) {
			HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

				@Override
				public void onResponse(String response) {
					response(response, uri);
				}

				@Override
				public void onErrorResponse(String failMsg) {
					// Errors become a fixed body with success 400, so subclasses handle them
					// through the same response() path. failMsg is discarded.
					response("{data: null,message:网络连接错误,success:400}", uri);
				}
			});

		} else {
			res.setObject(object);
			HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {

				@Override
				public void onResponse(String response) {
					response(response, uri);
				}

				@Override
				public void onErrorResponse(String failMsg) {
					response("{data: null,message:网络连接错误,success:400}", uri);
				}
			});
		}
	}

	/**
	 * Empty hook that subclasses override to parse replies for the given RegtUri.
	 */
	public void response(String str, RegtUri mRegtUri) {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before super.onDestroy so it does not outlive the activity's
		// window.
		dismissDialog();
		super.onDestroy();
		ActivityStack.getInstance().popupActivity(this);
	}

	/**
	 * 关掉activity
	 */
	public void finishAll() {
		ActivityStack.getInstance().popupAllActivity();
	}

	public RegisterDialog showSingleDialog(String singleStr, String singleTiXs) {
		return showDialog(singleStr, null, singleTiXs);
	}

	public RegisterDialog showDialog(String titleStr, String singleStr, String singleTiXs) {
		if (!isRunning)
			return null;
		// Only one dialog is kept: a dialog that is showing is dismissed and replaced by a new
		// instance.
		if (registerDialog != null && registerDialog.isShowing()) {
			registerDialog.dismiss();
		}
		registerDialog = new RegisterDialog(this, R.style.customDialog2);
		// isSingle, the labels and the listener must all be set before show(), because
		// RegisterDialog applies singleable and the listener only in its onCreate.
		if (singleStr == null) {
			registerDialog.isSingle(true);
		} else
			registerDialog.setBtnLelft(singleStr);
		registerDialog.setTitlet(titleStr);
		registerDialog.setBtnRight(singleTiXs);
		registerDialog.setLlistener(this);
		registerDialog.show();
		return registerDialog;
	}

	public void dismissDialog() {
		if (registerDialog != null && registerDialog.isShowing()) {
			registerDialog.dismiss();
		}
	}

	public RegisterDialog showEditDlg(String singleStr, String singleTiXs) {
		if (!isRunning)
			return null;
		if (registerDialog != null && registerDialog.isShowing()) {
			registerDialog.dismiss();
		}
		registerDialog = new RegisterDialog(this, R.style.customDialog2);
		if (singleStr == null) {
			registerDialog.isSingle(true);
		} else
			registerDialog.setBtnLelft(singleStr);
		// Edit mode hides the title and shows the input field. Callers read what the user typed
		// through getEdit() on the returned dialog.
		registerDialog.setEdiType();
		registerDialog.setTitlet("");
		registerDialog.setBtnRight(singleTiXs);
		registerDialog.setLlistener(this);
		registerDialog.show();
		return registerDialog;
	}

}
