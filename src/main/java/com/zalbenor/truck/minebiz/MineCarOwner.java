/*
 * Gson request body for the owner profile; field names become the JSON keys. companyDesc and token
 * have setters only, so they are written by the caller and read only by serialization.
 */
package com.zalbenor.truck.minebiz;

/**
 * 货主资料的请求体 (api/client/member/owner), 由 Gson 序列化.
 */
public class MineCarOwner {

	private String companyAddress;
	private String companyName;
	private String fixedPhone1;
	private String companyDesc;
	private String token;

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getFixedPhone1() {
		return fixedPhone1;
	}

	public void setFixedPhone1(String fixedPhone1) {
		this.fixedPhone1 = fixedPhone1;
	}

	public void setCompanyDesc(String companyDesc) {
		this.companyDesc = companyDesc;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
