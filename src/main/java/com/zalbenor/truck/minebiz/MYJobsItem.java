/*
 * Holds one record of string fields, each with a getter and setter, and every field starts as null
 * under the default constructor. Values go in and out untouched: the age and driving-years text is
 * not parsed, code fields are not linked to their names, and the publish and closing times are not
 * checked for order. Any field may be set or read at any time.
 */
package com.zalbenor.truck.minebiz;

public class MYJobsItem {
	//求职ID
	private String JOB_SEARCH_ID;
	//求职人姓名
	private String JOB_SEARCH_FULL_NAME;
	//会员ID
	private String MEMBER_ID;
	//求职年龄
	private String JOB_SEARCH_AGE;
	//求职性别
	private String GENDER_NAME;
	/**
	 * Independent of GENDER_NAME; setting one never changes the other.
	 */
	private String GENDER_CODE;
	//驾驶车型代码
	private String DRIVING_CAR_TYPE_CODE;
	//户籍地址
	private String JOB_SEARCH_AREA;
	/**
	 * No matching code field sits beside this name in this class, so it is stored and returned
	 * only as text.
	 */
	private String NATIVEPLACE_FULL_NAME;
	//职位name
	private String POSITION_NAME;
	/**
	 * Set separately from POSITION_NAME, so callers must keep the pair in step themselves.
	 */
	private String POSITION_CODE;
	//驾驶年限
	private String JOB_SEARCH_DRVING_YEARS;
	//从业描述
	private String JOB_SEARCH_PERSONAL_NARRATIVE;
	//联系电话
	private String TELLPHONE;
	//驾驶证件号
	private String PAPERS;
	//联系方式
	private String JOB_SEARCH_CONTACT_WAY;
	//联系人
	private String JOB_SEARCH_MEMBER_NAME;
	//s_job_seeking:状态
	private String JOB_SEARCH_STATE;
	//s_job_seeking:npchead里的publishtime
	private String JOB_SEARCH_PUBLISH_TIME;
	//求职_截止时间
	private String JOB_SEARCH_CLOSING_TIME;
	//s_job_seeking:求职成功标志
	private String JOB_DEAL_DONE;
	
