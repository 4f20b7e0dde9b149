/*
 * Holds seven per-prayer notification-sound settings as static ints backed by the app's
 * SharedPreferences file. init records whether the stored version marker was absent, writing it if
 * so, then loads every setting with 1 as the default for a missing key. Setters change only the
 * static fields and saveConfig writes them all in one commit, while each getter rereads its key
 * whenever its field is -1. cleanConfig writes -1 to the stored keys but leaves the fields
 * unchanged, so its effect shows only after values are reloaded.
 */
package com.talsarel.mufti.android;

import android.content.Context;
import android.content.SharedPreferences;

public class Config implements MuftiConstants {
	
	/**
	 * Set by init: true only when that call found no stored version marker; init clears it first,
	 * so it reflects the latest call.
	 */
	public static boolean isfirstRun;
	/**
	 * -1 marks a field as not loaded; getters reload it from preferences and saveConfig replaces
	 * it with 1 before writing.
	 */
	private static int enable_imsak_notification_sound = -1;
	private static int enable_subuh_notification_sound= -1;
	private static int enable_syuruk_notification_sound= -1;
	private static int enable_zohor_notification_sound= -1;
	private static int enable_asar_notification_sound= -1;
	private static int enable_maghrib_notification_sound= -1;
	private static int enable_isyak_notification_sound= -1;
	
	public static void init(final Context context) {
		
		isfirstRun = false;
		// getConfig returns null for an absent key; only presence is tested, so any stored version
		// string, even an older one, skips firstRun.
		String oldVersion = getConfig(context,PREF_APP_VERSION);
		
		if(oldVersion == null){
			firstRun(context);
		} 
		// Runs on every init, after firstRun, so the static fields reflect preferences as stored
		// at this point.
		loadConfigs(context);
	}
	
