package com.talsarel.mufti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the app's background threads post to the main looper until a condition holds. */
final class Wait {

	static void until(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for up to 10 s, idling the main looper each pass so posted work runs.
		for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
		}
	}
}
