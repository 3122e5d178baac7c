package com.zalbenor.truck.network;

import android.app.Activity;
import android.content.DialogInterface;

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the request helpers; results go to dataBack.
 */
public abstract class HttpPrent {

	protected Activity mActivity;

	private AbLoadDialogFragment mDialog;

	public HttpPrent(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public abstract void dataBack(int code, String data);

	/**
	 * Loading dialog; closing it by hand cancels the request for action.
	 */
	public void showDialog(final String action) {
		dismissDialog();
		final AbLoadDialogFragment dialog = AbDialogUtil.showLoadDialog(
				mActivity, R.drawable.progress_loading, "数据加载");
		mDialog = dialog;
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (mDialog == dialog) {
					mDialog = null;
					HttpNetWork.getInstance().canll(action);
				}
			}
		});
	}

	public void dismissDialog() {
		AbLoadDialogFragment dialog = mDialog;
		mDialog = null;
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * {success, message, data}: 1 with data (or message when there is no data), otherwise the
	 * server's success code with its message.
	 */
	public void getData(String response) {
		int success = 0;
		String message = null;
		Object data = null;
		try {
			JSONObject ob = new JSONObject(response);
			success = ob.getInt("success");
			message = ob.optString("message", null);
			data = ob.isNull("data") ? null : ob.get("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (success == 1) {
			dataBack(1, data != null ? data.toString() : message);
		} else {
			dataBack(success, message);
		}
	}

	/**
	 * Code 5 with the raw body, parsed by the caller as BaseData.
	 */
	public void getKaDou(String response) {
		dataBack(5, response);
	}
}
