/*
 * Groups a motorist with two lists of String values, drivers and identitys, all supplied together
 * through the only constructor.
 */
package com.zalbenor.truck.model;

import java.util.ArrayList;

public class JoinCarsFixEntity {
	private ArrayList<String> drivers;
	private ArrayList<String> identitys;
	private JoinCarFriendEntity motorist;
	
	/**
	 * Stores the given list and motorist references as they are, without copying, so later changes
	 * to the caller's lists show through the getters.
	 */
	public JoinCarsFixEntity(ArrayList<String> drivers,
			ArrayList<String> identitys, JoinCarFriendEntity motorist) {
		this.drivers = drivers;
		this.identitys = identitys;
		this.motorist = motorist;
	}
	public ArrayList<String> getDrivers() {
		return drivers;
	}
	public void setDrivers(ArrayList<String> drivers) {
		this.drivers = drivers;
	}
	public ArrayList<String> getIdentitys() {
		return identitys;
	}
	public void setIdentitys(ArrayList<String> identitys) {
		this.identitys = identitys;
	}
	public JoinCarFriendEntity getMotorist() {
		return motorist;
	}
	public void setMotorist(JoinCarFriendEntity motorist) {
		this.motorist = motorist;
	}
	
}
