// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), a share service.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** A share target such as "Wechat" or "WechatMoments"; ShareSDK keeps what it is asked to share. */
public class Platform {

	public static final int ACTION_SHARE = 9;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;

	/** What to share; unset fields stay null. */
	public static class ShareParams {
		private String title, text, url, imageUrl, imagePath;
		private int shareType;

		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getText() { return text; }
		public void setText(String text) { this.text = text; }
		public String getUrl() { return url; }
		public void setUrl(String url) { this.url = url; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
		public String getImagePath() { return imagePath; }
		public void setImagePath(String imagePath) { this.imagePath = imagePath; }
		public void setShareType(int shareType) { this.shareType = shareType; }
	}

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Records the share and reports it complete to the listener, from the main thread; without the
	 * WeChat client (the WeChat stand-in's isWXAppInstalled) nothing is shared and onError is reported.
	 */
	public void share(ShareParams params) {
		final boolean installed = WXAPIFactory.createWXAPI(null, null, false).isWXAppInstalled();
		if (installed) {
			ShareSDK.shared(name).add(params);
		}
		final PlatformActionListener listener = this.listener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (installed) {
						listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
					} else {
						listener.onError(Platform.this, ACTION_SHARE, new IllegalStateException("WechatClientNotExistException"));
					}
				}
			});
		}
	}
}
