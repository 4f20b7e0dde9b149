/*
 * Shows a static about screen by inflating the about layout when the activity is created.
 */
package com.talsarel.mufti;

import android.os.Bundle;

import com.talsarel.mufti.android.DefaultActivity;

public class AboutActivity extends DefaultActivity {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
	}
}
