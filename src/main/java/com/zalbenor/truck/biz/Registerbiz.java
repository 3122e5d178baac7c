/*
 * Runs two registration requests on background threads. register asks the server to send an SMS
 * verification code to a phone. registerall submits the phone, password and code, and reports back
 * with an ACTION_REGISTER broadcast carrying an int status. register has no callback or broadcast,
 * so callers learn nothing of its outcome. Each thread builds its own client.
 */
package com.zalbenor.truck.biz;

import android.content.Intent;
import android.util.Log;

import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Registerbiz {
	/**
	 * 注册获取验证码
	 * */
	public void register(String phone) {
		// A final copy so the anonymous thread can capture the phone.
		final String userphone = phone;
		Thread registerbiz = new Thread() {
			public void run() {
				try {
					long startTime = System.currentTimeMillis();
					HttpClient httpClient = new DefaultHttpClient();
					HttpGet httpRequest = new HttpGet(
							"http://www.truck-freight.example//api/sms/send_verify_code?memberPhone="
									+ userphone);
					httpRequest
							.addHeader("Content-Type",
									"application/json; encoding=utf-8");
					HttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
					HttpConnectionParams.setSoTimeout(httpParams, 15000);
					httpRequest.setParams(httpParams);
					HttpResponse httpResponse = httpClient
							.execute(httpRequest);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity temp = httpResponse.getEntity();
						String data = EntityUtils.toString(temp);
						int responseCode = httpResponse.getStatusLine()
								.getStatusCode();
						// getFirstHeader returns null when the reply has no Set-Cookie header.
						// getValue then throws, and the catch takes it.
						String SESSION = httpResponse.getFirstHeader(
								"Set-Cookie").getValue();

					}

				} catch (Exception ex) {
					ExceptionUtil.handleException(ex);
				}
			}
		};
		registerbiz.start();

	}

	/**
	 * 注册
	 */
	public void registerall(final String memberPhone,
			final String memberPassword, final String verifyCode) {

		Thread mthread = new Thread() {
			public void run() {
				// Defaults to 1, the failure code. 注册成功 maps to 0, 注册失败 to 1, and 该手机号已注册,请直接登陆 to
				// 2. Any other text, a non-200 reply or any exception keeps 1.
				int status = 1;
				try {
					long startTime = System.currentTimeMillis();
					HttpClient httpClient = new DefaultHttpClient();
					HttpGet httpRequest = new HttpGet(
							"http://www.truck-freight.example//api/mobile/member/register?memberPhone="
									+ memberPhone + "&memberPassword="
									+ URLEncoder.encode(String.valueOf(memberPassword), "UTF-8")
									+ "&verifyCode="
									+ verifyCode);
					httpRequest
							.addHeader("Content-Type",
									"application/json; encoding=utf-8");
					HttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
					HttpConnectionParams.setSoTimeout(httpParams, 15000);
					httpRequest.setParams(httpParams);
					HttpResponse httpResponse = httpClient
							.execute(httpRequest);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity temp = httpResponse.getEntity();
						String data = EntityUtils.toString(temp);
						Log.i("info", "data" + data);
						JSONObject object = new JSONObject(data);
						String messageContent = object
								.getString("messageContent");
						// If success is missing, getString throws before the comparisons, so
						// status stays 1 even when messageContent read 注册成功.
						String success = object.getString("success");
						if (messageContent.equals("注册成功")) {// 注册成功
							status = 0;
						} else if (messageContent.equals("注册失败")) {
							status = 1;
						} else if (messageContent
								.equals("该手机号已注册,请直接登陆")) {
							status = 2;
						}
					}

				} catch (Exception ex) {
					ExceptionUtil.handleException(ex);
				} finally {
					// Sent in finally, so every run of registerall broadcasts exactly once.
					Intent intent = new Intent("ACTION_REGISTER");
					intent.putExtra("KEY_DATA", status);
					Tapplication.instance.sendBroadcast(intent);
				}
			}
		};
		mthread.start();
	}
}
