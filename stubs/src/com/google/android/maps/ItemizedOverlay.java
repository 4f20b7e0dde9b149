// Stand-in for the Google Maps add-on, which no registry serves: keeps what is set, draws no map;
// draws the overlays' markers by a simple projection and passes taps on them to their overlays.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final List<Item> items = new ArrayList<Item>();
	private final Drawable marker;

	public ItemizedOverlay(Drawable defaultMarker) {
		marker = defaultMarker;
	}

	/** Puts the marker's centre on its point. */
	protected static Drawable boundCenter(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Reads the items again through size() and createItem(). */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	/** Called when the marker of item index is tapped. */
	protected boolean onTap(int index) {
		return false;
	}

	/** Draws the marker for each item at the item's point. */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point place = new Point();
		for (Item item : items) {
			mapView.toPixels(item.mPoint, place);
			canvas.save();
			canvas.translate(place.x, place.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	/** Calls onTap for the topmost item whose marker, at its drawn place, contains the spot. */
	@Override
	boolean tapAt(int x, int y, MapView mapView) {
		Point place = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			mapView.toPixels(items.get(i).mPoint, place);
			if (marker.getBounds().contains(x - place.x, y - place.y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
