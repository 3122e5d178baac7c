package com.zalbenor.truck.cropimg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;
import com.zalbenor.truck.biz.Upimgload;
import com.zalbenor.truck.user.UserCenterByApp;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;

/**
 * 裁剪头像: shows the picture at extra "filePath" and, on 确定, writes its centre square to a new
 * file, uploads it as the member's avatar (which then shows from that file) and hands its path
 * back to the caller as "filePath" with RESULT_OK.
 */
public class CropImageAty extends AbActivity implements View.OnClickListener {
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		String filePath = getIntent().getStringExtra("filePath");
		BitmapFactory.decodeFile(filePath, options);
		// Large pictures are read at a smaller size, at most about 1024 px on the long side.
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) {
			showToast("获取图片失败");
			finish();
			return;
		}
		((ImageView) findViewById(R.id.id_clipImageLayout)).setImageBitmap(bitmap);
		findViewById(R.id.btn_canl).setOnClickListener(this);
		findViewById(R.id.btn_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			Bitmap crop = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
					(bitmap.getHeight() - side) / 2, side, side);
			File outFile = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
			try {
				FileOutputStream out = new FileOutputStream(outFile);
				crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (Exception e) {
				showToast("保存图片失败");
				return;
			}
			final String path = outFile.getAbsolutePath();
			Upimgload upload = new Upimgload(null);
			upload.setlistener(new Upimgload.laodListener() {
				@Override
				public void success(String img) {
					runOnUiThread(new Runnable() {
						public void run() {
							UserCenterByApp.getInstance().setHeadImg("file://" + path);
							setResult(RESULT_OK, new Intent().putExtra("filePath", path));
							finish();
						}
					});
				}

				@Override
				public void fail() {
					runOnUiThread(new Runnable() {
						public void run() {
							showToast("上传失败");
						}
					});
				}
			});
			upload.uploadImage(path, new JSONArray(), UserCenterByApp.getInstance().getToken());
			break;
		case R.id.btn_canl:
			finish();
			break;
		default:
			break;
		}
	}
}
