/*
 * Holds one job posting: area, position code, head count, gender rule, age bounds, place,
 * credentials, driving years and car type, company name, licence, address, contact, phone and
 * description, plus id, name, state, publish and close times, share text, age range and an isTrade
 * marker. Every value is a string. An instance can be built empty and filled by setters, or built
 * with the sixteen-argument constructor, which covers only the first group of fields; the
 * remaining eight must be set one by one.
 */
package com.zalbenor.truck.model;

import java.io.Serializable;

public class EmployInfoEntity implements Serializable{
	/**
	 * Counts, years and age bounds are strings too, so comparing jobsAgeRangeN with jobsAgeRangeF
	 * or doing math on recruitingNumbers needs parsing, and nothing in this class checks that the
	 * lower bound is not above the upper one.
	 */
	private String jobsArea,//地区
				   positionCode,//类型
				   recruitingNumbers,//招聘人数
				   gender,//是否不限
				   jobsAgeRangeF,//年龄（上限）
				   jobsAgeRangeN,//年龄（下限）
				   nativeplace,//地点
				   jobsCredentials,//资格证
				   drivingyear,//驾驶年限
				   drivingCarTypeCode,//车型
				   jobsCompanyName,//公司名称
				   businesslicense,//营业执照
				   companyaddress,//公司地址
				   jobsContactWay,//联系人
				   telephoneone,//电话
				   jobsDescription;//职位描述
	private String jobPublishTime;//发布时间
	public String getJobPublishTime() {
		return jobPublishTime;
	}
	public void setJobPublishTime(String jobPublishTime) {
		this.jobPublishTime = jobPublishTime;
	}
	private String closeTime;//关闭时间
	private String share;//分享提示
	public String getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	public String getShare() {
		return share;
	}
	public void setShare(String share) {
		this.share = share;
	}
	/**
	 * Leaves every field null, for filling values one at a time through setters.
	 */
	public EmployInfoEntity()
	{
		
	}
	public String getPositionCode() {
		return positionCode;
	}
	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}
	/**
	 * Arguments map one to one, in the same order, onto the sixteen fields declared first; because
	 * all are strings, swapping two arguments still compiles, so callers must keep this order.
	 * jobsName, jobsId, jobState, isTrade, ageRange, jobPublishTime, closeTime and share stay null
	 * after this call.
	 */
	public EmployInfoEntity(String jobsArea, String positionCode,String recruitingNumbers, 
			String gender, String jobsAgeRangeF, String jobsAgeRangeN, String nativeplace, 
			String jobsCredentials, String drivingyear, String drivingCarTypeCode, 
			String jobsCompanyName,String businesslicense, String companyaddress, 
			String jobsContactWay, String telephoneone, String jobsDescription) {
		super();
		this.jobsArea = jobsArea;
		this.positionCode = positionCode;
		this.recruitingNumbers = recruitingNumbers;
		this.gender = gender;
		this.jobsAgeRangeF = jobsAgeRangeF;
		this.jobsAgeRangeN = jobsAgeRangeN;
		this.nativeplace = nativeplace;
		this.jobsCredentials = jobsCredentials;
		this.drivingyear = drivingyear;
		this.drivingCarTypeCode = drivingCarTypeCode;
		this.jobsCompanyName = jobsCompanyName;
		this.businesslicense = businesslicense;
		this.companyaddress = companyaddress;
		this.jobsContactWay = jobsContactWay;
		this.telephoneone = telephoneone;
		this.jobsDescription = jobsDescription;
	}
	/**
	 * ageRange is a separate string with no link to jobsAgeRangeF or jobsAgeRangeN; setting the
	 * bounds does not update it, nor does setting it update the bounds.
	 */
	private String ageRange,jobsId,isTrade;
	public String getAgeRange() {
		return ageRange;
	}
	public void setAgeRange(String ageRange) {
		this.ageRange = ageRange;
	}
	public String getJobsId() {
		return jobsId;
	}
	public void setJobsId(String jobsId) {
		this.jobsId = jobsId;
	}
	public String getIsTrade() {
		return isTrade;
	}
	/**
	 * isTrade is a String here, while CarsInfoYEntity keeps its isTrade as an int, so values moved
	 * between the two need converting.
	 */
	public void setIsTrade(String isTrade) {
		this.isTrade = isTrade;
	}
	public String getJobsArea() {
		return jobsArea;
	}
	public void setJobsArea(String jobsArea) {
		this.jobsArea = jobsArea;
	}
	public String getJobsName() {
		return jobsName;
	}
	public void setJobsName(String jobsName) {
		this.jobsName = jobsName;
	}
	public String getRecruitingNumbers() {
		return recruitingNumbers;
	}
	public void setRecruitingNumbers(String recruitingNumbers) {
		this.recruitingNumbers = recruitingNumbers;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getJobsAgeRangeF() {
		return jobsAgeRangeF;
	}
	public void setJobsAgeRangeF(String jobsAgeRangeF) {
		this.jobsAgeRangeF = jobsAgeRangeF;
	}
	public String getJobsAgeRangeN() {
		return jobsAgeRangeN;
	}
	public void setJobsAgeRangeN(String jobsAgeRangeN) {
		this.jobsAgeRangeN = jobsAgeRangeN;
	}
	public String getNativeplace() {
		return nativeplace;
	}
	public void setNativeplace(String nativeplace) {
		this.nativeplace = nativeplace;
	}
	public String getJobsCredentials() {
		return jobsCredentials;
	}
	public void setJobsCredentials(String jobsCredentials) {
		this.jobsCredentials = jobsCredentials;
	}
	public String getDrivingyear() {
		return drivingyear;
	}
	public void setDrivingyear(String drivingyear) {
		this.drivingyear = drivingyear;
	}
	public String getDrivingCarTypeCode() {
		return drivingCarTypeCode;
	}
	public void setDrivingCarTypeCode(String drivingCarTypeCode) {
		this.drivingCarTypeCode = drivingCarTypeCode;
	}
	public String getJobsCompanyName() {
		return jobsCompanyName;
	}
	public void setJobsCompanyName(String jobsCompanyName) {
		this.jobsCompanyName = jobsCompanyName;
	}
	public String getBusinesslicense() {
		return businesslicense;
	}
	public void setBusinesslicense(String businesslicense) {
		this.businesslicense = businesslicense;
	}
	public String getCompanyaddress() {
		return companyaddress;
	}
	public void setCompanyaddress(String companyaddress) {
		this.companyaddress = companyaddress;
	}
	public String getJobsContactWay() {
		return jobsContactWay;
	}
	public void setJobsContactWay(String jobsContactWay) {
		this.jobsContactWay = jobsContactWay;
	}
	public String getTelephoneone() {
		return telephoneone;
	}
	public void setTelephoneone(String telephoneone) {
		this.telephoneone = telephoneone;
	}
	public String getJobsDescription() {
		return jobsDescription;
	}
	public void setJobsDescription(String jobsDescription) {
		this.jobsDescription = jobsDescription;
	}
	/**
	 * Declared after the accessors that use it, which Java allows; only setJobsName sets it, never
	 * a constructor.
	 */
	private String jobsName;//职位名称
	public String getJobState() {
		return jobState;
	}
	public void setJobState(String jobState) {
		this.jobState = jobState;
	}

	private String jobState;//职位状态

}
