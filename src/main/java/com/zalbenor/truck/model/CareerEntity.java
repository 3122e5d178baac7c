/*
 * Holds one code-and-name pair as two plain strings with getters and setters; nothing checks or
 * links the two, and both stay null until set.
 */
package com.zalbenor.truck.model;

public class CareerEntity{
	private String codeTableItemCode;
	private String codeTableItemName;
	public String getCodeTableItemCode() {
		return codeTableItemCode;
	}
	public void setCodeTableItemCode(String codeTableItemCode) {
		this.codeTableItemCode = codeTableItemCode;
	}
	public String getCodeTableItemName() {
		return codeTableItemName;
	}
	public void setCodeTableItemName(String codeTableItemName) {
		this.codeTableItemName = codeTableItemName;
	}
}
