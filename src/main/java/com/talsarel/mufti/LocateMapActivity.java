/*
 * Shows one place on a map as a pushpin with a pop-up balloon, then centres and zooms in on it.
 * The coordinates and text come from intent extras under LATITUDE, LONGITUDE, NAME, PLACE, ADDRESS
 * and PHONE. These are the keys that the list screens in this document fill when a row is tapped.
 */
package com.talsarel.mufti;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.talsarel.mufti.map.balloons.CustomItemizedOverlay;
import com.talsarel.mufti.map.balloons.CustomOverlayItem;
import com.talsarel.mufti.utils.Utils;

public class LocateMapActivity extends MapActivity 
{
	private CustomItemizedOverlay<CustomOverlayItem> itemizedOverlay = null;
	MapView mapView;
	MapController mc;
	/**
	 * Lets the activity be passed where it is needed as a context; here it goes to the overlay.
	 */
	LocateMapActivity _this = this;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Full screen and no title are set before setContentView, because a window feature must be
		// requested before content is added.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map);
		
		mapView = (MapView) findViewById(R.id.mapView);
		LinearLayout zoomLayout = (LinearLayout)findViewById(R.id.zoom);  
		// The map's own zoom controls are put into the layout's zoom container instead of being
		// drawn by the map.
		View zoomView = mapView.getZoomControls(); 
        
        zoomLayout.addView(zoomView, 
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
          LinearLayout.LayoutParams.WRAP_CONTENT)); 
        mapView.displayZoomControls(true);
        mc = mapView.getController();
		
		Bundle bundle = getIntent().getExtras();
		// getDouble returns 0.0 for a missing key, so an intent without coordinates puts the pin
		// at 0,0.
		Double latitude = bundle.getDouble("LATITUDE");
		Double longitude = bundle.getDouble("LONGITUDE");
		String name = bundle.getString("NAME");
		String place = bundle.getString("PLACE");
		String address = bundle.getString("ADDRESS");
		String phone = bundle.getString("PHONE");
		
		Drawable mark= this.getResources().getDrawable(R.drawable.pushpin);
		itemizedOverlay = new CustomItemizedOverlay<CustomOverlayItem>(mark,mapView,_this);
		
		GeoPoint pt = Utils.getPoint(latitude,longitude);

		// The balloon title is the name. The snippet joins place, address and phone with two
		// spaces, e.g. "Town  1 Main Rd  555".
		CustomOverlayItem overlaypin = new CustomOverlayItem(pt, name, place+"  "+address+"  "+phone, null);
		itemizedOverlay.addOverlay(overlaypin);
		
		mapView.getOverlays().add(itemizedOverlay);
		mc.animateTo(pt);
		// The map is centred on the pin, then set to zoom level 17, a street-level view.
		mc.setZoom(17);
		
	}

	/**
	 * MapActivity requires this method; it returns false because no route is drawn.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

}
