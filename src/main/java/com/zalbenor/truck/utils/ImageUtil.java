package com.zalbenor.truck.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera and gallery intents for picking a picture, and the path of the picture picked.
 */
public class ImageUtil {

	/**
	 * 拍照: the camera writes the picture to a new file named in EXTRA_OUTPUT.
	 */
	public static Intent takeBigPicture() {
		File dir = new File(Environment.getExternalStorageDirectory(), "truck/camera");
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	/**
	 * 从相册选择
	 */
	public static Intent choosePicture() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		return intent;
	}

	/**
	 * Path of the picture: the camera's output file, or the picked picture; "" when there is none.
	 */
	public static String retrievePath(Context context, Intent sentIntent, Intent resultData) {
		Uri uri = sentIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (uri == null && resultData != null) {
			uri = resultData.getData();
		}
		if (uri == null) {
			return "";
		}
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			String path = null;
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
			return path == null ? "" : path;
		}
		return uri.getPath() == null ? "" : uri.getPath();
	}
}
