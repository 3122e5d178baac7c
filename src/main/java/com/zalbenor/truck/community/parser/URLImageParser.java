/*
 * Supplies images to Html.fromHtml for a TextView. Digit-only sources are decoded from app
 * resources and scaled to a square whose side is the screen density times a width factor. Any
 * other source starts an ImageLoader fetch and gets an empty drawable, which is filled in and laid
 * out again when the download finishes.
 */
package com.zalbenor.truck.community.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Supplies images for Html.fromHtml. Numeric sources become local emoticons scaled to a square.
 * Other sources are loaded in the background.
 */
public class URLImageParser implements Html.ImageGetter {
	private TextView mTextView;
	private Context mContext;
	/**
	 * Holds the emoticon side length in pixels: a density of 2.0 times the default 17 gives 34.
	 */
	private float mDensity;
	private int emjWith = 17;
	public URLImageParser(TextView textView, Context context) {
		mTextView = textView;
		mContext = context;
		mDensity = getDensity(mContext) * emjWith;
	}
	/**
	 * Takes the size from customEmjWith but leaves the emjWith field at 17.
	 */
	public URLImageParser(TextView textView, Context context ,int customEmjWith) {
		mTextView = textView;
		mContext = context;
		mDensity = getDensity(mContext) * customEmjWith;
	}
	/**
	 * 设置缩放比例,值越大,表情图片越大 ，默认也是17
	 * @param emjWith
	 */
	public void setEmjWith(int emjWith) {
		// mDensity has to be recomputed here; emoticons decoded afterwards use the new size, while
		// ones already returned keep theirs.
		this.emjWith = emjWith;
		mDensity = getDensity(mContext) * emjWith;
	}
	@Override
	public Drawable getDrawable(String source) {
		URLDrawable urlDrawable = new URLDrawable();
		// 纯数字地址视为表情资源id
		if (source.matches("\\d+")) {
			urlDrawable = parseFace(source);
		} else {
			urlDrawable = parseImages(source);
		}
		return urlDrawable;
	}
	private URLDrawable parseFace(String source) {
		URLDrawable urlDrawable = new URLDrawable();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// RGB_565 drops alpha and uses 2 bytes per pixel, and a sample size of 1 decodes at full
		// resolution before scaling.
		opt.inSampleSize = 1;
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), Integer.parseInt(source), opt);
		// The cast truncates: a density of 1.5 times 17 is 25.5, which gives a 25-pixel square.
		bitmap=Bitmap.createScaledBitmap(bitmap, (int)mDensity, (int)mDensity, true);
		urlDrawable.bitmap = bitmap;
		urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		return urlDrawable;
	}
	private URLDrawable parseImages(String source) {
		// Returned before loading finishes, with no bitmap and no bounds set by this code; the
		// listener fills in both later.
		final URLDrawable urlDrawable = new URLDrawable();
		if (mTextView != null) {
			DisplayImageOptions options=new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().loadImage(source, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					urlDrawable.bitmap = loadedImage;
					urlDrawable.setBounds(0, 0, loadedImage.getWidth(),
							loadedImage.getHeight());
					mTextView.invalidate();
					// Resetting the same text makes the TextView lay out the spans again with the
					// drawable's new bounds; invalidate alone only redraws.
					mTextView.setText(mTextView.getText());
				}
			});
		}
		return urlDrawable;
	}
	private float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
