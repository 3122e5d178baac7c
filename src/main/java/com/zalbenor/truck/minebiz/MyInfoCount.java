/*
 * Holds two string arrays, cuntArray and namenArray, with plain accessors; nothing here checks
 * that their lengths match.
 */
package com.zalbenor.truck.minebiz;

public class MyInfoCount {

	private String[] cuntArray;
    private String[] namenArray;
    
	public String[] getNamenArray() {
		return namenArray;
	}
	public void setNamenArray(String[] namenArray) {
		this.namenArray = namenArray;
	}
	public String[] getCuntArray() {
		return cuntArray;
	}
	public void setCuntArray(String[] cuntArray) {
		this.cuntArray = cuntArray;
	}
	
}
