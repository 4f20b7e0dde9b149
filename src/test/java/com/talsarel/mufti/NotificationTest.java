/*
 * Tests the prayer-time path: NotificationService schedules an exact alarm, and the alarm's
 * broadcast reaches NotificationReceiver, which posts the notification, plays the sound and
 * restarts the service. Setup picks a time zone in which the current minute is today's Zohor from
 * solat.csv, and it captures every MediaPlayer created. The default time zone and locale are
 * JVM-wide, so restoreZone puts them back after each test.
 */
package com.talsarel.mufti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;

import com.talsarel.mufti.android.Config;
import com.talsarel.mufti.receiver.NotificationReceiver;
import com.talsarel.mufti.services.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final TimeZone zone = TimeZone.getDefault();
	private final Locale locale = Locale.getDefault();
	/**
	 * Holds the last player the shadow reported as created; it stays null if none was created.
	 */
	private final MediaPlayer[] player = new MediaPlayer[1];
	private String zohorMessage;

	/** Picks the time zone in which this minute is the timetable's Zohor of the local date. */
	@Before
	public void atZohor() throws Exception {
		Config.init(app);
		// Gives the default notification sound a 1000 ms duration under the shadow player so
		// creating a player for it succeeds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
		Map<String, String> zohor = new HashMap<String, String>();
		BufferedReader csv = new BufferedReader(new InputStreamReader(app.getAssets().open("solat.csv")));
		for (String line; (line = csv.readLine()) != null;) {
			// Maps each date in the first column to the Zohor time in the fifth.
			zohor.put(line.split(",")[0], line.split(",")[4]);
		}
		long now = System.currentTimeMillis();
		// Within the last ten seconds of a minute, sleeps to half a second into the next one. For
		// example, at 55000 ms into the minute it waits 5500 ms, so the test runs within the
		// minute it matched.
		if (now % 60000 > 50000) {
			Thread.sleep(60500 - now % 60000);
			now = System.currentTimeMillis();
		}
		SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat time = new SimpleDateFormat("hh mm a");
		// Offsets run from -12 to +14 hours in one-minute steps. For each, the local date picks
		// that day's Zohor, and a timetable entry "01 05" matches when the local time formats as
		// "01 05 PM".
		for (int minutes = -12 * 60; minutes <= 14 * 60; minutes++) {
			TimeZone local = new SimpleTimeZone(minutes * 60000, "Prayer");
			day.setTimeZone(local);
			time.setTimeZone(local);
			String zohorTime = zohor.get(day.format(now));
			if (time.format(now).equals(zohorTime + " PM")) {
				TimeZone.setDefault(local);
				zohorMessage = "Zohor: " + zohorTime + " PM";
				return;
			}
		}
		throw new AssertionError("today is outside the timetable");
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	/** Waits until the receiver, holding its broadcast open with goAsync, has finished its work. */
	private void receiverFinished() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(new Intent(NotificationReceiver.ACTION_REFRESH_SCHEDULE_ALARM)).get(0);
		assertTrue(shadowOf(receiver).wentAsync());
		// Waits up to ten seconds for the receiver's async result to finish; the idles before and
		// after run what was posted to the main thread.
		shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture().get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<Notification> posted() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void alarmReachesReceiverWhichNotifiesAndPlaysAtPrayerMinute() throws Exception {
		// A device whose locale has its own AM/PM markers.
		Locale.setDefault(new Locale("ms", "MY"));
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The trigger falls on a whole minute and is exact, so it fires at the prayer minute
		// itself.
		assertEquals(0, alarm.triggerAtTime % 60000);
		assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
		alarm.operation.send();
		// Playback starts on its own schedule, so poll until the captured player is playing.
		Wait.until(() -> player[0] != null && player[0].isPlaying());
		receiverFinished();
		assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(1, posted().size());
		// The expected text has a literal PM although the default locale is Malaysian Malay, so
		// the posted time must not use that locale's markers.
		assertEquals(zohorMessage, posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Mufti", posted().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void prayerTurnedOffPostsNothing() throws Exception {
		// With the Zohor setting at 2, a refresh broadcast at the prayer minute must post nothing
		// and create no player.
		Config.setEnableZohorNotificationSound(2);
		app.sendBroadcast(new Intent(NotificationReceiver.ACTION_REFRESH_SCHEDULE_ALARM));
		receiverFinished();
		assertTrue(posted().isEmpty());
		assertEquals(null, player[0]);
	}
}
