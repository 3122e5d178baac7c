/*
 * Uploads local image files, one request per path, and deletes each file once its request answers.
 * Each success is parsed into a CarPicture and added to a shared list. When the number of answers,
 * successes and failures alike, reaches the number of paths, complete runs on the UI thread with
 * whatever pictures arrived. fail is reported at most once per instance, and setUri must be called
 * before startaUp to change the endpoint.
 */
package com.zalbenor.truck.utils;

import android.app.Activity;

import com.zalbenor.truck.biz.Upimgload;
import com.zalbenor.truck.networkbee.CarPicture;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class UplistImage {
	public interface UpListener {
		void complete(ArrayList<CarPicture> mudle);

		void fail();
	}

	/**
	 * Set on the UI thread and never reset, so after one fail call, later failures, even in later
	 * batches, do not call fail again.
	 */
	private boolean isFial;

	private Activity mActivity;
	private UpListener mListener;
	private Gson gson;

	public UplistImage(Activity ac, UpListener mListener) {
		this.mActivity = ac;
		this.mListener = mListener;
		gson = new Gson();
	}

	private int success;
	ArrayList<CarPicture> mCarPicturesList = new ArrayList<CarPicture>();

	/**
	 * Relative endpoint handed to every Upimgload that startaUp creates.
	 */
	private String upUri = "api/mobile/picture/upload";

	public void startaUp(final ArrayList<String> pathList) {
		// A null list returns with no callback. An empty list starts no uploads, so complete is
		// never called either.
		mCarPicturesList.clear();
		if (pathList == null)
			return;
		success = 0;
		for (final String path : pathList) {
			Upimgload upimgload = new Upimgload(upUri);
			upimgload.setlistener(new Upimgload.laodListener() {
				@Override
				public void success(String str) {
					File file = new File(path);
					if (file.exists()) {
						file.delete();
					}
					// Uploads answer on their own threads, so the count and the list change under
					// one lock; otherwise two answers at once can lose a count and never complete.
					synchronized (UplistImage.this) {
						success++;
						// The response body is parsed with Gson into one CarPicture per successful
						// upload.
						CarPicture mCarPicture = gson.fromJson(str, CarPicture.class);
						mCarPicturesList.add(mCarPicture);
						if (success == pathList.size()) {
							runUI();
						}
					}
				}
				@Override
				public void fail() {
					File file = new File(path);
					if (file.exists()) {
						file.delete();
						runUIFail();
					}
					synchronized (UplistImage.this) {
						success++;
						if (success == pathList.size()) {
							runUI();
						}
					}
				}
			});
			upimgload.uploadImageMore(path, new JSONArray());
		}
	}

	public void setUri(String uri) {
		upUri = uri;
	}


	/**
	 * Hands the shared list instance itself to the listener, and the next startaUp call clears
	 * that same list.
	 */
	private void runUI() {
		this.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mListener.complete(mCarPicturesList);
			}
		});
	}

	private void runUIFail() {
		this.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isFial) {
					isFial = true;
					mListener.fail();
				}
			}
		});
	}

}
