// Stand-in for AndBase's AbBinaryHttpResponseListener (com.ab), a library no registry serves.
package com.ab.http;

/** Called on the main thread: onStart, then onSuccess or onFailure, then onFinish. */
public abstract class AbBinaryHttpResponseListener {

	public abstract void onStart();

	public abstract void onFinish();

	public abstract void onFailure(int statusCode, String content, Throwable error);

	public abstract void onSuccess(int statusCode, byte[] content);
}
