/*
 * Runs login and password-reset requests on new background threads as Apache HttpClient GETs, and
 * reports results only through app-wide broadcasts sent from each finally block. login parses the
 * body with LoginParser and broadcasts the entity list under LOGIN_INFO. changepwd maps the
 * server's messageContent text to an int status under ACTION_RETRIEVER. Each call creates and
 * shuts down its own client, so the calls share no state.
 */
package com.zalbenor.truck.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.LoginEntity;
import com.zalbenor.truck.parser.LoginParser;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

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

public class Loginbiz {

	/**
	 * Returns at once. The outcome arrives as a LOGIN_INFO broadcast whose KEY_DATA is the parsed
	 * list, or null if the status is not 200, the request throws or parsing throws.
	 */
	public void login(final Context context, final String user, final String password) {
		Thread mthread = new Thread() {
			public void run() {
				ArrayList<LoginEntity> loginlist = null;
				HttpClient httpClient = new DefaultHttpClient();
				try {
					long startTime = System.currentTimeMillis();
					JSONObject js = new JSONObject();
					js.put("accountLoginName", user);
					js.put("accountLoginPassword", password);
					// The password is passed through URLEncoder with UTF-8, so characters such as
					// & or + in it cannot break the query string.
					HttpGet httpRequest = new HttpGet(
							"http://www.truck-freight.example//api/mobile/member/login?memberPhone="
									+ user + "&memberPassword="
									+ URLEncoder.encode(String.valueOf(password), "UTF-8"));
					httpRequest
							.addHeader("Content-Type",
									"application/json; encoding=utf-8");
					HttpParams httpParams = new BasicHttpParams();
					// A connect, or a single read, that stalls longer than 15 seconds throws. The
					// catch absorbs it, and a null result is broadcast.
					HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
					HttpConnectionParams.setSoTimeout(httpParams, 15000);
					httpRequest.setParams(httpParams);
					HttpResponse httpResponse = httpClient
							.execute(httpRequest);
					// Any status other than 200 skips parsing and leaves loginlist null.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity temp = httpResponse.getEntity();
						String data = EntityUtils.toString(temp);
						Log.i("info", "1312:" + data);
						LoginParser loginParser = new LoginParser();
						loginlist = loginParser.loginparser(data);

					}

				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					// Sent in finally, so every run ends with exactly one broadcast, whatever
					// happened before.
					Intent intent = new Intent("LOGIN_INFO");
					intent.putExtra("KEY_DATA", loginlist);
					Tapplication.instance.sendBroadcast(intent);
					// Runs after the broadcast and releases the connections of this thread's own
					// client.
					httpClient.getConnectionManager().shutdown();
				}
			}
		};
		mthread.start();

	}

	/**
	 * 找回密码
	 * 
	 * @param user
	 * @param verifityname
	 * @param newPassword
	 */
	public void changepwd(final Context context, String user,
			String verifityname, String newPassword) {
		// These final copies let the anonymous thread capture the arguments.
		final String phone = user;
		final String verifitycode = verifityname;
		final String memberPassword = newPassword;
		Thread mthread = new Thread() {
			public void run() {
				// Starts at 1, the failure code. Only the exact text 重新设定密码成功 turns it into 0.
				// 验证失败, any other text, a non-200 reply or any exception all leave it at 1.
				int status = 1;
				HttpClient httpClient = new DefaultHttpClient();
				try {
					long startTime = System.currentTimeMillis();
					JSONObject js = new JSONObject();
					js.put("accountLoginName", phone);
					HttpGet httpRequest = new HttpGet(
							"http://www.truck-freight.example//api/mobile/mem/foundPwd?memberPhone="
									+ phone + "&verifyCode=" + verifitycode
									+ "&memberPassword="
									+ URLEncoder.encode(String.valueOf(memberPassword), "UTF-8"));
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
						Log.i("info", "data:" + data);
						JSONObject object = new JSONObject(data);
						String messageContent = object
								.getString("messageContent");
						// getString throws if success is absent. That happens before the text
						// check, so even a 重新设定密码成功 reply without that field is reported as 1.
						String success = object.getString("success");
						if (messageContent.equals("重新设定密码成功")) {
							status = 0;
						} else if (messageContent.equals("验证失败")) {
							status = 1;
						}
					}

				} catch (Exception ex) {
					ExceptionUtil.handleException(ex);
				} finally {
					// Unlike login, this broadcast carries an int extra, not a list.
					Intent intent = new Intent("ACTION_RETRIEVER");
					intent.putExtra("KEY_DATA", status);
					Tapplication.instance.sendBroadcast(intent);
					httpClient.getConnectionManager().shutdown();
				}
			}
		};
		mthread.start();

	}

}
