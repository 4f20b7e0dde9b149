/*
 * Robolectric tests for the prayer timetable and notification settings. The timetable tests check
 * that each day becomes one date row followed by one row per prayer time, both on the live screen
 * and when the adapter is built from two hand-made days. The settings test taps a row, goes back
 * and reopens the screen to check that the choice is saved in shared preferences and read again.
 */
package com.talsarel.mufti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talsarel.mufti.adapter.SolatArrayAdapter;
import com.talsarel.mufti.android.Config;
import com.talsarel.mufti.model.Solat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SolatTest {

	/**
	 * Builds a fresh row view (no view to reuse, no parent) and reads the TextView with id
	 * content, so date rows and prayer rows must both carry that id.
	 */
	private static String rowText(Adapter adapter, int position) {
		return ((TextView) adapter.getView(position, null, null).findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void timetableShowsFirstDateThenItsSevenPrayers() throws Exception {
		SolatActivity solat = Robolectric.buildActivity(SolatActivity.class).setup().get();
		ListView list = solat.findViewById(R.id.solatListView);
		// The screen fills its list after background work, so Wait.until idles the main looper
		// every 20 ms, for up to 10 s, until an adapter is set.
		Wait.until(() -> list.getAdapter() != null);
		// Row 8 is already the next date, so each day takes eight rows: its date, then Imsak to
		// Isyak.
		String[] rows = { "Tue, 01 December 2026", "Imsak 05 19", "Subuh 05 29", "Syuruk 06 52", "Zohor 12 54",
				"Asar 04 18", "Maghrib 06 55", "Isyak 08 09", "Wed, 02 December 2026" };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], rowText(list.getAdapter(), i));
		}
	}

	@Test
	public void adapterMapsEachRowToItsDateOrPrayer() {
		// A Solat takes eight strings: a dd/MM/yyyy date, then seven times in the order the rows
		// show.
		Solat first = new Solat("01/12/2026,05 19,05 29,06 52,12 54,04 18,06 55,08 09".split(","));
		// The empty Syuruk time means that prayer gets no row, so the count is 8 + 7 = 15.
		Solat second = new Solat(new String[] { "02/12/2026", "05 20", "05 30", "", "12 54", "04 19", "06 56", "08 10" });
		// Any set-up activity serves as the adapter's context here.
		SolatArrayAdapter adapter = new SolatArrayAdapter(Robolectric.buildActivity(AboutActivity.class).setup().get(),
				Arrays.asList(first, second));
		String[] rows = { "Tue, 01 December 2026", "Imsak 05 19", "Subuh 05 29", "Syuruk 06 52", "Zohor 12 54",
				"Asar 04 18", "Maghrib 06 55", "Isyak 08 09", "Wed, 02 December 2026", "Imsak 05 20", "Subuh 05 30",
				"Zohor 12 54", "Asar 04 19", "Maghrib 06 56", "Isyak 08 10" };
		assertEquals(rows.length, adapter.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], rowText(adapter, i));
		}
	}

	@Test
	public void settingsRowTapFlipsToggleAndBackSavesAcrossRestart() {
		// Settings are loaded into Config before the screen reads them.
		Config.init(RuntimeEnvironment.getApplication());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ToggleButton zohor = settings.findViewById(R.id.zohor_button);
		assertTrue(zohor.isChecked());
		settings.findViewById(R.id.zohor_layout).performClick();
		assertFalse(zohor.isChecked());
		// Going back is what writes the settings to the "Mufti" preferences (mode 0 is private).
		settings.onBackPressed();

		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("Mufti", 0);
		// The test expects a switched-off sound to be saved as 2 and a switched-on one, here Asar
		// which was never touched, as 1.
		assertEquals(2, saved.getInt("enable_zohor_notification_sound", 0));
		assertEquals(1, saved.getInt("enable_asar_notification_sound", 0));
		// Config is loaded again so the new screen reads the saved values rather than leftover
		// state.
		Config.init(RuntimeEnvironment.getApplication());
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertFalse(((ToggleButton) settings.findViewById(R.id.zohor_button)).isChecked());
		assertTrue(((ToggleButton) settings.findViewById(R.id.asar_button)).isChecked());
	}
}
