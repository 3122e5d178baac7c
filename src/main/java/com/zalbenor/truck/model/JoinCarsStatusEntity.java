/*
 * Groups a motorist, a career value and two lists of JoinCarDrivers picture records; it parallels
 * JoinCarsFixEntity but holds picture objects where that class holds Strings.
 */
package com.zalbenor.truck.model;

import java.util.ArrayList;

public class JoinCarsStatusEntity {
	private CareerEntity career;
	private ArrayList<JoinCarDrivers> drivers;
	private ArrayList<JoinCarDrivers> identitys;
	private JoinCarFriendEntity motorist;
	
	public CareerEntity getCareer() {
		return career;
	}

	public void setCareer(CareerEntity career) {
		this.career = career;
	}

	public ArrayList<JoinCarDrivers> getDrivers() {
		return drivers;
	}

	public void setDrivers(ArrayList<JoinCarDrivers> drivers) {
		this.drivers = drivers;
	}

	public ArrayList<JoinCarDrivers> getIdentitys() {
		return identitys;
	}

	public void setIdentitys(ArrayList<JoinCarDrivers> identitys) {
		this.identitys = identitys;
	}

	public JoinCarFriendEntity getMotorist() {
		return motorist;
	}

	public void setMotorist(JoinCarFriendEntity motorist) {
		this.motorist = motorist;
	}

	/**
	 * Fills everything except career, which stays null until setCareer is called; both lists and
	 * the motorist are stored by reference, not copied.
	 */
	public JoinCarsStatusEntity(ArrayList<JoinCarDrivers> drivers,
			ArrayList<JoinCarDrivers> identitys, JoinCarFriendEntity motorist) {
		this.drivers = drivers;
		this.identitys = identitys;
		this.motorist = motorist;
	}
	
}
