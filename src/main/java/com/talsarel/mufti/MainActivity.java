/*
 * Main menu screen: onCreate inflates the menu layout, makes this activity the click listener of
 * every row, and shows an UpdatePopup when Config.isfirstRun is set. onClick maps the tapped row's
 * view id to the screen it starts with a plain explicit intent, and ids with no case are ignored.
 * The activity keeps no state of its own; the application reference comes from the base class.
 */
package com.talsarel.mufti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsarel.mufti.android.Config;
import com.talsarel.mufti.android.DefaultActivity;

/**
 * Main menu: one row per top-level screen.
 */
public class MainActivity extends DefaultActivity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first, because the base class sets muisApplication there.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Has to follow setContentView: before the layout is set, findViewById returns null and
		// the listener calls would throw.
		init();
		if (Config.isfirstRun) {
			new UpdatePopup().show(this);
		}
	}

	/**
	 * method to initialize UI and its listeners
	 */
	private void init() {
		// Each id registered here needs a matching case in onClick, or its row does nothing when
		// tapped.
		findViewById(R.id.solatLayout).setOnClickListener(this);
		findViewById(R.id.latestFatwaLayout).setOnClickListener(this);
		findViewById(R.id.khutbahLayout).setOnClickListener(this);
		findViewById(R.id.mosqueDirectoryLayout).setOnClickListener(this);
		findViewById(R.id.adilLayout).setOnClickListener(this);
		findViewById(R.id.videoLayout).setOnClickListener(this);
		findViewById(R.id.maulidBookletLayout).setOnClickListener(this);
		findViewById(R.id.settingsLayout).setOnClickListener(this);
		findViewById(R.id.aboutLayout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.solatLayout:
			startActivity(new Intent(this, SolatActivity.class));
			break;
		case R.id.latestFatwaLayout:
			startActivity(new Intent(this, LatestFatwaActivity.class));
			break;
		case R.id.khutbahLayout:
			startActivity(new Intent(this, KhutbahActivity.class));
			break;
		case R.id.mosqueDirectoryLayout:
			startActivity(new Intent(this, MosqueDirectoryActivity.class));
			break;
		case R.id.adilLayout:
			startActivity(new Intent(this, AdilActivity.class));
			break;
		case R.id.videoLayout:
			startActivity(new Intent(this, MultimediaVideoActivity.class));
			break;
		case R.id.maulidBookletLayout:
			startActivity(new Intent(this, MaulidBookletActivity.class));
			break;
		case R.id.settingsLayout:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.aboutLayout:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		default:
			break;
		}
	}
}
