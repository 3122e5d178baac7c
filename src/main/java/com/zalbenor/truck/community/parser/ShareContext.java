package com.zalbenor.truck.community.parser;

/**
 * What a share sends: the server's "share" object or one built on the screen. linkUrl is preferred
 * to link; both may be URL-encoded.
 */
public class ShareContext {
	private String title;
	private String title2;
	private String desc;
	private String link;
	private String linkUrl;
	private String shareImg;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}
}
