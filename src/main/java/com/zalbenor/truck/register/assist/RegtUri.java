/*
 * Relative server paths for SMS code, login, phone and WeChat binding, and password calls.
 * toString returns the path, so a constant used in string concatenation yields its path.
 */
package com.zalbenor.truck.register.assist;

public enum RegtUri {
	AUTH_CODE("api/client/smsAPI/getSmsCode"), // 获取验证码
	PHONE_LOGIN("api/client/mobileAPI/mobileLogin"), // 登录
	// 检查验证码接口
	CHECK_AUTH_CODE("api/client/smsAPI/checkSmsCode"),
	CHICK_PHO("api/client/mobileAPI/checkMobileIsRegist"),
	BANDING_PHONE("api/client/mobileAPI/wxBindMobile"),
	WX_CHANGE_PHONE("api/client/mobileAPI/wxChangeBindMobile"),
	CHANGE_PHONE("api/client/mobileAPI/mobileChangeBindMobile"),
	SET_PASS_WORD("api/client/mobileAPI/mobileRegist"),
	SET_PASS_WORD_FORGET("api/client/mobileAPI/forgetPwd"),
	POHONE_BANDIN_WX("api/client/mobileAPI/mobileBindWx"),
	PHONE_CHANG_BANDING_WX("api/client/mobileAPI/mobileChangeBindwx"),
	CHANGE_PERSION_INFO("api/client/member/update_base"),

	/**
	 * 短信登录设置密码
	 */
	LOGIN_SET_PSW("api/client/mobileAPI/setPwd"),
	/**
	 * 找回密码接口
	 */
	CAN_NOT_FIND_PSW("api/client/member/forgetPwdMsg"),
	/**
	 * 取消微信绑定
	 */
	UNBANDING_WX("api/client/mobileAPI/mobileUnBindwx"),
	/**
	 * 修改密码接口
	 */
	CHANGE_PSW("api/client/mobileAPI/changePwd");
	/**
	 * Stored without a leading slash.
	 */
	private String name;

	RegtUri(String name) {
		this.name = name;
	}

	/**
	 * Replaces the enum default, which returns the constant's name. For example,
	 * PHONE_LOGIN.toString() gives api/client/mobileAPI/mobileLogin.
	 */
	@Override
	public String toString() {
		return name;
	}
}
