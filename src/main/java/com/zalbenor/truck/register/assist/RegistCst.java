/*
 * Constants for the registration flow: integer codes naming which phone, WeChat or password case a
 * screen handles, key strings for phone, code, password and binding values, and prompt messages.
 */
package com.zalbenor.truck.register.assist;

public class RegistCst {
	/**
	 * Each code is distinct, so one value picks exactly one case. Most sit between 0x65 and 0x6f,
	 * while CHANGE_PHONE_BAND_TWO sits apart at 0xcc.
	 */
	public static final int INPUT_PHOEN_REGIST = 0x0000065;
	public static final int INPUT_PHOEN_FORGET_PASSWORD = 0x0000066;
	public static final int CHANGE_PHONE_BAND_TWO = 0x00000cc;
	public static final int PHONE_BAND = 0x0000067;
	public static final int CHANGE_PHONE_BAND = 0x0000068;
	public static final int LONGING_SET_PASS_WORD = 0x0000069;// 登录进入设置密码
	public static final int WX_BAND = 0x000006a;// 微信绑定
	public static final int CHANGE_WX_BAND = 0x000006b; // 微信重新绑定
	public static final int WX_LONGIN = 0x000006d; // 微信登入
	public static final int DIRECT_SET_PASS_WORD = 0x000006e; // 直接设置密码
	public static final int PHONE_PHONE_BAND_ACTIVITY = 0x000006f;

	public static final String INPUT_PHOEN_KEY = "input_phoen";
	public static final String INPUT_CODE_KEY = "input_code";
	public static final String INPUT_PASS_WORD_KEY = "password_code";
	public static final String BANDIN_KEY = "Bandin_code";


	/* 提示信息 */
	public static final String EMPT_PASSWORD_PHONE = "请输入手机号或密码";
	public static final String PASSWORD_ERR = "密码输入有误";



}
