/*
 * Robolectric tests of the mosque screens, run on the data bundled in the app's assets: text
 * search, the south-west region list, the when-and-where venue list, the nearest-mosque list and
 * its no-location dialog. Each test builds a screen, drives its views and reads Mosque rows back
 * from the list adapter. Where a row is tapped, it checks that the started intent targets
 * LocateMapActivity and carries the row's name under "NAME". The counts and names asserted depend
 * on the bundled CSV contents.
 */
package com.talsarel.mufti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsarel.mufti.model.Mosque;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MosqueTest {

	private final MuisApplication app = (MuisApplication) RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test so the application's mosque and venue lists are filled before a
	 * screen is built.
	 */
	@Before
	public void loadData() {
		app.loadMosques();
		app.loadWhenAndWhere();
	}

	private static Mosque item(Activity screen, int list, int position) {
		// Assumes the adapter's items are Mosque objects.
		return (Mosque) ((ListView) screen.findViewById(list)).getAdapter().getItem(position);
	}

	/** Taps the row and returns the name that the map screen is opened with. */
	private static String tapOpensMap(Activity screen, int list, int position) {
		((ListView) screen.findViewById(list)).performItemClick(null, position, position);
		// Pops the next started intent, so each call checks the next screen opened.
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(LocateMapActivity.class.getName(), map.getComponent().getClassName());
		return map.getStringExtra("NAME");
	}

	@Test
	public void typedTextNarrowsSearchAndTapOpensMap() {
		SearchMosqueActivity search = Robolectric.buildActivity(SearchMosqueActivity.class).setup().get();
		EditText text = search.findViewById(R.id.search);
		ListView list = search.findViewById(R.id.searchListView);
		text.setText("al-");
		assertEquals(6, list.getAdapter().getCount());
		text.setText("AL-I");
		// Upper-case input narrowing six matches to two shows that matching ignores case; rows
		// keep file order.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Masjid Al-Istiqamah", item(search, R.id.searchListView, 0).getName());
		assertEquals("Masjid Al-Islah", tapOpensMap(search, R.id.searchListView, 1));
	}

	@Test
	public void regionTileListsOnlyItsPlaceUnderRegionName() {
		SGMosqueActivity regions = Robolectric.buildActivity(SGMosqueActivity.class).setup().get();
		regions.findViewById(R.id.southWestLayout).performClick();
		Intent tile = shadowOf(regions).getNextStartedActivity();
		// The tile's intent is replayed into the filter screen so it gets the extras the tile
		// sent. The screen shows the region's display name, while the rows carry the place code.
		SGFilterByPlaceActivity place = Robolectric.buildActivity(SGFilterByPlaceActivity.class, tile).setup().get();
		assertEquals("South West", ((TextView) place.findViewById(R.id.sgfilter)).getText().toString());
		ListView list = place.findViewById(R.id.placeListView);
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals("SWMC", item(place, R.id.placeListView, i).getPlace());
		}
	}

	@Test
	public void whenAndWhereListsVenuesAndTapOpensMap() {
		WhenAndWhereActivity venues = Robolectric.buildActivity(WhenAndWhereActivity.class).setup().get();
		assertEquals(5, ((ListView) venues.findViewById(R.id.mosqueListView)).getAdapter().getCount());
		assertEquals("Masjid An-Nur", tapOpensMap(venues, R.id.mosqueListView, 2));
	}

	@Test
	public void nearestMosquesWithinFiveKmNearestFirst() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// onCreate runs again after the grant so the application's start-up runs with location
		// permission, before a fix is simulated.
		app.onCreate();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(1.3000);
		here.setLongitude(103.8550);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		// Idling the main looper delivers the queued location callback.
		shadowOf(Looper.getMainLooper()).idle();

		LocateMosqueActivity nearest = Robolectric.buildActivity(LocateMosqueActivity.class).setup().get();
		ListView list = nearest.findViewById(R.id.mosqueListView);
		// The list is filled asynchronously, so wait for the adapter.
		Wait.until(() -> list.getAdapter() != null);
		int count = list.getAdapter().getCount();
		// More than three and fewer than all mosques: the 5 km limit must drop some rows.
		assertTrue(count > 3 && count < app.getMosques().size());
		double previous = 0;
		for (int i = 0; i < count; i++) {
			double distance = item(nearest, R.id.mosqueListView, i).getDistance();
			// Strictly increasing from above zero and never past 5 km: nearest first, with no
			// equal distances.
			assertTrue(distance > previous && distance <= 5);
			previous = distance;
		}
		Mosque first = item(nearest, R.id.mosqueListView, 0);
		assertEquals("Masjid Sultan", first.getName());
		TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.mosqueDistance);
		// The label concatenates the raw double, e.g. 0.42 gives "Distance: 0.42 km".
		assertEquals("Distance: " + first.getDistance() + " km", row.getText().toString());
		assertEquals("Masjid Sultan", tapOpensMap(nearest, R.id.mosqueListView, 0));
	}

	@Test
	public void noLocationShowsDialogWithSettingsButton() {
		// No location is simulated here, so the screen has none and shows the dialog.
		LocateMosqueActivity nearest = Robolectric.buildActivity(LocateMosqueActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Location Available", shadowOf(dialog).getTitle().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs the work the neutral button's click posted before the settings intent is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(nearest).getNextStartedActivity().getAction());
	}
}
