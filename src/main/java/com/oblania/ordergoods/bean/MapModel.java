/*
 * Location result with longitude, latitude and a detailed address. All three are kept as strings
 * with setters, so coordinates stay as text and are not parsed. Serializable so it can go into an
 * Intent or Bundle. Each field is null until it is set.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 定位结果：经纬度与详细地址
 */
public class MapModel implements Serializable {
	private String longitude;
	private String latitude;
	private String addressDetails;

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getAddressDetails() {
		return addressDetails;
	}

	public void setAddressDetails(String addressDetails) {
		this.addressDetails = addressDetails;
	}
}
