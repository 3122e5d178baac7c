/*
 * Public-field holder; count starts at 0 and is not tied to the size of imageList.
 */
package com.zalbenor.truck.model;

import java.util.List;

/**
 * 
 * 文件名：ImageBucket.java
 * 描    述：获取图库相册列表
 */
public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;
}
