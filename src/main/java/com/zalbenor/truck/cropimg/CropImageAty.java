package com.zalbenor.truck.cropimg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪头像: shows the picture at extra "filePath" and, on 确定, writes its centre square to a new
 * file whose path goes back to the caller as "filePath" with RESULT_OK.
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
			setResult(RESULT_OK, new Intent().putExtra("filePath", outFile.getAbsolutePath()));
			finish();
			break;
		case R.id.btn_canl:
			finish();
			break;
		default:
			break;
		}
	}
}
