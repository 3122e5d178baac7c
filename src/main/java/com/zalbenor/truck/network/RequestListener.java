package com.zalbenor.truck.network;

/**
 * Called on the main thread; failMsg is never null.
 */
public interface RequestListener {

	void onResponse(String response);

	void onErrorResponse(String failMsg);
}
