/*
 * Holds one code-table entry, used as a car type by MyAllInfo, as thirteen String fields with a
 * getter and setter each; there is no constructor, check or conversion, so every field is null
 * until set and setters accept null or any text.
 */
package com.zalbenor.truck.minebiz;

public class MineCarType {

	private String codeTableItemId;
	private String codeTableItemFullName;
	/**
	 * Level, sort order and child count are stored as text, so a caller that compares or orders
	 * entries must parse them first; as strings, "10" sorts before "9".
	 */
	private String levelNumber;
	private String codeTableItemName;
	/**
	 * Kept as a String, not a boolean, and nothing here defines which values count as set, so
	 * callers must compare against the text the source supplies; the same holds for isReadOnly.
	 */
	private String isUse;
	private String sortId;
	private String codeTableItemCode;
	private String allSpellCode;
	/**
	 * Stored as given; nothing here checks that it matches another entry's code or agrees with the
	 * full code field.
	 */
	private String codeTableItemParentCode;
	private String childSize;
	private String simpleSpellCode;
	private String isReadOnly;
	private String codeTableItemFullCode;

	public String getCodeTableItemId() {
		return codeTableItemId;
	}

	public void setCodeTableItemId(String codeTableItemId) {
		this.codeTableItemId = codeTableItemId;
	}

	public String getCodeTableItemFullName() {
		return codeTableItemFullName;
	}

	public void setCodeTableItemFullName(String codeTableItemFullName) {
		this.codeTableItemFullName = codeTableItemFullName;
	}

	public String getLevelNumber() {
		return levelNumber;
	}

	public void setLevelNumber(String levelNumber) {
		this.levelNumber = levelNumber;
	}

	public String getCodeTableItemName() {
		return codeTableItemName;
	}

	public void setCodeTableItemName(String codeTableItemName) {
		this.codeTableItemName = codeTableItemName;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getSortId() {
		return sortId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public String getCodeTableItemCode() {
		return codeTableItemCode;
	}

	public void setCodeTableItemCode(String codeTableItemCode) {
		this.codeTableItemCode = codeTableItemCode;
	}

	public String getAllSpellCode() {
		return allSpellCode;
	}

	public void setAllSpellCode(String allSpellCode) {
		this.allSpellCode = allSpellCode;
	}

	public String getCodeTableItemParentCode() {
		return codeTableItemParentCode;
	}

	public void setCodeTableItemParentCode(String codeTableItemParentCode) {
		this.codeTableItemParentCode = codeTableItemParentCode;
	}

	public String getChildSize() {
		return childSize;
	}

	public void setChildSize(String childSize) {
		this.childSize = childSize;
	}

	public String getSimpleSpellCode() {
		return simpleSpellCode;
	}

	public void setSimpleSpellCode(String simpleSpellCode) {
		this.simpleSpellCode = simpleSpellCode;
	}

	public String getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(String isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public String getCodeTableItemFullCode() {
		return codeTableItemFullCode;
	}

	public void setCodeTableItemFullCode(String codeTableItemFullCode) {
		this.codeTableItemFullCode = codeTableItemFullCode;
	}

}
