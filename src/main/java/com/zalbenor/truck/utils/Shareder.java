package com.zalbenor.truck.utils;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zalbenor.truck.community.parser.ShareContext;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Shares to WeChat through ShareSDK: tag 1 a friend, 2 Moments. The listener hears how it ended.
 */
public class Shareder {

	public Shareder(Activity activity) {
		ShareSDK.initSDK(activity);
	}

	/**
	 * A topic as a web page: title (title2 on Moments), desc, link and shareImg.
	 */
	public void sharePY(int tag, ShareContext context, PlatformActionListener listener) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(tag == 2 ? context.getTitle2() : context.getTitle());
		sp.setText(context.getDesc());
		sp.setUrl(decode(context.getLinkUrl() != null ? context.getLinkUrl() : context.getLink()));
		sp.setImageUrl(context.getShareImg());
		share(tag, sp, listener);
	}

	/**
	 * A listing as a web page, from the server's share object.
	 */
	public void sharePY1(int tag, ShareContext context, PlatformActionListener listener) {
		sharePY(tag, context, listener);
	}

	/**
	 * A local picture (shareImg is its file path) with title and desc.
	 */
	public void shareBenDi(int tag, ShareContext context, PlatformActionListener listener) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_IMAGE);
		sp.setTitle(context.getTitle());
		sp.setText(context.getDesc());
		sp.setImagePath(context.getShareImg());
		share(tag, sp, listener);
	}

	private void share(int tag, Platform.ShareParams sp, PlatformActionListener listener) {
		Platform platform = ShareSDK.getPlatform(tag == 2 ? "WechatMoments" : "Wechat");
		platform.setPlatformActionListener(listener);
		platform.share(sp);
	}

	private String decode(String url) {
		try {
			return url == null ? null : URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return url;
		}
	}
}
