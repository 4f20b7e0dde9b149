/*
 * Keeps map markers in a list and hands them to the base itemized overlay through size and
 * createItem. Each add or clear calls populate so the overlay rebuilds from the list. Balloons for
 * tapped markers come from CustomBalloonOverlayView.
 */
package com.talsarel.mufti.map.balloons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * Itemized overlay whose items (map markers) show a custom balloon layout.
 */
public class CustomItemizedOverlay<Item extends OverlayItem> extends BalloonItemizedOverlay<CustomOverlayItem> {      
	private Activity activity;
    private ArrayList<CustomOverlayItem> m_overlays = new ArrayList<CustomOverlayItem>();
    private Context context;

    public CustomItemizedOverlay(Drawable defaultMarker, MapView mapView, Activity activity) {
      // boundCenter anchors the marker drawable at its centre over the point.
      super(boundCenter(defaultMarker), mapView);
      context = mapView.getContext();
      this.activity = activity;
    }
  
    public void addOverlay(CustomOverlayItem overlay) {
        m_overlays.add(overlay);
        // populate must follow each change to the list, or the overlay keeps using the old item
        // count.
        populate();
    }
  
    public void clear() {
    	m_overlays.clear();
    	populate();
    }
  
	@Override
	protected CustomOverlayItem createItem(int i) {
		return m_overlays.get(i);
	}

	@Override
	public int size() {
		return m_overlays.size();
	}
	
	@Override
    protected BalloonOverlayView<CustomOverlayItem> createBalloonOverlayView() {
        return new CustomBalloonOverlayView<CustomOverlayItem>(getMapView().getContext(), getBalloonBottomOffset(), this.activity);
    }
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// Ignores the shadow flag and always passes false, so no marker shadow is drawn.
		super.draw(canvas, mapView, false);
	}

	@Override
	protected boolean onBalloonTap(int index, CustomOverlayItem item) {
		return true;
	}
}
