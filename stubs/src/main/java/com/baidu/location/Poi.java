// Stand-in for Baidu location's Poi (com.baidu.location), a device location service.
package com.baidu.location;

/** A place near the fix; only its name is read. */
public class Poi {

	private final String name;

	public Poi(String id, String name, double rank) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
