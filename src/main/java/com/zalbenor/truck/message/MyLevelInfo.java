/*
 * Holder of seven integer level and count values plus a percentage kept as a String, each with a
 * getter and setter and no checks or logic.
 */
package com.zalbenor.truck.message;

public class MyLevelInfo {
	/**
	 * Setters accept any int, negatives included, and unset fields read as 0.
	 */
	private int motoristCode;
	private int memberKadouNumber;
	private int nextLevel;
	private int memberNextLevel;
	private int memberLevelValue;
	private int nextLevelValue;
	private int memberLevel;
	/**
	 * Stored as text, not a number, so using it in arithmetic requires parsing; it reads null
	 * until set.
	 */
	private String percent; // 百分比

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public int getMotoristCode() {
		return motoristCode;
	}

	public void setMotoristCode(int motoristCode) {
		this.motoristCode = motoristCode;
	}

	public int getMemberKadouNumber() {
		return memberKadouNumber;
	}

	public void setMemberKadouNumber(int memberKadouNumber) {
		this.memberKadouNumber = memberKadouNumber;
	}

	public int getNextLevel() {
		return nextLevel;
	}

	public void setNextLevel(int nextLevel) {
		this.nextLevel = nextLevel;
	}

	public int getMemberNextLevel() {
		return memberNextLevel;
	}

	public void setMemberNextLevel(int memberNextLevel) {
		this.memberNextLevel = memberNextLevel;
	}

	public int getMemberLevelValue() {
		return memberLevelValue;
	}

	public void setMemberLevelValue(int memberLevelValue) {
		this.memberLevelValue = memberLevelValue;
	}

	public int getNextLevelValue() {
		return nextLevelValue;
	}

	public void setNextLevelValue(int nextLevelValue) {
		this.nextLevelValue = nextLevelValue;
	}

	public int getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}

}
