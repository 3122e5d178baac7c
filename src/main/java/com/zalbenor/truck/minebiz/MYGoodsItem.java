/*
 * Carries one goods record as a mutable holder: two int fields and the rest strings, each reached
 * through its own getter and setter. Setters assign without checks and getters return the stored
 * value, so the class never converts, validates or relates fields. The int fields default to 0 and
 * the strings to null until set, and no call order is required.
 */
package com.zalbenor.truck.minebiz;

/**该类定义了货源信息的数据域*/
public class MYGoodsItem {

	/**
	 * Because this is an int, an instance that was never given a value reads 0, which cannot be
	 * told apart from an explicit 0.
	 */
	private int CLINCH_A_DEAL;
	/**货源ID*/
	private int GOODS_ID;
	/**公司地址*/
	private String COMPANY_ADDRESS;
	/**公司名称*/
	private String COMPANY_NAME;
	/**货物名称*/
	private String GOODS_NAME;
	/**货物车长*/
	private String GOODS_CAR_LENGTH;
	/**运输车型名称*/
	private String CAR_TYPE_NAME;
	
	/**
	 * Kept apart from DEST_FULL_NAME and DEST_FULL_CODE; no setter updates the others, so all
	 * three can disagree.
	 */
	private String GOODS_DESTINATION_NAME;
	//货源装货地点详细地址
	private String GOODS_ORIGIN_NAME;
	//货源联系人名称
	private String GOODS_CONTACT;
	//货源联系电话
	private String GOODS_PHONE;
	//货源联系电话1
	private String GOODS_FIX_PHONE1;
	//货物装货地点
	private String ORIGIN_FULL_CODE;
	//目的ＰＣＤ值
	private String DEST_FULL_CODE;
	//目的地全文描述
	private String DEST_FULL_NAME;
	//产地全文描述
	private String ORIGIN_FULL_NAME;
	//货物类型名称
	private String GOODS_TYPE_NAME;
	//货物重量
	private String GOODS_WEIGHT;
	//货物体积
	private String GOODS_VOLUME;
	//货源发布时间
	private String GOODS_PUBLISH_TIME;
	//货源截止时间
	private String GOODS_CLOSING_TIME;
	//货物图片
	private String GOODS_PICS;
	
	//用于格式化显示的时间
	private String TIME_CAL;

	
	/**
	 * Closing and publish times are plain strings; nothing checks that closing comes after
	 * publishing or that either parses as a date.
	 */
	public String getGOODS_CLOSING_TIME() {
		return GOODS_CLOSING_TIME;
	}
	public void setGOODS_CLOSING_TIME(String gOODS_CLOSING_TIME) {
		GOODS_CLOSING_TIME = gOODS_CLOSING_TIME;
	}
	public String getGOODS_TYPE_NAME() {
		return GOODS_TYPE_NAME;
	}
	public void setGOODS_TYPE_NAME(String gOODS_TYPE_NAME) {
		GOODS_TYPE_NAME = gOODS_TYPE_NAME;
	}
	public void setDEST_FULL_NAME(String dEST_FULL_NAME)
	{
		this.DEST_FULL_NAME = dEST_FULL_NAME;
	}

	public String getDEST_FULL_NAME()
	{
		return this.DEST_FULL_NAME;
	}
	
	public void setGOODS_VOLUME(String gOODS_VOLUME)
	{
		this.GOODS_VOLUME = gOODS_VOLUME;
	}

	public String getGOODS_VOLUME()
	{
		return this.GOODS_VOLUME;
	}
	
	public void setGOODS_PHONE(String gOODS_PHONE)
	{
		this.GOODS_PHONE = gOODS_PHONE;
	}

	public String getGOODS_PHONE()
	{
		return this.GOODS_PHONE;
	}
	
	public void setGOODS_PUBLISH_TIME(String gOODS_PUBLISH_TIME)
	{
		this.GOODS_PUBLISH_TIME = gOODS_PUBLISH_TIME;
	}

	public String getGOODS_PUBLISH_TIME()
	{
		return this.GOODS_PUBLISH_TIME;
	}
	
	public void setGOODS_PICS(String gOODS_PICS)
	{
		this.GOODS_PICS = gOODS_PICS;
	}

	public String getGOODS_PICS()
	{
		return this.GOODS_PICS;
	}
	
	public void setCOMPANY_NAME(String cOMPANY_NAME)
	{
		this.COMPANY_NAME = cOMPANY_NAME;
	}

	public String getCOMPANY_NAME()
	{
		return this.COMPANY_NAME;
	}
	
