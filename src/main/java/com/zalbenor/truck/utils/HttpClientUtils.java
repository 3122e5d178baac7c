package com.zalbenor.truck.utils;

import com.zalbenor.truck.network.NetCst;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Blocking GET for the legacy calls; run it off the main thread. A path alone ("/api/...", UserinfoBIZ)
 * goes to the legacy host.
 */
public class HttpClientUtils {

	public static String getJson(String url) throws Exception {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpRequest = new HttpGet(url.startsWith("/") ? NetCst.BASE_URL + url : url);
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);
		httpRequest.setParams(httpParams);
		HttpResponse httpResponse = httpClient.execute(httpRequest);
		return EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
	}
}
