/*
 * Live mosque search: the list of mosques comes from the application once at creation, and every
 * edit to the search box rebuilds the result list from Utils.searchMosques applied to the typed
 * text. Tapping a result opens LocateMapActivity with that mosque's coordinates, name, place,
 * address and phone as extras. listAdapter is shared by the search and the click handler, so a
 * clicked position always refers to the most recently built result list. Until the first keystroke
 * no adapter is set and the list shows nothing.
 */
package com.talsarel.mufti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.talsarel.mufti.adapter.MosqueArrayAdapter;
import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.model.Mosque;
import com.talsarel.mufti.utils.Utils;

import java.util.List;

public class SearchMosqueActivity extends DefaultActivity {

	private EditText edit;
	private List<Mosque> mosques;
	private ListView listView;
	private MosqueArrayAdapter listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		// Fetched once here; every later search filters this same list.
		mosques = muisApplication.getMosques();
		init();
	}

	private void init() {
		edit = (EditText) findViewById(R.id.search);
		listView = (ListView) findViewById(R.id.searchListView);

		// Hides the soft keyboard for the search field's window.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);

		edit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every keystroke, including deletions, so clearing the text rebuilds the
				// list for an empty query.
				searchMosques();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads from listAdapter rather than mosques, because the position indexes the
				// filtered results, not the full list.
				Mosque obj = listAdapter.getItem(position);
				Bundle extras = new Bundle();
				extras.putDouble("LATITUDE", obj.getLatitude());
				extras.putDouble("LONGITUDE", obj.getLongitude());
				extras.putString("NAME", obj.getName());
				extras.putString("PLACE", obj.getPlace());
				extras.putString("ADDRESS", obj.getAddress());
				extras.putString("PHONE", obj.getPhone());
				Intent intent = new Intent(SearchMosqueActivity.this,
						LocateMapActivity.class);
				intent.putExtras(extras);
				startActivity(intent);

			}
		});
	}

	private void searchMosques() {
		// A new adapter is built and set on each call instead of updating the old one. This also
		// replaces the adapter the click listener reads from.
		listAdapter = new MosqueArrayAdapter(this, Utils.searchMosques(edit
				.getText().toString(), mosques));
		listView.setAdapter(listAdapter);
	}

}
