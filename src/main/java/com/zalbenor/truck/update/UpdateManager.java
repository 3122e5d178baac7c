/*
 * Runs the update flow from the offer to the install. checkUpdateInfo shows the offer dialog, and
 * choosing 立即更新 opens a progress dialog and starts a background thread. That thread streams
 * apk_url into a cache file and posts progress and the result through handler on the main thread.
 * The flags tie the steps together. downloading keeps the offer dialog's dismissal from counting
 * as a refusal. stopDown, set whenever the progress dialog closes, ends the read loop and discards
 * the result. canled lets the listener fire only once.
 */
package com.zalbenor.truck.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.utils.ExceptionUtil;
import com.zalbenor.truck.view.CustomDialog;
import com.zalbenor.truck.view.CustomDialogPross;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a new version; "立即更新" downloads and installs the apk. However the offer ends,
 * upCanl is called once.
 */
public class UpdateManager {

	/**
	 * Told when the offer is over, whether it was refused, cancelled, failed or handed to the
	 * installer.
	 */
	public interface upCanlListener {
		void upCanl();
	}

	private Context mContext;
	private NewAppInfo mNewAppInfo;
	/**
	 * When set, it appears in the title as "V" followed by the value.
	 */
	private String versoncode;
	/**
	 * Must be set before 立即更新 is chosen; save reads this field, not mNewAppInfo's URL.
	 */
	private String apk_url;
	private upCanlListener mUpCanlListener;
	private CustomDialog dialogUpdata;
	private CustomDialogPross dialogPross;
	/**
	 * Set before the offer dialog is dismissed, so its onDismiss sees the download and skips
	 * upCanl.
	 */
	private boolean downloading;
	private boolean canled;
	/**
	 * Volatile because it is written on the main thread and read in the download thread's loop.
	 */
	private volatile boolean stopDown;
	/**
	 * Bound to the main looper so that dialog updates posted from the download thread run on the
	 * UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context, NewAppInfo info) {
		mContext = context;
		mNewAppInfo = info;
	}

	public void setVersoncode(String versoncode) {
		this.versoncode = versoncode;
	}

	public void setApk_url(String apk_url) {
		this.apk_url = apk_url;
	}

	public void setUpCanlListener(upCanlListener listener) {
		mUpCanlListener = listener;
	}

	public CustomDialog getDialogUpdata() {
		return dialogUpdata;
	}

	public void checkUpdateInfo() {
		dialogUpdata = new CustomDialog(mContext);
		dialogUpdata.setTitle("发现新版本" + (versoncode == null ? "" : "V" + versoncode));
		String content = mNewAppInfo.getUpdate_content();
		dialogUpdata.setContext(content == null ? "" : content);
		dialogUpdata.setvi(View.VISIBLE);
		dialogUpdata.setCancleListener("以后再说", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogUpdata.dismiss();
			}
		});
		dialogUpdata.setSubmitListener("立即更新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This must come before dismiss, because dismiss runs onDismiss immediately with
				// this flag already checked.
				downloading = true;
				dialogUpdata.dismiss();
				downLoad();
			}
		});
		dialogUpdata.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!downloading) {
					upCanl();
				}
			}
		});
		dialogUpdata.show();
	}

	private void upCanl() {
		if (!canled) {
			canled = true;
			if (mUpCanlListener != null) {
				mUpCanlListener.upCanl();
			}
		}
	}

	private void downLoad() {
		dialogPross = new CustomDialogPross(mContext);
		dialogPross.setcanl(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogPross.dismiss();
			}
		});
		dialogPross.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				stopDown = true;
				upCanl();
			}
		});
		dialogPross.show();
		// Falls back to internal cache when external storage is unavailable, so the file always
		// has a directory.
		File dir = mContext.getExternalCacheDir();
		final File apk = new File(dir != null ? dir : mContext.getCacheDir(),
				"update.apk");
		new Thread() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					ok = save(apk);
				} catch (Exception e) {
					ExceptionUtil.handleException(e);
				}
				// A final copy of the result for the posted Runnable; an exception leaves it
				// false.
				final boolean done = ok;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// If the user closed the progress dialog, neither install nor the failure
						// toast follows.
						if (stopDown) {
							return;
						}
						if (done) {
							install(apk);
						} else {
							ToastUtil.toast("下载失败");
						}
						// Closing here also runs the dialog's onDismiss, which sets stopDown and
						// calls upCanl, so the listener also fires after install or failure.
						dialogPross.dismiss();
					}
				});
			}
		}.start();
	}

	/**
	 * Downloads apk_url into apk; false when stopped or refused.
	 */
	private boolean save(File apk) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(apk_url)
				.openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// The length is -1 when the server sends no size; progress posting is then skipped.
			final int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buf = new byte[8192];
			int count = 0;
			int n;
			try {
				while (!stopDown && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					count += n;
					if (length > 0) {
						// The long multiply keeps count*100 from overflowing an int. For example,
						// 500000 bytes of 2000000 gives 50000000/2000000 = 25.
						final int pross = (int) (count * 100L / length);
						handler.post(new Runnable() {
							@Override
							public void run() {
								dialogPross.setPross(pross);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// Reports failure if the loop ended because of stopDown rather than end of stream.
			return !stopDown;
		} finally {
			// The connection is released on every path, including the early return on a non-200
			// code.
			conn.disconnect();
		}
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The installer reads the file through the app's FileProvider (a file:// Uri is refused).
		Uri uri = FileProvider.getUriForFile(mContext,
				mContext.getPackageName() + ".fileprovider", apk);
		// The package-archive MIME type lets the system installer handle the intent.
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is needed because mContext may not be an activity, and the read grant lets the
		// installer open the provider Uri.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mContext.startActivity(intent);
	}
}
