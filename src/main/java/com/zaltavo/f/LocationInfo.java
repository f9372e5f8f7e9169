/*
 * Coordinates as strings, plus an address and its description, read only through getters; nothing
 * in the class sets the fields.
 */
package com.zaltavo.f;

/** A location sent with the "getlocationinfo" broadcast (as JSON) to the web pages. */
public class LocationInfo {
	private String latitude;
	private String longitude;
	private String address;
	private String addressDesc;

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	public String getAddressDesc() {
		return addressDesc;
	}
}
