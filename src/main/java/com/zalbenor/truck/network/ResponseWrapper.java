package com.zalbenor.truck.network;

import java.util.Map;

/**
 * One request: action (path after the base URL, may carry a query), form or query params, or an
 * object sent as JSON.
 */
public class ResponseWrapper {

	private String action;
	private Map<String, String> params;
	private Object object;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
