/*
 * Holds one day's prayer times as strings: a date, then seven times in a fixed order read from an
 * array. The date is reformatted once for display. getEventName and getEventTime map positions 1
 * to 7 to that same order. getCount rebuilds the list of labelled non-empty times that getEvents
 * returns, so getCount must run before getEvents.
 */
package com.talsarel.mufti.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Solat {
	String date_time;
	String imsak_time;
	String subuh_time;
	String syuruk_time;
	String zohor_time;
	String asar_time;
	String maghrib_time;
	String isyak_time;
	
	/**
	 * parser reads day/month/year with slashes. format gives the weekday abbreviation, a two-digit
	 * day, the full month name and a four-digit year.
	 */
	private final SimpleDateFormat parser = new SimpleDateFormat("dd/MM/yyyy");
	private final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMMMMMMM yyyy");
	
	String formattedDate;
	
	/**
	 * Expects at least eight entries: index 0 is the date and 1 to 7 are the times. A shorter
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	public Solat(String[] time) {
		super();
		date_time = time[0];
		imsak_time = time[1];
		subuh_time = time[2];
		syuruk_time = time[3];
		zohor_time = time[4];
		asar_time = time[5];
		maghrib_time = time[6];
		isyak_time = time[7];

		try {
			formattedDate = format.format(parser.parse(date_time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	public String getFormattedDate() {
		return formattedDate;
	}

	public String getDate_time() {
		return date_time;
	}
	
	public void setDate_time(String date_time) {
		this.date_time = date_time;
	}
	
	public String getImsak_time() {
		return imsak_time;
	}
	
	public void setImsak_time(String imsak_time) {
		this.imsak_time = imsak_time;
	}
	
	public String getSubuh_time() {
		return subuh_time;
	}
	
	public void setSubuh_time(String subuh_time) {
		this.subuh_time = subuh_time;
	}
	
	public String getSyuruk_time() {
		return syuruk_time;
	}
	
	public void setSyuruk_time(String syuruk_time) {
		this.syuruk_time = syuruk_time;
	}
	
	public String getZohor_time() {
		return zohor_time;
	}
	
	public void setZohor_time(String zohor_time) {
		this.zohor_time = zohor_time;
	}
	
	public String getAsar_time() {
		return asar_time;
	}
	
	public void setAsar_time(String asar_time) {
		this.asar_time = asar_time;
	}
	
	public String getMaghrib_time() {
		return maghrib_time;
	}
	
	public void setMaghrib_time(String maghrib_time) {
		this.maghrib_time = maghrib_time;
	}
	
	public String getIsyak_time() {
		return isyak_time;
	}
	
	public void setIsyak_time(String isyak_time) {
		this.isyak_time = isyak_time;
	}
	
	public String getEventTime(int position) {
		switch (position) {
		case 1:
			return imsak_time;
		case 2:
			return subuh_time;
		case 3:
			return syuruk_time;
		case 4:
			return zohor_time;
		case 5:
			return asar_time;
		case 6:
			return maghrib_time;
		case 7:
			return isyak_time;
		}
		// Any position outside 1 to 7 returns an empty string, including 0, which is the date's
		// index in the constructor array.
		return "";
	}
	
	// Rebuilds the display list of non-empty prayer times and returns its size
	List<String> events = new ArrayList<String>();
	public int getCount() {
		int i = 0;
		// Clearing first stops repeated calls from appending duplicates.
		events.clear();
		// A null or empty time is skipped, so list indices can drift from getEventName positions.
		// For example, with Syuruk empty, Isyak lands at index 5 rather than 6 and the count is 6.
		if (this.getImsak_time()!=null && !"".equals(this.getImsak_time())) {i++;events.add("Imsak "+this.getImsak_time());}
		if (this.getSubuh_time()!=null && !"".equals(this.getSubuh_time())) {i++;events.add("Subuh "+this.getSubuh_time());}
		if (this.getSyuruk_time()!=null && !"".equals(this.getSyuruk_time())) {i++;events.add("Syuruk "+this.getSyuruk_time());}
		if (this.getZohor_time()!=null && !"".equals(this.getZohor_time())) {i++;events.add("Zohor "+this.getZohor_time());}
		if (this.getAsar_time()!=null && !"".equals(this.getAsar_time())) {i++;events.add("Asar "+this.getAsar_time());}
		if (this.getMaghrib_time()!=null && !"".equals(this.getMaghrib_time())) {i++;events.add("Maghrib "+this.getMaghrib_time());}
		if (this.getIsyak_time()!=null && !"".equals(this.getIsyak_time())) {i++;events.add("Isyak "+this.getIsyak_time());}
		return i;
	}
	
	/**
	 * Returns the live list, filled by the latest getCount call.
	 */
	public List<String> getEvents() {
		return events;
	}
	
	/**
	 * The list passed in is the one getCount will clear and refill next.
	 */
	public void setEvents(List<String> events) {
		this.events = events;
	}

	public String getEventName(int position) {
		switch (position) {
		case 1:
			return "Imsak";
		case 2:
			return "Subuh";
		case 3:
			return "Syuruk";
		case 4:
			return "Zohor";
		case 5:
			return "Asar";
		case 6:
			return "Maghrib";
		case 7:
			return "Isyak";
		}
		return "";
	}

}
