package com.zalbenor.truck.network;

public class NetCst {

	/**
	 * Host of every api/ action.
	 */
	public static final String BASE_URL = "http://www.truck-freight.example/";

	/**
	 * What the WeChat callback is for ("login" while logging in).
	 */
	public static String WXControl;
}
