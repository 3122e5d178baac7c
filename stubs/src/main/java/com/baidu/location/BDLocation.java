// Stand-in for Baidu location's BDLocation (com.baidu.location), a device location service.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/** A location result: a network fix with street and nearby places, or no fix at all. */
public class BDLocation {

	public static final int TypeNetWorkLocation = 161;
	public static final int TypeGpsLocation = 61;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeCriteriaException = 62;

	private final int locType;
	private final String street;
	private final List<Poi> poiList;

	/** No fix. */
	public BDLocation() {
		this(TypeCriteriaException, null, new ArrayList<Poi>());
	}

	/** A fix, as a test hands it to LocationClient.testHookFix; the coordinates are not read. */
	public BDLocation(double latitude, double longitude, String street, List<Poi> poiList) {
		this(TypeNetWorkLocation, street, poiList);
	}

	private BDLocation(int locType, String street, List<Poi> poiList) {
		this.locType = locType;
		this.street = street;
		this.poiList = poiList;
	}

	public int getLocType() {
		return locType;
	}

	public String getStreet() {
		return street;
	}

	public List<Poi> getPoiList() {
		return poiList;
	}
}
