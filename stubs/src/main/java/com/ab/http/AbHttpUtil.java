// Stand-in for AndBase's AbHttpUtil (com.ab), a library no registry serves.
package com.ab.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AbHttpUtil {

	private static AbHttpUtil instance;

	/**
	 * The context is ignored in this stub, whereas AndBase's AbHttpUtil passes it to the HTTP
	 * client it builds.
	 */
	public static synchronized AbHttpUtil getInstance(Context context) {
		if (instance == null) {
			instance = new AbHttpUtil();
		}
		return instance;
	}

	/** GET on a background thread; the listener hears back on the main thread. */
	public void get(final String url, final AbBinaryHttpResponseListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
			}
		});
		new Thread() {
			@Override
			public void run() {
				int code = 0;
				byte[] body = null;
				IOException error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					code = connection.getResponseCode();
					InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; in != null && (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
					body = out.toByteArray();
					connection.disconnect();
				} catch (IOException e) {
					error = e;
				}
				final int statusCode = code;
				final byte[] content = body;
				final IOException failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null && statusCode >= 200 && statusCode < 300) {
							listener.onSuccess(statusCode, content);
						} else {
							listener.onFailure(statusCode, failure != null ? failure.getMessage()
									: new String(content), failure);
						}
						listener.onFinish();
					}
				});
			}
		}.start();
	}
}
