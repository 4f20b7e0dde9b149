/*
 * Acts as a menu screen with seven tappable layouts. Each tap does one of three things: opens
 * AdilItemsActivity with an integer under the "key" extra, opens WhenAndWhereActivity, or sends a
 * view intent for a web address. The activity is the single click listener for all seven, so
 * onClick dispatches on the tapped view's id.
 */
package com.talsarel.mufti;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.talsarel.mufti.android.DefaultActivity;

public class AdilActivity extends DefaultActivity implements View.OnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adil);
		init();
	}

	/**
	 * method to initialize UI and its listeners
	 */
	private void init() {
		// These lookups must run after setContentView in onCreate, because findViewById searches
		// the layout that call inflated.
		findViewById(R.id.whatIsAdilLayout).setOnClickListener(this);
		findViewById(R.id.whoShouldAttentLayout).setOnClickListener(this);
		findViewById(R.id.whenAndWhere).setOnClickListener(this);
		findViewById(R.id.courseStructureLayout).setOnClickListener(this);
		findViewById(R.id.adilMuqaddimahSeriesLayout).setOnClickListener(this);
		findViewById(R.id.downloadThebrochureLayout).setOnClickListener(this);
		findViewById(R.id.visitTheWebsiteLayout).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// The key values sent are 1, 2, 4 and 5. Number 3 is skipped because the when-and-where
		// item starts its own activity instead.
		Bundle extra = new Bundle();
		switch (v.getId()) {
		case R.id.whatIsAdilLayout:
			extra.putInt("key", 1);
			startAdilActivity(extra);
			break;
		case R.id.whoShouldAttentLayout:
			extra.putInt("key", 2);
			startAdilActivity(extra);
			break;
		case R.id.whenAndWhere:
			Intent whenAndWhereActIntent = new Intent(this, WhenAndWhereActivity.class);
			startActivity(whenAndWhereActIntent);
			break;
		case R.id.courseStructureLayout:
			extra.putInt("key", 4);
			startAdilActivity(extra);
			break;
		case R.id.adilMuqaddimahSeriesLayout:
			extra.putInt("key", 5);
			startAdilActivity(extra);
			break;
		case R.id.downloadThebrochureLayout:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/~example/files/brochure.pdf"));
			startActivity(browserIntent);
			break;
		case R.id.visitTheWebsiteLayout:
			Intent silmiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.program.example"));
			startActivity(silmiIntent);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Wraps the bundle in an explicit intent so that AdilItemsActivity can read the key back with
	 * getInt.
	 */
	private void startAdilActivity(Bundle extra) {
		Intent adilItemsIntent = new Intent(this, AdilItemsActivity.class);
		adilItemsIntent.putExtras(extra);
		startActivity(adilItemsIntent);
	}
}
