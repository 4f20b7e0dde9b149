/*
 * Map overlay that shows one shared balloon for all its markers. The first tap builds the balloon
 * through the subclass's createBalloonOverlayView and adds it to the map view. Each later tap
 * reuses it, refills it with the tapped item and rebinds its click so onBalloonTap receives that
 * index and item. balloonBottomOffset, the default marker's height, is kept for subclasses to pass
 * to the balloon.
 */
package com.talsarel.mufti.map.balloons;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * Itemized overlay that shows a balloon on the map view when one of its markers is tapped.
 */
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	private final MapView mapView;
	private final int balloonBottomOffset;
	private BalloonOverlayView<Item> balloonView;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
		balloonBottomOffset = defaultMarker.getIntrinsicHeight();
	}

	public MapView getMapView() {
		return mapView;
	}

	public int getBalloonBottomOffset() {
		return balloonBottomOffset;
	}

	protected abstract BalloonOverlayView<Item> createBalloonOverlayView();

	/** Called when the balloon of item index is tapped; true when handled. */
	protected boolean onBalloonTap(int index, Item item) {
		return false;
	}

	@Override
	protected boolean onTap(final int index) {
		final Item item = getItem(index);
		// Created once and added to the map once, so repeated taps never stack balloons.
		if (balloonView == null) {
			balloonView = createBalloonOverlayView();
			mapView.addView(balloonView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		balloonView.setData(item);
		balloonView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBalloonTap(index, item);
			}
		});
		return true;
	}
}
