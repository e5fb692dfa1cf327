// Stand-in for the Baidu location SDK (a device service that can't be had here): one fix.
package com.baidu.location;

public class BDLocation {
	/** A fix from GPS. */
	public static final int TypeGpsLocation = 61;
	private final double latitude;
	private final double longitude;
	private final String city;

	public BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Always GPS here; Baidu's BDLocation reports the kind of fix actually obtained.
	 */
	public int getLocType() {
		return TypeGpsLocation;
	}
}