	public void setGOODS_FIX_PHONE1(String gOODS_FIX_PHONE1)
	{
		this.GOODS_FIX_PHONE1 = gOODS_FIX_PHONE1;
	}

	public String getGOODS_FIX_PHONE1()
	{
		return this.GOODS_FIX_PHONE1;
	}
	
	public void setORIGIN_FULL_CODE(String oRIGIN_FULL_CODE)
	{
		this.ORIGIN_FULL_CODE = oRIGIN_FULL_CODE;
	}

	public String getORIGIN_FULL_CODE()
	{
		return this.ORIGIN_FULL_CODE;
	}
	
	public void setORIGIN_FULL_NAME(String oRIGIN_FULL_NAME)
	{
		this.ORIGIN_FULL_NAME = oRIGIN_FULL_NAME;
	}

	public String getORIGIN_FULL_NAME()
	{
		return this.ORIGIN_FULL_NAME;
	}
	
	/**
	 * Weight is text, so "12.5" and "12.50" are different values here, and any arithmetic needs
	 * the caller to parse the string first.
	 */
	public void setGOODS_WEIGHT(String gOODS_WEIGHT)
	{
		this.GOODS_WEIGHT = gOODS_WEIGHT;
	}

	public String getGOODS_WEIGHT()
	{
		return this.GOODS_WEIGHT;
	}
	
	public void setGOODS_NAME(String gOODS_NAME)
	{
		this.GOODS_NAME = gOODS_NAME;
	}

	public String getGOODS_NAME()
	{
		return this.GOODS_NAME;
	}
	
	public void setCAR_TYPE_NAME(String cAR_TYPE_NAME)
	{
		this.CAR_TYPE_NAME = cAR_TYPE_NAME;
	}

	public String getCAR_TYPE_NAME()
	{
		return this.CAR_TYPE_NAME;
	}
	
	public void setDEST_FULL_CODE(String dEST_FULL_CODE)
	{
		this.DEST_FULL_CODE = dEST_FULL_CODE;
	}

	public String getDEST_FULL_CODE()
	{
		return this.DEST_FULL_CODE;
	}
	
	public void setGOODS_ORIGIN_NAME(String gOODS_ORIGIN_NAME)
	{
		this.GOODS_ORIGIN_NAME = gOODS_ORIGIN_NAME;
	}

	public String getGOODS_ORIGIN_NAME()
	{
		return this.GOODS_ORIGIN_NAME;
	}
	
	
	/**
	 * Only assigns the value; the formatting described on the field is done by whoever calls this.
	 */
	public void setTIME_CAL(String tIME_CAL)
	{
		this.TIME_CAL = tIME_CAL;
	}

	public String getTIME_CAL()
	{
		return this.TIME_CAL;
	}
	

	public void setCLINCH_A_DEAL(int cLINCH_A_DEAL)
	{
		this.CLINCH_A_DEAL = cLINCH_A_DEAL;
	}

	public int getCLINCH_A_DEAL()
	{
		return this.CLINCH_A_DEAL;
	}
	

	/**
	 * Length is stored as text, so sorting by it with String ordering puts "9.6" after "13",
	 * because '9' compares greater than '1'.
	 */
	public void setGOODS_CAR_LENGTH(String gOODS_CAR_LENGTH)
	{
		this.GOODS_CAR_LENGTH = gOODS_CAR_LENGTH;
	}

	public String getGOODS_CAR_LENGTH()
	{
		return this.GOODS_CAR_LENGTH;
	}
	
	
	public void setGOODS_DESTINATION_NAME(String gOODS_DESTINATION_NAME)
	{
		this.GOODS_DESTINATION_NAME = gOODS_DESTINATION_NAME;
	}

	public String getGOODS_DESTINATION_NAME()
	{
		return this.GOODS_DESTINATION_NAME;
	}

	/**
	 * Takes a primitive, so a null id cannot be stored; a caller passing an Integer that may be
	 * null gets a NullPointerException on unboxing before this body runs.
	 */
	public void setGOODS_ID(int gOODS_ID)
	{
		this.GOODS_ID = gOODS_ID;
	}

	public int getGOODS_ID()
	{
		return this.GOODS_ID;
	}
	
	public void setCOMPANY_ADDRESS(String cOMPANY_ADDRESS)
	{
		this.COMPANY_ADDRESS = cOMPANY_ADDRESS;
	}

	public String getCOMPANY_ADDRESS()
	{
		return this.COMPANY_ADDRESS;
	}
	
	
	public void setGOODS_CONTACT(String gOODS_CONTACT)
	{
		this.GOODS_CONTACT = gOODS_CONTACT;
	}

	public String getGOODS_CONTACT()
	{
		return this.GOODS_CONTACT;
	}
}
