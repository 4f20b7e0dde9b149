// Stand-in for the Google Maps add-on, which no registry serves: keeps what is set, draws no map;
// draws the overlays' markers by a simple projection and passes taps on them to their overlays.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
