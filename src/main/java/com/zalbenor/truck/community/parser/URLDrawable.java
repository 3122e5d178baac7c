package com.zalbenor.truck.community.parser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * An image inside topic text: draws bitmap once URLImageParser has set it.
 */
public class URLDrawable extends BitmapDrawable {
	public Bitmap bitmap;

	@SuppressWarnings("deprecation")
	public URLDrawable() {
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, getBounds(), getPaint());
		}
	}
}
