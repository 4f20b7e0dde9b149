// Stand-in for the Google Maps add-on, which no registry serves: keeps what is set, draws no map;
// draws the overlays' markers by a simple projection and passes taps on them to their overlays.
package com.google.android.maps;

public class MapController {
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 1;

	public void animateTo(GeoPoint point) {
		center = point;
	}

	/**
	 * Keeps any value; Google Maps clamps the level to its valid range.
	 */
	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}

	GeoPoint getCenter() {
		return center;
	}

	int getZoom() {
		return zoom;
	}
}
