/*
 * Loads one URL taken from the intent into a WebView and switches between the page, a progress bar
 * and a failure view. load and fail are the only two paths: load shows the WebView and starts
 * loading, while fail, reached on an empty URL or a WebView error, hides both the page and the
 * spinner. The retry button calls load again with the same URL.
 */
package com.zalbenor.truck.WebView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.zalbenor.truck.R;

/**
 * Shows the page at the "data" extra under the "title" extra; without a page, or when it fails to
 * load, the failure view offers a retry.
 */
public class CarWebViewActivity extends AbActivity {
	private WebView webView;
	private View progressBar;
	private View failView;
	/**
	 * Read once in onCreate and reused by every retry.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carweb);
		((TextView) findViewById(R.id.command_title)).setText(getIntent().getStringExtra("title"));
		url = getIntent().getStringExtra("data");
		webView = (WebView) findViewById(R.id.webview);
		progressBar = findViewById(R.id.progress_bar);
		failView = findViewById(R.id.fail_web);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				// An error hides the page even if part of its content was already shown.
				fail();
			}
		});
		findViewById(R.id.again_laod).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load();
			}
		});
		load();
	}

	private void load() {
		// A null or empty extra never reaches loadUrl.
		if (TextUtils.isEmpty(url)) {
			fail();
			return;
		}
		// Clears a failure view left by an earlier attempt before reloading.
		failView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	private void fail() {
		progressBar.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
	}

	public void commandClick(View v) {
		// Other views passed here are ignored.
		if (v.getId() == R.id.command_back) {
			finish();
		}
	}
}
