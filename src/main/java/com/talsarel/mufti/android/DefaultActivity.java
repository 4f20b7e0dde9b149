package com.talsarel.mufti.android;

import android.app.Activity;
import android.os.Bundle;

import com.talsarel.mufti.MuisApplication;

/**
 * Base of the app's screens: gives each one the application that holds the loaded data.
 */
public class DefaultActivity extends Activity {

	/**
	 * Null until onCreate has run, so subclasses read it only after calling super.onCreate.
	 */
	protected MuisApplication muisApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This cast holds only while the manifest names MuisApplication as the application class;
		// otherwise every screen throws on create.
		muisApplication = (MuisApplication) getApplication();
	}
}
