package com.talsarel.mufti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app as the phone would: the manifest's launcher activity, then, once the splash is
 * done, the service and the screen it starts; prints the rows of the main menu. Run it with
 * mvn test -Dtest=AppLauncher (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's launcher activity, as the home screen would start it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Activity classes are loaded by name, so the unchecked cast assumes the manifest names an
		// Activity.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Robolectric.buildActivity(launcher, launch).setup();
		System.out.println("Started " + launcher.getSimpleName());

		ShadowApplication phone = shadowOf(app);
		Intent next = null;
		// Polls every 100 ms for up to 10 s for the splash to start its next activity; next stays
		// null if nothing starts in time.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
			next = phone.getNextStartedActivity();
		}
		// Robolectric only records started services, so the one the splash started is built and
		// run here by hand.
		Intent service = phone.getNextStartedService();
		Robolectric.buildService((Class<android.app.Service>) Class.forName(service.getComponent().getClassName()), service)
				.create().startCommand(0, 1);
		System.out.println("Started " + service.getComponent().getShortClassName());

		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("Opened " + screen.getSimpleName() + ":");
		printRows(main.getWindow().getDecorView());
	}

	private static void printRows(View view) {
		// Menu rows are clickable RelativeLayouts whose first child is the label TextView; every
		// other group is searched recursively.
		if (view instanceof RelativeLayout && view.isClickable()) {
			System.out.println("  - " + ((TextView) ((ViewGroup) view).getChildAt(0)).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printRows(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
