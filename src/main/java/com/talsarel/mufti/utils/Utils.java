/*
 * Static helpers shared by the screens. readCsv turns an asset file into split lines, which
 * getMosques and the two solat loaders turn into records. getMosquesbyPlaces and searchMosques
 * filter a mosque list into a new list. The rest post a notification, play or stop a sound, open
 * the web view, check connectivity, show a dialog and build map points. The only shared state is
 * the static MediaPlayer that playSound and stopSound pass between them.
 */
package com.talsarel.mufti.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.maps.GeoPoint;
import com.talsarel.mufti.R;
import com.talsarel.mufti.WebWiewActivity;
import com.talsarel.mufti.model.Mosque;
import com.talsarel.mufti.model.Solat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data loading, search and small platform helpers shared by the screens.
 */
public class Utils {

	private static final String LATEST_VIDEO_URL = "http://www.youtube.com/watch?v=Xq3kN0dZx2E";
	private static final int NOTIFICATION_ID = 1;
	private static MediaPlayer mediaPlayer;

	/** The comma separated lines of an asset file, empty lines left out. */
	private static List<String[]> readCsv(Context context, String fileName) throws IOException {
		List<String[]> lines = new ArrayList<String[]>();
		// Decoded as UTF-8 so names read the same whatever the device's default charset is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			// Skipping blank lines keeps a trailing newline from becoming a one-field record,
			// which new Mosque would reject with an index error.
			if (line.trim().length() > 0) {
				// split with no limit drops trailing empty fields and has no quoting, so no field
				// may contain a comma.
				lines.add(line.split(","));
			}
		}
		reader.close();
		return lines;
	}

	public static List<Mosque> getMosques(Context context, String fileName) {
		List<Mosque> mosques = new ArrayList<Mosque>();
		try {
			for (String[] fields : readCsv(context, fileName)) {
				mosques.add(new Mosque(fields));
			}
		} catch (IOException e) {
			// A read failure is only logged, and the caller gets an empty list.
			e.printStackTrace();
		}
		return mosques;
	}

	public static void getSolat(Activity activity, SolatLoadingListener listener) throws IOException {
		List<Solat> solats = new ArrayList<Solat>();
		for (String[] fields : readCsv(activity, "solat.csv")) {
			solats.add(new Solat(fields));
		}
		// Reached only if the whole file was read; a read error propagates to the caller and the
		// listener is never called.
		listener.success(solats);
	}

	/** Hands today's records (dd/MM/yyyy) to the listener before it returns. */
	public static void getCurrentDateSolat(Context context, SolatLoadingListener listener) throws IOException {
		String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		List<Solat> solats = new ArrayList<Solat>();
		for (String[] fields : readCsv(context, "solat.csv")) {
			// Exact string match on the first column, so the file must use the same two-digit day
			// and month and four-digit year; no match gives the listener an empty list.
			if (today.equals(fields[0])) {
				solats.add(new Solat(fields));
			}
		}
		listener.success(solats);
	}

	public static List<Mosque> getMosquesbyPlaces(String place, List<Mosque> mosques) {
		List<Mosque> result = new ArrayList<Mosque>();
		for (Mosque mosque : mosques) {
			if (mosque.getPlace().equals(place)) {
				result.add(mosque);
			}
		}
		return result;
	}

	public static List<Mosque> searchMosques(String text, List<Mosque> mosques) {
		List<Mosque> result = new ArrayList<Mosque>();
		for (Mosque mosque : mosques) {
			// Case-insensitive substring match: "al-" finds "Masjid Al-Islah", and an empty text
			// matches every mosque.
			if (mosque.getName().toLowerCase().contains(text.toLowerCase())) {
				result.add(mosque);
			}
		}
		return result;
	}

	/** Posts a notification with the app's name and the message; a tap opens activityClass. */
	public static void send_notification(Context context, Class<?> activityClass, String message) {
		// Request code 0 and the fixed NOTIFICATION_ID mean each call replaces the previous
		// notification instead of adding a new one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, activityClass), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}

	/** Plays the phone's default notification sound; stopSound() stops it. */
	public static void playSound(Context context) {
		// Releases any earlier player first, so at most one sound plays and none is left
		// unreleased.
		stopSound();
		mediaPlayer = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// create returns null when the sound can't be prepared, and then nothing plays.
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	public static void stopSound() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public static void openWebView(Activity activity, String url, String title) {
		Intent intent = new Intent(activity, WebWiewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showDialog(Activity activity, String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static String getLatestVideoURl() {
		return LATEST_VIDEO_URL;
	}

	/** The point in microdegrees. */
	public static GeoPoint getPoint(double latitude, double longitude) {
		// Scales degrees by one million and truncates toward zero, so 1.3 becomes 1300000 and any
		// fraction of a microdegree is dropped.
		return new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
	}
}
