package com.talsarel.mufti.model;

/**
 * One mosque or venue, built from one CSV line: name, address, place, phone, latitude, longitude.
 */
public class Mosque {
	String name;
	String address;
	String place;
	String phone;
	double latitude;
	double longitude;
	/** Distance from the user in km, set by the nearest-mosque screen. */
	double distance;

	/**
	 * Needs at least six fields, with the fifth and sixth parseable as doubles. Fewer fields throw
	 * ArrayIndexOutOfBoundsException, and bad numbers throw NumberFormatException.
	 */
	public Mosque(String[] fields) {
		super();
		name = fields[0];
		address = fields[1];
		place = fields[2];
		phone = fields[3];
		latitude = Double.parseDouble(fields[4]);
		longitude = Double.parseDouble(fields[5]);
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPlace() {
		return place;
	}

	public String getPhone() {
		return phone;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
