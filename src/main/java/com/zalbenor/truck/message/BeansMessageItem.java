/*
 * Gson element of the content array in BeanInfoAll. Each field name must match its JSON key
 * exactly, so renaming a field leaves that value at its default after parsing. The list fragments
 * read only member_action_name, mkadou_detail_value and mkadou_detail_date.
 */
package com.zalbenor.truck.message;

public class BeansMessageItem {

	/**
	 * Shown as the row title by the fragments.
	 */
	private String member_action_name;
	private int member_kadou_id;
	/**
	 * Kept as the raw string from the response and shown unchanged as the row's content text; it
	 * is not parsed as a date.
	 */
	private String mkadou_detail_date;
	private int mkadou_detail_id;
	/**
	 * Shown as the row's beans count. It is parsed as an int, so a missing key leaves it at 0.
	 */
	private int mkadou_detail_value;
	private int member_action_id;
	private int mkadou_detail_state;
    private String mkadou_detail_desc;
    private int mkadou_detail_memberId;
    
	
	
	public String getMember_action_name() {
		return member_action_name;
	}
	public void setMember_action_name(String member_action_name) {
		this.member_action_name = member_action_name;
	}
	public int getMember_kadou_id() {
		return member_kadou_id;
	}
	public void setMember_kadou_id(int member_kadou_id) {
		this.member_kadou_id = member_kadou_id;
	}
	public String getMkadou_detail_date() {
		return mkadou_detail_date;
	}
	public void setMkadou_detail_date(String mkadou_detail_date) {
		this.mkadou_detail_date = mkadou_detail_date;
	}
	public int getMkadou_detail_id() {
		return mkadou_detail_id;
	}
	public void setMkadou_detail_id(int mkadou_detail_id) {
		this.mkadou_detail_id = mkadou_detail_id;
	}
	public int getMkadou_detail_value() {
		return mkadou_detail_value;
	}
	public void setMkadou_detail_value(int mkadou_detail_value) {
		this.mkadou_detail_value = mkadou_detail_value;
	}
	public int getMember_action_id() {
		return member_action_id;
	}
	public void setMember_action_id(int member_action_id) {
		this.member_action_id = member_action_id;
	}
	public int getMkadou_detail_state() {
		return mkadou_detail_state;
	}
	public void setMkadou_detail_state(int mkadou_detail_state) {
		this.mkadou_detail_state = mkadou_detail_state;
	}
	public String getMkadou_detail_desc() {
		return mkadou_detail_desc;
	}
	public void setMkadou_detail_desc(String mkadou_detail_desc) {
		this.mkadou_detail_desc = mkadou_detail_desc;
	}
	public int getMkadou_detail_memberId() {
		return mkadou_detail_memberId;
	}
	public void setMkadou_detail_memberId(int mkadou_detail_memberId) {
		this.mkadou_detail_memberId = mkadou_detail_memberId;
	}
    
	
	
	
	
}
