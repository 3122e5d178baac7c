package com.zalbenor.truck.networkbee;

import java.io.Serializable;

/**
 * A picture of a grid or a viewer: url (relative or absolute) and uuid as the upload reply gives
 * them; add marks the grid's "+" tile.
 */
public class CarPicture implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;
	private String uuid;
	private boolean add;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public boolean isAdd() {
		return add;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}
}
