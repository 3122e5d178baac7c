package com.zalbenor.truck.community.biz;

/**
 * The "share" object of a topic detail; linkUrl comes URL-encoded.
 */
public class ShareBee {
	private String linkUrl;
	private String shareImg;
	private String shareTitle;
	private String shareContent;

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
}
