/*
 * Despite its name, holds the data of one stored picture: three identifiers, two paths, a type,
 * plus memberId and motoristOpenId keys that share names with JoinCarFriendEntity fields. It is
 * the element type of the drivers and identitys lists in JoinCarsStatusEntity and, unlike
 * JoinCarFriendEntity, is not Serializable. Only the default constructor exists, so every field
 * starts null.
 */
package com.zalbenor.truck.model;

public class JoinCarDrivers {
	private String pictureId;
	private String pictureMediaId;
	private String pictureLocalId;
	/**
	 * pictureStorePath and pictureRelativePath are set separately; nothing here derives one from
	 * the other.
	 */
	private String pictureStorePath;
	private String pictureRelativePath;
	private String pictureType;
	private String motoristOpenId;
	private String memberId;
	public String getPictureId() {
		return pictureId;
	}
	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}
	public String getPictureMediaId() {
		return pictureMediaId;
	}
	public void setPictureMediaId(String pictureMediaId) {
		this.pictureMediaId = pictureMediaId;
	}
	public String getPictureLocalId() {
		return pictureLocalId;
	}
	public void setPictureLocalId(String pictureLocalId) {
		this.pictureLocalId = pictureLocalId;
	}
	public String getPictureStorePath() {
		return pictureStorePath;
	}
	public void setPictureStorePath(String pictureStorePath) {
		this.pictureStorePath = pictureStorePath;
	}
	public String getPictureRelativePath() {
		return pictureRelativePath;
	}
	public void setPictureRelativePath(String pictureRelativePath) {
		this.pictureRelativePath = pictureRelativePath;
	}
	public String getPictureType() {
		return pictureType;
	}
	public void setPictureType(String pictureType) {
		this.pictureType = pictureType;
	}
	public String getMotoristOpenId() {
		return motoristOpenId;
	}
	public void setMotoristOpenId(String motoristOpenId) {
		this.motoristOpenId = motoristOpenId;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
}
