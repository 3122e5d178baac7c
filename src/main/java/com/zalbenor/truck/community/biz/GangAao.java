/*
 * Plain holder for two ints, ticpId and images, each with a getter and a setter and no other
 * logic.
 */
package com.zalbenor.truck.community.biz;

public class GangAao {
	private int ticpId;
	private int images;

	public int getTicpId() {
		return ticpId;
	}

	public void setTicpId(int ticpId) {
		this.ticpId = ticpId;
	}

	public int getImages() {
		return images;
	}

	public void setImages(int images) {
		this.images = images;
	}

}
