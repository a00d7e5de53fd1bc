/*
 * Immutable holder whose fields are all set once by the constructor; only the place text can be
 * read back.
 */
package com.evrinex.mobilize.pojo;

/**
 * A geocoded address: the place text shown to the user, its region, country code and position.
 */
public class AddressItem {

	private final String city;
	private final String region;
	private final String countryCode;
	private final double lat;
	private final double lng;

	public AddressItem(String city, String region, String countryCode, double lat, double lng) {
		this.city = city;
		this.region = region;
		this.countryCode = countryCode;
		this.lat = lat;
		this.lng = lng;
	}

	/**
	 * Returns the constructor's first argument, which may be null.
	 */
	public String getCity() {
		return city;
	}
}
