// Stand-in for the Google Maps add-on, which no registry serves: keeps what is set, draws no map.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