	public String getJOB_SEARCH_PUBLISH_TIME() {
		return JOB_SEARCH_PUBLISH_TIME;
	}
	public void setJOB_SEARCH_PUBLISH_TIME(String jOB_SEARCH_PUBLISH_TIME) {
		JOB_SEARCH_PUBLISH_TIME = jOB_SEARCH_PUBLISH_TIME;
	}
	public String getJOB_SEARCH_CLOSING_TIME() {
		return JOB_SEARCH_CLOSING_TIME;
	}
	public void setJOB_SEARCH_CLOSING_TIME(String jOB_SEARCH_CLOSING_TIME) {
		JOB_SEARCH_CLOSING_TIME = jOB_SEARCH_CLOSING_TIME;
	}
	public String getNATIVEPLACE_FULL_NAME() {
		return NATIVEPLACE_FULL_NAME;
	}
	public void setNATIVEPLACE_FULL_NAME(String nATIVEPLACE_FULL_NAME) {
		NATIVEPLACE_FULL_NAME = nATIVEPLACE_FULL_NAME;
	}
	public String getJOB_SEARCH_PERSONAL_NARRATIVE() {
		return JOB_SEARCH_PERSONAL_NARRATIVE;
	}
	public void setJOB_SEARCH_PERSONAL_NARRATIVE(
			String jOB_SEARCH_PERSONAL_NARRATIVE) {
		JOB_SEARCH_PERSONAL_NARRATIVE = jOB_SEARCH_PERSONAL_NARRATIVE;
	}
	public String getDRIVING_CAR_TYPE_CODE() {
		return DRIVING_CAR_TYPE_CODE;
	}
	public void setDRIVING_CAR_TYPE_CODE(String dRIVING_CAR_TYPE_CODE) {
		DRIVING_CAR_TYPE_CODE = dRIVING_CAR_TYPE_CODE;
	}
	public String getGENDER_NAME() {
		return GENDER_NAME;
	}
	public void setGENDER_NAME(String gENDER_NAME) {
		GENDER_NAME = gENDER_NAME;
	}
	public String getPOSITION_NAME() {
		return POSITION_NAME;
	}
	public void setPOSITION_NAME(String pOSITION_NAME) {
		POSITION_NAME = pOSITION_NAME;
	}
	public String getPOSITION_CODE() {
		return POSITION_CODE;
	}
	public void setPOSITION_CODE(String pOSITION_CODE) {
		POSITION_CODE = pOSITION_CODE;
	}
	public String getJOB_SEARCH_CONTACT_WAY() {
		return JOB_SEARCH_CONTACT_WAY;
	}
	public void setJOB_SEARCH_CONTACT_WAY(String jOB_SEARCH_CONTACT_WAY) {
		JOB_SEARCH_CONTACT_WAY = jOB_SEARCH_CONTACT_WAY;
	}
	public String getJOB_SEARCH_STATE() {
		return JOB_SEARCH_STATE;
	}
	public void setJOB_SEARCH_STATE(String jOB_SEARCH_STATE) {
		JOB_SEARCH_STATE = jOB_SEARCH_STATE;
	}
	/**
	 * TELLPHONE and JOB_SEARCH_CONTACT_WAY are separate fields, and neither getter falls back to
	 * the other when its own value is null.
	 */
	public String getTELLPHONE() {
		return TELLPHONE;
	}
	public void setTELLPHONE(String tELLPHONE) {
		TELLPHONE = tELLPHONE;
	}
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getJOB_SEARCH_AREA() {
		return JOB_SEARCH_AREA;
	}
	public void setJOB_SEARCH_AREA(String jOB_SEARCH_AREA) {
		JOB_SEARCH_AREA = jOB_SEARCH_AREA;
	}
	/**
	 * Age is text, so "25" and " 25" are distinct values, and a numeric range check needs parsing
	 * by the caller; null means the field was never set.
	 */
	public String getJOB_SEARCH_AGE() {
		return JOB_SEARCH_AGE;
	}
	public void setJOB_SEARCH_AGE(String jOB_SEARCH_AGE) {
		JOB_SEARCH_AGE = jOB_SEARCH_AGE;
	}
	public String getJOB_SEARCH_ID() {
		return JOB_SEARCH_ID;
	}
	public void setJOB_SEARCH_ID(String jOB_SEARCH_ID) {
		JOB_SEARCH_ID = jOB_SEARCH_ID;
	}
	public String getJOB_SEARCH_FULL_NAME() {
		return JOB_SEARCH_FULL_NAME;
	}
	public void setJOB_SEARCH_FULL_NAME(String jOB_SEARCH_FULL_NAME) {
		JOB_SEARCH_FULL_NAME = jOB_SEARCH_FULL_NAME;
	}
	public String getGENDER_CODE() {
		return GENDER_CODE;
	}
	public void setGENDER_CODE(String gENDER_CODE) {
		GENDER_CODE = gENDER_CODE;
	}
	/**
	 * Returns the flag as text; no fixed set of values is enforced here.
	 */
	public String getJOB_DEAL_DONE() {
		return JOB_DEAL_DONE;
	}
	public void setJOB_DEAL_DONE(String jOB_DEAL_DONE) {
		JOB_DEAL_DONE = jOB_DEAL_DONE;
	}
	/**
	 * Returns the driving-years string as last set; as with the age, String ordering puts "5"
	 * after "10".
	 */
	public String getJOB_SEARCH_DRVING_YEARS() {
		return JOB_SEARCH_DRVING_YEARS;
	}
	public void setJOB_SEARCH_DRVING_YEARS(String jOB_SEARCH_DRVING_YEARS) {
		JOB_SEARCH_DRVING_YEARS = jOB_SEARCH_DRVING_YEARS;
	}
	public String getPAPERS() {
		return PAPERS;
	}
	public void setPAPERS(String pAPERS) {
		PAPERS = pAPERS;
	}
	public String getJOB_SEARCH_MEMBER_NAME() {
		return JOB_SEARCH_MEMBER_NAME;
	}
	public void setJOB_SEARCH_MEMBER_NAME(String jOB_SEARCH_MEMBER_NAME) {
		JOB_SEARCH_MEMBER_NAME = jOB_SEARCH_MEMBER_NAME;
	}
}
