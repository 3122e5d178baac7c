/*
 * Holds an offered version's code, name, apk address and change notes, with getters only.
 */
package com.zalbenor.truck.update;

/**
 * The version on offer.
 */
public class NewAppInfo {

	private int apk_version_code;
	private String apk_version_name;
	private String apk_url;
	/**
	 * Line breaks in this text are written as </br>.
	 */
	private String update_content;// 以</br>分行

	public int getApk_version_code() {
		return apk_version_code;
	}

	public String getApk_version_name() {
		return apk_version_name;
	}

	public String getApk_url() {
		return apk_url;
	}

	public String getUpdate_content() {
		return update_content;
	}
}
