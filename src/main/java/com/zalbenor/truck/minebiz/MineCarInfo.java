/*
 * Holds one vehicle record: two int ids that read 0 until set and three strings that read null,
 * each stored and returned unchanged by its setter and getter.
 */
package com.zalbenor.truck.minebiz;

public class MineCarInfo {
	/**车辆ID**/
	private int carInfoId;
	/**会员ID**/
	private int memberId;
	/**车辆车长**/
	private String carInfoLength;
	/**车辆车类型**/
	private String carInfoTypeCode;
	/**车辆号码**/
	private String carInfoNo;
	public void setCarInfoId(int carInfoId){
		this.carInfoId = carInfoId;
	}
	public int getCarInfoId(){
		return this.carInfoId;
	}
	public void setMemberId(int memberId){
		this.memberId = memberId;
	}
	public int getMemberId(){
		return this.memberId;
	}
	public void setCarInfoTypeCode(String carInfoTypeCode){
		this.carInfoTypeCode = carInfoTypeCode;
	}
	public String getCarInfoTypeCode(){
		return this.carInfoTypeCode;
	}
	/**
	 * Length is a String, so no unit or numeric format is enforced here.
	 */
	public void setCarInfoLength(String carInfoLength){
		this.carInfoLength = carInfoLength;
	}
	public String getCarInfoLength(){
		return this.carInfoLength;
	}
	public void setCarInfoNo(String carInfoNo){
		this.carInfoNo = carInfoNo;
	}
	public String getCarInfoNo(){
		return this.carInfoNo;
	}
	
}
