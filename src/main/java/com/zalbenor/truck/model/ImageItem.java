package com.zalbenor.truck.model;

/**
 * A picture of an album (ImageBucket).
 */
public class ImageItem {
	public String imagePath;
}
