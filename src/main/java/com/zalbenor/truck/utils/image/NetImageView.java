/*
 * An ImageView that fetches a remote image through the Universal Image Loader singleton, showing a
 * loading drawable first and then either the bitmap or a failure drawable. loadImage ignores empty
 * URLs and picks one of two paths. With no completion listener set, it lets the loader bind
 * straight to this view. With a listener set, it fetches the bitmap itself, puts it on the view
 * and then calls the listener. A listener therefore has to be set before loadImage is called for
 * that call to take the callback path.
 */
package com.zalbenor.truck.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalbenor.truck.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class NetImageView extends ImageView {
	private String uri;
	private String saveuri = "";
	private int downLoadingImageId = R.drawable.image_loading;
	private int downLoadingImagefailureId = R.drawable.image_error;
	private boolean loadSuccess=false;
	private onCompletelitener mCompletelitener;

	public NetImageView(Context context) {
		super(context);
	}

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NetImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Options are built inside loadImage, so these drawables only apply to requests started after
	 * this call.
	 */
	public void setDefultDownLoadAndFailureImage(int downlding, int failureId) {
		this.downLoadingImageId = downlding;
		this.downLoadingImagefailureId = failureId;
	}

	public void loadImage(String url) {
		if (!TextUtils.isEmpty(url)) {
			uri = url;
			// Reset before each request, so a recycled view does not report an earlier image as
			// loaded while the new one is still on its way.
			loadSuccess = false;
			// Caches in memory and on disk. RGB_565 stores 2 bytes per pixel with no alpha,
			// against 4 for ARGB_8888, which halves bitmap memory.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.showImageOnLoading(downLoadingImageId)
					.showImageForEmptyUri(downLoadingImagefailureId)
					.showImageOnFail(downLoadingImagefailureId)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			// displayImage binds to this view, so the loader applies the loading, empty and fail
			// drawables itself; only success is recorded here.
			if (mCompletelitener == null) {
				ImageLoader.getInstance().displayImage(url, this, options,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								loadSuccess = true;
							}
						});
			} else {
				// loadImage does not bind to any view, so every callback below has to set the
				// drawable or bitmap on this view by hand.
				ImageLoader.getInstance().loadImage(url, options,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								setImageResource(downLoadingImageId);
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								setImageResource(downLoadingImagefailureId);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								setImageBitmap(loadedImage);
								loadSuccess = true;
								// Runs after the bitmap is set and the flag raised, so the
								// listener sees the finished state.
								mCompletelitener.Complete();
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {

							}
						});
			}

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

	public interface onCompletelitener {
		public void Complete();
	}

}
