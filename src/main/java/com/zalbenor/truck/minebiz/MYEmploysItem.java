/*
 * Holds one record of string fields through paired getters and setters, with no constructor of its
 * own, so a new instance starts with every field null. Each setter stores its argument as given
 * and each getter returns the stored reference, so values pass through without parsing, trimming
 * or validation. No method reads another field. Code and name pairs, the two age-range fields, and
 * the publish and closing times stay consistent only if the code that fills the object keeps them
 * so. Calls may come in any order, and a getter simply returns null for a field that has not been
 * set.
 */
package com.zalbenor.truck.minebiz;

/**该类定义了招聘信息的数据域*/
public class MYEmploysItem {
	/**工作ＩＤ*/
	private String JOBS_ID;
	/**会员ＩＤ*/
	private String MEMBER_ID;
	/**
	 * Paired by name with JOBS_AGE_RANGE_N, but the class links the two in no way: both are free
	 * strings, so they can be set in any order, or one can be filled while the other stays null.
	 */
	private String JOBS_AGE_RANGE_F;
	private String JOBS_AGE_RANGE_N;
	/**性别*/
	private String GENDER_CODE;
	/**
	 * Set independently of GENDER_CODE, so changing the code through its setter leaves this name
	 * untouched, and callers must update both together.
	 */
	private String GENDER_NAME;
	/**工作职位代码*/
	private String POSITION_CODE;
	/**工作职位名称*/
	private String POSITION_NAME;
	private String JOBS_AREA;
	/**户籍名称**/
	private String NATIVEPLACEName;
	/**工作地点代码*/
	private String JOB_ADDRESS_CODE;
	/**工作地点名称**/
	private String JOB_ADDRESS;
	/**
	 * Stored as an unchecked string like every other field, so null and the empty string are both
	 * accepted.
	 */
	private String JOBS_CREDENTIALS;
	/**私人电话*/
	private String MEMBER_PHONE;
	/**若为车队，取得车队固话***/
	private String JOBS_CONTACT_WAY;
	/**公司名称*/
	private String JOBS_COMPANY_NAME;
	/**营业执照号码*/
	private String BUSINESSLICENSE;
	/**
	 * Only stored and returned here; nothing in the class derives it from JOB_PUBLISH_TIME or any
	 * other field, so it holds whatever value the caller computed.
	 */
	private String TIME_CAL;
	/**s_job:状态*/
	private String JOB_STATE;
	/**户籍全文编码*/
	private String NATIVEPLACE_FULL_CODE;
	/**户籍全文名称**/
	private String NATIVEPLACE_FULL_NAME;
	/**s_jobs发布时间*/
	private String JOB_PUBLISH_TIME;
	/**公司地址*/
	private String COMPANYADDRESS;
	/**固定电话*/
	private String TELEPHONEONE;
	/**从业描述*/
	private String JOBS_DESCRIPTION;
	/**招聘_截止时间*/
	private String JOBS_CLOSING_TIME;
	/**s_job:招聘成功标志*/
	private String JOB_DEAL_DONE;
	/**驾龄*/
	private String DRIVINGYEAR;
	
	/**
	 * Returns null until setJOBS_AGE_RANGE_F is called. Because the value is a String, comparing
	 * ages with compareTo is textual: "9".compareTo("30") is positive, so "9" would rank above
	 * "30".
	 */
	public String getJOBS_AGE_RANGE_F() {
		return JOBS_AGE_RANGE_F;
	}

	public void setJOBS_AGE_RANGE_F(String jOBS_AGE_RANGE_F) {
		JOBS_AGE_RANGE_F = jOBS_AGE_RANGE_F;
	}

	public String getJOBS_CREDENTIALS() {
		return JOBS_CREDENTIALS;
	}

	public void setJOBS_CREDENTIALS(String jOBS_CREDENTIALS) {
		JOBS_CREDENTIALS = jOBS_CREDENTIALS;
	}

	public String getNATIVEPLACE_FULL_NAME() {
		return NATIVEPLACE_FULL_NAME;
	}

	public void setNATIVEPLACE_FULL_NAME(String nATIVEPLACE_FULL_NAME) {
		NATIVEPLACE_FULL_NAME = nATIVEPLACE_FULL_NAME;
	}

	public String getJOBS_DESCRIPTION() {
		return JOBS_DESCRIPTION;
	}

	public void setJOBS_DESCRIPTION(String jOBS_DESCRIPTION) {
		JOBS_DESCRIPTION = jOBS_DESCRIPTION;
	}

	public String getJOBS_AREA() {
		return JOBS_AREA;
	}

	public void setJOBS_AREA(String jOBS_AREA) {
		JOBS_AREA = jOBS_AREA;
	}

	public String getDRIVINGYEAR() {
		return DRIVINGYEAR;
	}

