// Stand-in for the Baidu location SDK (a device service that can't be had here): the stand-in
// client reads the scan span and whether an address is wanted; the other options change nothing.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;
	boolean needAddress;

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	/**
	 * Ignored here; the Baidu client returns coordinates in the named system.
	 */
	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}
}
