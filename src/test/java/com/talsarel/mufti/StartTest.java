/*
 * Robolectric tests for the app's start. One checks that the splash screen loads mosque and
 * location data, starts the notification service and opens the main menu. Another checks that each
 * main-menu row opens its own screen. A third checks that the update popup appears on the first
 * run with its link and dismiss buttons, and is not shown again on a later start.
 */
package com.talsarel.mufti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.talsarel.mufti.android.Config;
import com.talsarel.mufti.services.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The tests read loaded data through this application, so the app must run as MuisApplication.
	 */
	private final MuisApplication app = (MuisApplication) RuntimeEnvironment.getApplication();

	@Test
	public void splashLoadsDataStartsServiceAndOpensMainMenu() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		ShadowApplication phone = shadowOf(app);
		// Peeking leaves the start intent queued, so the next line can still take it.
		Wait.until(() -> phone.peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), phone.getNextStartedActivity().getComponent().getClassName());
		assertEquals(NotificationService.class.getName(), phone.getNextStartedService().getComponent().getClassName());
		// These counts are the sizes of the data sets the splash screen loaded before opening the
		// menu.
		assertEquals(23, app.getMosques().size());
		assertEquals(5, app.getWhenAndWhere().size());
	}

	@Test
	public void eachMenuRowOpensItsScreen() {
		// rows and screens are parallel arrays: the row at index i must open screens[i].
		int[] rows = { R.id.solatLayout, R.id.latestFatwaLayout, R.id.khutbahLayout, R.id.mosqueDirectoryLayout,
				R.id.adilLayout, R.id.videoLayout, R.id.maulidBookletLayout, R.id.settingsLayout, R.id.aboutLayout };
		Class<?>[] screens = { SolatActivity.class, LatestFatwaActivity.class, KhutbahActivity.class,
				MosqueDirectoryActivity.class, AdilActivity.class, MultimediaVideoActivity.class,
				MaulidBookletActivity.class, SettingsActivity.class, AboutActivity.class };
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			// getNextStartedActivity takes each intent off the queue, so each pass reads only the
			// start caused by its own click.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void updatePopupShowsOnFirstRunOnly() {
		Config.init(app);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());

		// The open-link button sends a VIEW intent to the app's Play Store page.
		popup.findViewById(R.id.tvOpenLink).performClick();
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		popup.findViewById(R.id.tvDismiss).performClick();
		assertFalse(popup.isShowing());

		// After reloading Config and starting the menu again, the shown-dialog count must still be
		// 1, so the earlier dismissal has been kept.
		Config.init(app);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