	private static void firstRun(final Context context){
		isfirstRun = true;
		SharedPreferences.Editor editor = context.getSharedPreferences(APP_PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(PREF_APP_VERSION, APP_VERSION);
		// commit writes synchronously, so the marker is stored before loadConfigs runs and later
		// init calls see it.
		editor.commit();
	}	
	
	//Resets the notification sound preferences to -1 in SharedPreferences, so use this with caution
	public static void cleanConfig(final Context context){
		// After this, a reload reads back -1 rather than the default 1, because the keys now
		// exist; a getter then keeps returning -1 until a setter or saveConfig changes it.
		SharedPreferences.Editor editor = context.getSharedPreferences(APP_PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(PREF_ENABLE_IMSAK_NOTIFICATION_SOUND, -1);
		editor.putInt(PREF_ENABLE_SUBUH_NOTIFICATION_SOUND, -1);
		editor.putInt(PREF_ENABLE_SYURUK_NOTIFICATION_SOUND, -1);
		editor.putInt(PREF_ENABLE_ZOHOR_NOTIFICATION_SOUND, -1);
		editor.putInt(PREF_ENABLE_ASAR_NOTIFICATION_SOUND, -1);
		editor.putInt(PREF_ENABLE_MAGHRIB_NOTIFICATION_SOUND, -1);
		editor.putInt(PREF_ENABLE_ISYAK_NOTIFICATION_SOUND, -1);
		editor.commit();
	}
	
	private static void loadConfigs(final Context context) {
		SharedPreferences pref = context.getSharedPreferences(APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
		// The default of 1 applies only when the key is absent, as on a first install.
		enable_imsak_notification_sound = pref.getInt(PREF_ENABLE_IMSAK_NOTIFICATION_SOUND,1);
		enable_subuh_notification_sound = pref.getInt(PREF_ENABLE_SUBUH_NOTIFICATION_SOUND,1);
		enable_syuruk_notification_sound = pref.getInt(PREF_ENABLE_SYURUK_NOTIFICATION_SOUND,1);
		enable_zohor_notification_sound = pref.getInt(PREF_ENABLE_ZOHOR_NOTIFICATION_SOUND,1);
		enable_asar_notification_sound = pref.getInt(PREF_ENABLE_ASAR_NOTIFICATION_SOUND,1);
		enable_maghrib_notification_sound = pref.getInt(PREF_ENABLE_MAGHRIB_NOTIFICATION_SOUND,1);
		enable_isyak_notification_sound = pref.getInt(PREF_ENABLE_ISYAK_NOTIFICATION_SOUND,1);
	}

	/**
	 * Saves the application preferences to the designated registry
	 */
	public static void saveConfig(final Context context) {        

		// The -1 checks below mean a field that was never loaded or set is stored as 1, never as
		// -1.
		SharedPreferences.Editor editor = context.getSharedPreferences(APP_PREFERENCE_NAME, Context.MODE_PRIVATE).edit();		
		
		if(enable_imsak_notification_sound == -1){
			enable_imsak_notification_sound = 1;
		}
		
		if(enable_subuh_notification_sound == -1){
			enable_subuh_notification_sound = 1;
		}
		
		if(enable_syuruk_notification_sound == -1){
			enable_syuruk_notification_sound = 1;
		}
		
		if(enable_zohor_notification_sound == -1){
			enable_zohor_notification_sound = 1;
		}
		
		if(enable_asar_notification_sound == -1){
			enable_asar_notification_sound = 1;
		}
		
		if(enable_maghrib_notification_sound == -1){
			enable_maghrib_notification_sound = 1;
		}
		
		if(enable_isyak_notification_sound == -1){
			enable_isyak_notification_sound = 1;
		}
		// All seven keys go into one editor and one commit, so they are stored together.
		editor.putInt(PREF_ENABLE_IMSAK_NOTIFICATION_SOUND, enable_imsak_notification_sound);
		editor.putInt(PREF_ENABLE_SUBUH_NOTIFICATION_SOUND, enable_subuh_notification_sound);
		editor.putInt(PREF_ENABLE_SYURUK_NOTIFICATION_SOUND, enable_syuruk_notification_sound);
		editor.putInt(PREF_ENABLE_ZOHOR_NOTIFICATION_SOUND, enable_zohor_notification_sound);
		editor.putInt(PREF_ENABLE_ASAR_NOTIFICATION_SOUND, enable_asar_notification_sound);
		editor.putInt(PREF_ENABLE_MAGHRIB_NOTIFICATION_SOUND, enable_maghrib_notification_sound);
		editor.putInt(PREF_ENABLE_ISYAK_NOTIFICATION_SOUND, enable_isyak_notification_sound);

		editor.commit();
	}
	
	/**
	 * Reads a string preference by key, returning null when it is absent; init relies on that
	 * null.
	 */
	public static String getConfig(final Context context, final String configName){
		return context.getSharedPreferences(APP_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(configName, null);
	}
	
	
	
	public static int getEnableImsakNotificationSound(Context context) {
		// Lazy load: the field is read again from preferences while it is -1.
		if(enable_imsak_notification_sound == -1) {
			enable_imsak_notification_sound = context.getSharedPreferences(APP_PREFERENCE_NAME,Context.MODE_PRIVATE).getInt(PREF_ENABLE_IMSAK_NOTIFICATION_SOUND, 1);
		}
		// Any value other than -1, including 0 or a value from a setter, is returned without
		// touching preferences.
		return enable_imsak_notification_sound;
	}

	/**
	 * Changes only the in-memory value; nothing is stored until saveConfig. Passing -1 makes the
	 * next getter reread preferences.
	 */
	public static void setEnableImsakNotificationSound(int enableImsakNotificationSound) {
		enable_imsak_notification_sound = enableImsakNotificationSound;
	}

	/**
	 * Same scheme as the imsak getter: preferences are read only while the field is -1, defaulting
	 * to 1 for a missing key.
	 */
	public static int getEnableSubuhNotificationSound(Context context) {
		if(enable_subuh_notification_sound == -1) {
			enable_subuh_notification_sound = context.getSharedPreferences(APP_PREFERENCE_NAME,Context.MODE_PRIVATE).getInt(PREF_ENABLE_SUBUH_NOTIFICATION_SOUND, 1);
		}
		return enable_subuh_notification_sound;
	}

	public static void setEnableSubuhNotificationSound(int enableSubuhNotificationSound) {
		enable_subuh_notification_sound = enableSubuhNotificationSound;
	}

	public static int getEnableSyurukNotificationSound(Context context) {
		if(enable_syuruk_notification_sound == -1) {
			enable_syuruk_notification_sound = context.getSharedPreferences(APP_PREFERENCE_NAME,Context.MODE_PRIVATE).getInt(PREF_ENABLE_SYURUK_NOTIFICATION_SOUND, 1);
		}
		return enable_syuruk_notification_sound;
	}

	public static void setEnableSyurukNotificationSound(int enableSyurukNotificationSound) {
		enable_syuruk_notification_sound = enableSyurukNotificationSound;
	}

	public static int getEnableZohorNotificationSound(Context context) {
		if(enable_zohor_notification_sound == -1) {
			enable_zohor_notification_sound = context.getSharedPreferences(APP_PREFERENCE_NAME,Context.MODE_PRIVATE).getInt(PREF_ENABLE_ZOHOR_NOTIFICATION_SOUND, 1);
		}
		return enable_zohor_notification_sound;
	}

	public static void setEnableZohorNotificationSound(int enableZohorNotificationSound) {
		enable_zohor_notification_sound = enableZohorNotificationSound;
	}
	
	/**
	 * Returns the cached value once loaded, so a stored change is not seen until init or a setter
	 * of -1.
	 */
	public static int getEnableAsarNotificationSound(Context context) {
		if(enable_asar_notification_sound == -1) {
			enable_asar_notification_sound = context.getSharedPreferences(APP_PREFERENCE_NAME,Context.MODE_PRIVATE).getInt(PREF_ENABLE_ASAR_NOTIFICATION_SOUND, 1);
		}
		return enable_asar_notification_sound;
	}

	public static void setEnableAsarNotificationSound(int enableAsarNotificationSound) {
		enable_asar_notification_sound = enableAsarNotificationSound;
	}

	public static int getEnableMaghribNotificationSound(Context context) {
		if(enable_maghrib_notification_sound == -1) {
			enable_maghrib_notification_sound = context.getSharedPreferences(APP_PREFERENCE_NAME,Context.MODE_PRIVATE).getInt(PREF_ENABLE_MAGHRIB_NOTIFICATION_SOUND, 1);
		}
		return enable_maghrib_notification_sound;
	}

	public static void setEnableMaghribNotificationSound(int enableMaghribNotificationSound) {
		enable_maghrib_notification_sound = enableMaghribNotificationSound;
	}

	public static int getEnableIsyakNotificationSound(Context context) {
		if(enable_isyak_notification_sound == -1) {
			enable_isyak_notification_sound = context.getSharedPreferences(APP_PREFERENCE_NAME,Context.MODE_PRIVATE).getInt(PREF_ENABLE_ISYAK_NOTIFICATION_SOUND, 1);
		}
		return enable_isyak_notification_sound;
	}

	/**
	 * As with every setter here, the value is lost when the process ends unless saveConfig runs
	 * first.
	 */
	public static void setEnableIsyakNotificationSound(int enableIsyakNotificationSound) {
		enable_isyak_notification_sound = enableIsyakNotificationSound;
	}
}
