/*
 * An ImageView that loads a remote image, resizes itself to the screen width minus 12 pixels
 * keeping the image's aspect ratio, and then appends a caller-supplied view to a caller-supplied
 * layout. It fetches the bitmap without binding, so its callbacks set the placeholder, the failure
 * drawable or the bitmap themselves. The extra view is added on both failure and completion. The
 * completion listener is optional and fires only after a successful load.
 */
package com.zalbenor.truck.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.util.AbAppUtil;
import com.zalbenor.truck.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class NetImageXFit extends ImageView {
	private String uri;
	private Context mContext;
	private String saveuri = "";
	private int downLoadingImageId = R.drawable.image_loading;
	private int downLoadingImagefailureId = R.drawable.image_error;
	private boolean loadSuccess = false;
	private onCompletelitener mCompletelitener;
	private LinearLayout layout;
	private View view;

	@SuppressWarnings("unused")
	private ImageLoadingListener listener;

	public NetImageXFit(Context context) {
		super(context);
		this.mContext = context;
	}

	public NetImageXFit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public NetImageXFit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public void setDefultDownLoadAndFailureImage(int downlding, int failureId) {
		this.downLoadingImageId = downlding;
		this.downLoadingImagefailureId = failureId;
	}

	/**
	 * layout and mview are stored even for an empty URL, but in that case nothing loads and mview
	 * is never added. A cancelled load adds nothing either.
	 */
	public void loadImage(String url, LinearLayout layout, View mview) {

		this.layout = layout;
		this.view = mview;
		if (!TextUtils.isEmpty(url)) {
			uri = url;
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.showImageOnLoading(downLoadingImageId)
					.showImageForEmptyUri(downLoadingImagefailureId)
					.showImageOnFail(downLoadingImagefailureId)
					.bitmapConfig(Bitmap.Config.RGB_565).build();

			ImageLoader.getInstance().loadImage(url, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							setImageResource(downLoadingImageId);

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							setImageResource(downLoadingImagefailureId);
							// The caller's view is appended on failure too, so it appears whether
							// or not the image arrives.
							layout.addView(mview);

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							int with = loadedImage.getWidth();
							int hight = loadedImage.getHeight();
							// Scale factor from image width to target width. Example: a 1080-pixel
							// screen gives 1068; a 534x300 bitmap gives scal 2.0 and a height of
							// 600.
							double scal = ((double) getScrennWith())
									/ ((double) with);
							hight = (int) (hight * scal);
							// Width fills the parent and height is the scaled value, so the
							// displayed image keeps its proportions. The params are LinearLayout
							// ones.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, hight);
							NetImageXFit.this.setLayoutParams(params);
							setImageBitmap(loadedImage);
							// loadImage never clears this flag, so once one load succeeds it stays
							// true for later calls.
							loadSuccess = true;
							layout.addView(mview);
							if (mCompletelitener != null) {
								mCompletelitener.Complete();
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {

						}
					});

		}
	}

	public boolean isLoadSuccess() {
		return loadSuccess;
	}

	public onCompletelitener getmCompletelitener() {
		return mCompletelitener;
	}

	public void setmCompletelitener(onCompletelitener mCompletelitener) {
		this.mCompletelitener = mCompletelitener;
	}

	/**
	 * Display width in pixels, less a fixed 12-pixel allowance.
	 */
	public int getScrennWith() {
		return AbAppUtil.getDisplayMetrics(mContext).widthPixels - 12;
	}

	public interface onCompletelitener {
		public void Complete();
	}

}
