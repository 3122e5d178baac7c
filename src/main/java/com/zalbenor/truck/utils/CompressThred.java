package com.zalbenor.truck.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes a compressed JPEG copy of each picture (at most 1280 px a side) to a temp file, off the UI
 * thread, and hands the copies' paths to the listener on the UI thread. The originals stay as they
 * are: the uploader deletes what it sends. A file that is no picture is left out.
 */
public class CompressThred extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {

	public interface CompressListener {
		void complete(ArrayList<String> path);
	}

	private static final int MAX_SIDE = 1280;
	private CompressListener listener;

	public CompressThred(CompressListener listener) {
		this.listener = listener;
	}

	@Override
	protected ArrayList<String> doInBackground(ArrayList<String>... params) {
		ArrayList<String> out = new ArrayList<String>();
		for (String path : params[0]) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opt);
			opt.inSampleSize = 1;
			while (Math.max(opt.outWidth, opt.outHeight) / opt.inSampleSize > MAX_SIDE) {
				opt.inSampleSize *= 2;
			}
			opt.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
			if (bitmap == null) {
				continue;
			}
			FileOutputStream fos = null;
			try {
				File file = File.createTempFile("upload", ".jpg");
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				out.add(file.getAbsolutePath());
			} catch (IOException e) {
				ExceptionUtil.handleException(e);
			} finally {
				bitmap.recycle();
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						ExceptionUtil.handleException(e);
					}
				}
			}
		}
		return out;
	}

	@Override
	protected void onPostExecute(ArrayList<String> result) {
		listener.complete(result);
	}
}