	public void setDRIVINGYEAR(String dRIVINGYEAR) {
		DRIVINGYEAR = dRIVINGYEAR;
	}

	/**
	 * No set of allowed states is enforced, so any string, including null, is returned exactly as
	 * last set.
	 */
	public String getJOB_STATE() {
		return JOB_STATE;
	}

	public void setJOB_STATE(String jOB_STATE) {
		JOB_STATE = jOB_STATE;
	}

	public String getJOB_ADDRESS() {
		return JOB_ADDRESS;
	}

	public void setJOB_ADDRESS(String jOB_ADDRESS) {
		JOB_ADDRESS = jOB_ADDRESS;
	}

	public String getJOBS_CONTACT_WAY() {
		return JOBS_CONTACT_WAY;
	}

	public void setJOBS_CONTACT_WAY(String jOBS_CONTACT_WAY) {
		JOBS_CONTACT_WAY = jOBS_CONTACT_WAY;
	}

	public String getJOB_ADDRESS_CODE() {
		return JOB_ADDRESS_CODE;
	}

	public void setJOB_ADDRESS_CODE(String jOB_ADDRESS_CODE) {
		JOB_ADDRESS_CODE = jOB_ADDRESS_CODE;
	}

	public String getJOB_PUBLISH_TIME() {
		return JOB_PUBLISH_TIME;
	}

	public void setJOB_PUBLISH_TIME(String jOB_PUBLISH_TIME) {
		JOB_PUBLISH_TIME = jOB_PUBLISH_TIME;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getNATIVEPLACEName() {
		return NATIVEPLACEName;
	}

	public void setNATIVEPLACEName(String nATIVEPLACEName) {
		NATIVEPLACEName = nATIVEPLACEName;
	}

	/**
	 * The identifier is a String, so an unset value reads as null rather than 0.
	 */
	public String getJOBS_ID() {
		return JOBS_ID;
	}

	public void setJOBS_ID(String jOBS_ID) {
		JOBS_ID = jOBS_ID;
	}

	public String getBUSINESSLICENSE() {
		return BUSINESSLICENSE;
	}

	public void setBUSINESSLICENSE(String bUSINESSLICENSE) {
		BUSINESSLICENSE = bUSINESSLICENSE;
	}

	public String getTIME_CAL() {
		return TIME_CAL;
	}

	public void setTIME_CAL(String tIME_CAL) {
		TIME_CAL = tIME_CAL;
	}

	public String getNATIVEPLACE_FULL_CODE() {
		return NATIVEPLACE_FULL_CODE;
	}

	public void setNATIVEPLACE_FULL_CODE(String nATIVEPLACE_FULL_CODE) {
		NATIVEPLACE_FULL_CODE = nATIVEPLACE_FULL_CODE;
	}

	public String getMEMBER_PHONE() {
		return MEMBER_PHONE;
	}

	public void setMEMBER_PHONE(String mEMBER_PHONE) {
		MEMBER_PHONE = mEMBER_PHONE;
	}

	public String getCOMPANYADDRESS() {
		return COMPANYADDRESS;
	}

	public void setCOMPANYADDRESS(String cOMPANYADDRESS) {
		COMPANYADDRESS = cOMPANYADDRESS;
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

	public String getJOBS_COMPANY_NAME() {
		return JOBS_COMPANY_NAME;
	}

	public void setJOBS_COMPANY_NAME(String jOBS_COMPANY_NAME) {
		JOBS_COMPANY_NAME = jOBS_COMPANY_NAME;
	}

	public String getTELEPHONEONE() {
		return TELEPHONEONE;
	}

	public void setTELEPHONEONE(String tELEPHONEONE) {
		TELEPHONEONE = tELEPHONEONE;
	}

	public String getJOBS_CLOSING_TIME() {
		return JOBS_CLOSING_TIME;
	}

	public void setJOBS_CLOSING_TIME(String jOBS_CLOSING_TIME) {
		JOBS_CLOSING_TIME = jOBS_CLOSING_TIME;
	}

	public String getGENDER_CODE() {
		return GENDER_CODE;
	}

	public void setGENDER_CODE(String gENDER_CODE) {
		GENDER_CODE = gENDER_CODE;
	}

	/**
	 * The flag is held as text, so a caller testing it must compare against the exact stored
	 * string; no boolean conversion happens here.
	 */
	public String getJOB_DEAL_DONE() {
		return JOB_DEAL_DONE;
	}

	public void setJOB_DEAL_DONE(String jOB_DEAL_DONE) {
		JOB_DEAL_DONE = jOB_DEAL_DONE;
	}

	public String getJOBS_AGE_RANGE_N() {
		return JOBS_AGE_RANGE_N;
	}

	public void setJOBS_AGE_RANGE_N(String jOBS_AGE_RANGE_N) {
		JOBS_AGE_RANGE_N = jOBS_AGE_RANGE_N;
	}	
	
}
