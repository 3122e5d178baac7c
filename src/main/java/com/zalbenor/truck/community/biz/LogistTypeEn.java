/*
 * Plain holder for three strings of a code-table item (code, id and name), each with a getter and
 * a setter and no checks or derived values.
 */
package com.zalbenor.truck.community.biz;

public class LogistTypeEn{
	private String codeTableItemCode;
    private String codeTableItemId;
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
	public String getCodeTableItemId() {
		return codeTableItemId;
	}
	public void setCodeTableItemId(String codeTableItemId) {
		this.codeTableItemId = codeTableItemId;
	}
	
	
	
}
