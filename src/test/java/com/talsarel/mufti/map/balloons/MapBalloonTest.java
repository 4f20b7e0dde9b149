/*
 * Robolectric test for the mosque map screen. It opens the screen with a mosque's coordinates and
 * details as extras, then checks the map centre, the zoom level and that there is one overlay
 * holding one pin. It taps the pin to open a balloon with the mosque's name and a line of contact
 * details, then checks that the close button hides the balloon.
 */
package com.talsarel.mufti.map.balloons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.talsarel.mufti.LocateMapActivity;
import com.talsarel.mufti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapBalloonTest {

	@Test
	public void mapCentresOnMosqueAndPinShowsClosableBalloon() {
		Intent intent = new Intent().putExtra("LATITUDE", 1.30225).putExtra("LONGITUDE", 103.85904)
				.putExtra("NAME", "Masjid Sultan").putExtra("PLACE", "CSMC")
				.putExtra("ADDRESS", "3 Muscat Street Singapore 198833").putExtra("PHONE", "61234567");
		LocateMapActivity screen = Robolectric.buildActivity(LocateMapActivity.class, intent).setup().get();
		MapView map = screen.findViewById(R.id.mapView);
		// The centre is kept in microdegrees: 1.30225 × 1e6 = 1302250; the delta of 1 allows for
		// rounding the double to an int.
		assertEquals(1302250, map.getMapCenter().getLatitudeE6(), 1);
		// 103.85904 × 1e6 = 103859040.
		assertEquals(103859040, map.getMapCenter().getLongitudeE6(), 1);
		assertEquals(17, map.getZoomLevel());
		assertEquals(1, map.getOverlays().size());
		CustomItemizedOverlay<?> pins = (CustomItemizedOverlay<?>) map.getOverlays().get(0);
		assertEquals(1, pins.size());

		// The pin stands on the mosque, which is the map's centre.
		float x = map.getWidth() / 2f;
		float y = map.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same spot, within touch slop, count as a tap. MapView then
		// offers it to the overlays, topmost first, and the pin's overlay calls onTap when its
		// marker, drawn at the pin's point, contains the spot.
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		TextView name = map.findViewById(R.id.balloon_item_name);
		assertTrue(name.isShown());
		assertEquals("Masjid Sultan", name.getText().toString());
		// The address line joins place, address and phone, separated by two spaces each.
		assertEquals("CSMC  3 Muscat Street Singapore 198833  61234567",
				((TextView) map.findViewById(R.id.balloon_item_address)).getText().toString());
		map.findViewById(R.id.balloon_close).performClick();
		// Closing leaves the balloon view in place but no longer shown.
		assertFalse(name.isShown());
	}
}
