/*
 * Shows the khutbah screen and wires its English text item to Utils.openWebView. On a tap, it
 * passes a URL string and a title string from resources.
 */
package com.talsarel.mufti;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.utils.Utils;

public class KhutbahActivity extends DefaultActivity {

	/**
	 * A self-reference, so the anonymous listener can pass the activity as
	 * KhutbahActivity.this.activity.
	 */
	KhutbahActivity activity = this;
	RelativeLayout englishKutbahTextLayout, multimediaVideo,
			teksKutbahMelayuLayout;
	LinearLayout linearLayout;

	/**
	 * Called when activity is created
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.khutbah);
		init();
	}

	/**
	 * method to initialize UI
	 */
	private void init() {

		linearLayout = (LinearLayout) findViewById(R.id.khutbahbannerlayout);
		englishKutbahTextLayout = (RelativeLayout) findViewById(R.id.englishKhutbahTextLayout);

		// setListener dereferences englishKutbahTextLayout, so it must run after the lookup above.
		setListener();
	}

	private void setListener() {
		englishKutbahTextLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.openWebView(KhutbahActivity.this.activity, getResources()
						.getString(R.string.englishKutbahurl), getResources()
						.getString(R.string.englishKutbahText));
			}
		});
	}
	
}
