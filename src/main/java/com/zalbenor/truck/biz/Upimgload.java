/*
 * Uploads an image file as a multipart POST on a background thread. uploadImage and
 * uploadImageMore report to the laodListener given to setlistener. uploadImage posts to the
 * head-image endpoint with an optional token and extracts an id with imageParser. uploadImageMore
 * posts to the constructor's action with an extra id field and passes the body, minus "data:", to
 * the listener. uploadImage1 posts to a fixed address and only logs the reply.
 */
package com.zalbenor.truck.biz;

import android.util.Log;

import com.ab.util.AbLogUtil;
import com.zalbenor.truck.parser.imageParser;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class Upimgload {
	/**
	 * Called from the upload thread, not the UI thread, and without a null check. setlistener has
	 * to come before uploadImage or uploadImageMore.
	 */
	private laodListener mlaodListener;
	/**
	 * A path relative to the base URL, used only by uploadImageMore and set only by the
	 * constructor.
	 */
	private String action;

	public void uploadImage(final String path, final JSONArray nlist,
			final String token) {
		Thread mUpload = new Thread() {

			@Override
			public void run() {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					String url = "http://www.truck-freight.example/api/mobile/member/head_img";
					// With a null token the URL carries no query string at all.
					if (token != null) {
						url += "?" + "token=" + token;
					}

					MultipartEntity mpEntity = new MultipartEntity(); // 文件传输

					// An empty path sends a body with no image part. A null path throws here
					// inside run, and the catch turns that into fail().
					if (!path.equals("")) {
						File updataFile = new File(path);

						FileBody file = new FileBody(updataFile);
						AbLogUtil.d("image：",
								String.valueOf(updataFile.length() / 1024)
										+ "Kb");
						mpEntity.addPart("image", file);
					}

					HttpPost httpPost = new HttpPost(url);
					httpPost.setEntity(mpEntity);

					HttpResponse httpResponse = httpClient.execute(httpPost);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity res = httpResponse.getEntity();
						String data = EntityUtils.toString(res);
						Log.i("info", "data:" + data);
						imageParser parser = new imageParser();
						// Even a 200 reply is reported as fail() when imageParser rejects the
						// body.
						if (parser.isOk(data)) {
							String imguuid = parser.imageparser(data);
							mlaodListener.success(imguuid);
						} else {
							mlaodListener.fail();
						}

					} else {
						mlaodListener.fail();

					}

				} catch (Exception e) {
					// This also catches an exception thrown by the listener's own success(), so
					// one upload can reach both success and fail.
					mlaodListener.fail();
					ExceptionUtil.handleException(e);
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}
		};
		mUpload.start();
	}

	public void uploadImageMore(final String path, final JSONArray nlist) {
		Thread mUpload = new Thread() {

			@Override
			public void run() {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					String url = "http://www.truck-freight.example/" + action;
					HashMap<String, Object> params = new HashMap<String, Object>();
					// Every request carries the form field id with the value 3, ahead of the image
					// part.
					params.put("id", 3);

					MultipartEntity mpEntity = new MultipartEntity(); // 文件传输
					if (params != null && !params.isEmpty()) {
						Iterator<Map.Entry<String, Object>> it = params.entrySet()
								.iterator();
						while (it.hasNext()) {
							Map.Entry<String, Object> entry = it.next();
							// Each value is sent as a StringBody of its toString, so the integer 3
							// goes as the text "3".
							StringBody par = new StringBody(entry.getValue()
									.toString());
							mpEntity.addPart(entry.getKey(), par);
						}
					}
					if (!path.equals("")) {
						File updataFile = new File(path);

						FileBody file = new FileBody(updataFile);
						AbLogUtil.d("image：",
								String.valueOf(updataFile.length() / 1024)
										+ "kb");
						mpEntity.addPart("image", file);
					}

					HttpPost httpPost = new HttpPost(url);
					httpPost.setEntity(mpEntity);
					// 添加超时时间
					httpClient.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
					httpClient.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT, 20000);
					HttpResponse httpResponse = httpClient.execute(httpPost);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity res = httpResponse.getEntity();
						String data = EntityUtils.toString(res);
						Log.i("info", "data:" + data);
						// replace removes every occurrence of "data:", not just a leading one:
						// data:abc becomes abc.
						data = data.replace("data:", "");
						mlaodListener.success(data);

					} else {
						mlaodListener.fail();

					}

				} catch (Exception e) {
					mlaodListener.fail();
					ExceptionUtil.handleException(e);
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}
		};
		mUpload.start();
	}

	public Upimgload(String action) {
		this.action = action;
	}

	public void setlistener(laodListener mlaodListener) {
		this.mlaodListener = mlaodListener;
	}

	/**
	 * Never calls the listener. The outcome shows only in the log.
	 */
	public void uploadImage1(final String path) {
		Thread mUpload = new Thread() {

			@Override
			public void run() {
				try {
					String url = "http://192.168.1.118:8080/sns-web/api/picture/upload.action";
					MultipartEntity mpEntity = new MultipartEntity(); // 文件传输

					if (!path.equals("")) {
						File updataFile = new File(path);

						FileBody file = new FileBody(updataFile);
						AbLogUtil.d("image：",
								String.valueOf(updataFile.length() / 1024)
										+ "kb");
						mpEntity.addPart("image", file);
					}

					HttpPost httpPost = new HttpPost(url);
					httpPost.setEntity(mpEntity);
					DefaultHttpClient httpClient = new DefaultHttpClient();

					HttpResponse httpResponse = httpClient.execute(httpPost);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity res = httpResponse.getEntity();
						String data = EntityUtils.toString(res);
						Log.i("info", "data:" + data);

					}

				} catch (Exception e) {
					ExceptionUtil.handleException(e);
				}
			}
		};
		mUpload.start();
	}

	/**
	 * success receives either the id parsed by imageParser or the cleaned body from
	 * uploadImageMore. fail carries no detail.
	 */
	public interface laodListener {
		void success(String img);

		void fail();
	}
}
