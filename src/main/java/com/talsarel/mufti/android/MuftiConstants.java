/*
 * Names the SharedPreferences file, the version marker value and its key, and the keys of seven
 * per-prayer notification-sound settings; Config implements this interface to use them
 * unqualified.
 */
package com.talsarel.mufti.android;

public interface MuftiConstants {

	public static final String APP_PREFERENCE_NAME = "Mufti";
	public static final String APP_VERSION = "4.1";
	public static final String PREF_APP_VERSION = "appVersion";
	/**
	 * Renaming a key orphans its stored value, and reads fall back to the default of 1.
	 */
	public static final String PREF_ENABLE_IMSAK_NOTIFICATION_SOUND = "enable_imsak_notification_sound";
	public static final String PREF_ENABLE_SUBUH_NOTIFICATION_SOUND = "enable_subuh_notification_sound";
	public static final String PREF_ENABLE_SYURUK_NOTIFICATION_SOUND = "enable_syuruk_notification_sound";
	public static final String PREF_ENABLE_ZOHOR_NOTIFICATION_SOUND = "enable_zohor_notification_sound";
	public static final String PREF_ENABLE_ASAR_NOTIFICATION_SOUND = "enable_asar_notification_sound";
	public static final String PREF_ENABLE_MAGHRIB_NOTIFICATION_SOUND = "enable_maghrib_notification_sound";
	public static final String PREF_ENABLE_ISYAK_NOTIFICATION_SOUND = "enable_isyak_notification_sound";
}
