/*
 * A map marker with a point, a title and a snippet, which the balloon shows as name and address.
 */
package com.talsarel.mufti.map.balloons;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class CustomOverlayItem extends OverlayItem {
	
	public CustomOverlayItem(GeoPoint point, String title, String snippet, String ID) {
		super(point, title, snippet);
	}
}
