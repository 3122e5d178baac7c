/*
 * Sends HTTP requests built from NetCst.BASE_URL plus an action, runs each exchange on a cached
 * pool of daemon threads, and posts the result to a main-thread Handler. Every send registers a
 * one-element array in calls; the main-thread callback goes ahead only if it can still remove that
 * same array, so canll and canllAll suppress callbacks without stopping the network work. GET puts
 * the params in the query, requsetDate posts them as a UTF-8 form, and requsetDateObject posts the
 * object as Gson JSON.
 */
package com.zalbenor.truck.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each request on a background thread and calls its listener back on the main thread. A
 * request cancelled by canll/canllAll before that calls back nothing.
 */
public class HttpNetWork {

	private static HttpNetWork instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Daemon threads keep unfinished requests from holding the process open, and the cached pool
	 * adds a thread for each concurrent request.
	 */
	private final ExecutorService pool = Executors
			.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "HttpNetWork");
					t.setDaemon(true);
					return t;
				}
			});

	/**
	 * Requests not yet called back, each tagged with its action.
	 */
	private final List<String[]> calls = new ArrayList<String[]>();

	/**
	 * Synchronized, so concurrent first calls still create only one instance and one pool.
	 */
	public static synchronized HttpNetWork getInstance() {
		if (instance == null) {
			instance = new HttpNetWork();
		}
		return instance;
	}

	/**
	 * GET; params go into the query.
	 */
	public void requsetDateGet(ResponseWrapper res, RequestListener listener) {
		String url = url(res.getAction());
		String query = encode(res.getParams());
		if (query.length() > 0) {
			// Appends with "&" when the action already has a query: action "api/a?x=1" with params
			// {b: "c d"} gives BASE_URL + "api/a?x=1&b=c+d".
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		send(res.getAction(), url, null, null, listener);
	}

	/**
	 * POST of the params as a UTF-8 form.
	 */
	public void requsetDate(ResponseWrapper res, RequestListener listener) {
		send(res.getAction(), url(res.getAction()),
				"application/x-www-form-urlencoded; charset=UTF-8",
				encode(res.getParams()), listener);
	}

	/**
	 * POST of the object as JSON.
	 */
	public void requsetDateObject(ResponseWrapper res, RequestListener listener) {
		send(res.getAction(), url(res.getAction()),
				"application/json; charset=UTF-8",
				new Gson().toJson(res.getObject()), listener);
	}

	public void canll(String tag) {
		synchronized (calls) {
			// Walks backwards so a removal does not shift the entries still to be checked; every
			// pending call tagged with this action is dropped, including several started with the
			// same action.
			for (int i = calls.size() - 1; i >= 0; i--) {
				if (calls.get(i)[0].equals(tag)) {
					calls.remove(i);
				}
			}
		}
	}

	public void canllAll() {
		synchronized (calls) {
			calls.clear();
		}
	}

	private static String url(String action) {
		// BASE_URL ends in "/", so one leading slash is removed: "/api/x" and "api/x" both give
		// BASE_URL + "api/x".
		return NetCst.BASE_URL
				+ (action.startsWith("/") ? action.substring(1) : action);
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			try {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (sb.length() > 0) {
						sb.append('&');
					}
					// A null value is sent as an empty one, e.g. "token=".
					String value = e.getValue() == null ? "" : e.getValue();
					sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value, "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}

	private void send(String action, final String url, final String type,
			final String body, final RequestListener listener) {
		// A new array per request makes each call distinct: List.remove compares arrays by
		// identity, so two requests with the same action are still told apart.
		final String[] call = { action };
		synchronized (calls) {
			calls.add(call);
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				String response = null;
				String error = null;
				try {
					response = execute(url, type, body);
				} catch (Exception e) {
					// toString() is never null, so onErrorResponse always gets text, such as
					// "java.io.IOException: HTTP 404".
					error = e.toString();
				}
				final String res = response;
				final String err = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (calls) {
							// The call was cancelled after it started; its result is dropped and
							// the listener is never called.
							if (!calls.remove(call)) {
								return;
							}
						}
						if (err == null) {
							listener.onResponse(res);
						} else {
							listener.onErrorResponse(err);
						}
					}
				});
			}
		});
	}

	private static String execute(String url, String type, String body)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// No body means the connection keeps its default GET method.
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", type);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// Any status outside 200–299 becomes an IOException and reaches the listener as an
			// error string.
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return new String(buf.toByteArray(), "UTF-8");
		} finally {
			// Runs after success or failure, so the connection is always released.
			conn.disconnect();
		}
	}
}
