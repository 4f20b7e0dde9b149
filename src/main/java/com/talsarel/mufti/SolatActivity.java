/*
 * Shows a list of Solat entries fetched through Utils.getSolat while a blocking progress dialog is
 * up. The fetch runs on a new thread. On success, the list is stored in the solats field and init
 * is posted to the UI thread to bind it to the ListView, then the dialog is dismissed.
 */
package com.talsarel.mufti;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.talsarel.mufti.adapter.SolatArrayAdapter;
import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.model.Solat;
import com.talsarel.mufti.utils.SolatLoadingListener;
import com.talsarel.mufti.utils.Utils;

import java.io.IOException;
import java.util.List;

public class SolatActivity extends DefaultActivity {

	SolatActivity activity = this;
	private ListView solatListView;
	private SolatArrayAdapter adapter;
	private List<Solat> solats;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.solat);
		final ProgressDialog dialog = ProgressDialog.show(this, "",
				"Loading. Please wait...", true);

		new Thread() {
			public void run() {
				try {
					// Only a success callback exists; if an IOException is thrown the catch below
					// closes the dialog and the list stays empty.
					Utils.getSolat(activity, new SolatLoadingListener() {
						@Override
						public void success(List<Solat> solats) {
							// Stored before posting, because init reads the field rather than the
							// callback argument.
							activity.solats = solats;
							// The ListView and dialog are UI objects, so both init and dismiss are
							// posted to the main thread whichever thread delivers the callback.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									init();
									dialog.dismiss();
								}
							});
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					// The dismissal is also posted to the UI thread so the dialog closes even when
					// loading fails.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
						}
					});
				}
			}
		}.start();
	}
	/**
	 * Runs only from the success path, after solats has been set.
	 */
	private void init() {
		solatListView = (ListView) findViewById(R.id.solatListView);
		for (Solat solat : solats) {
			adapter = new SolatArrayAdapter(this, solats);
			solatListView.setAdapter(adapter);
		}
	}
}
