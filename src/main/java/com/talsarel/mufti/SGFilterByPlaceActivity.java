/*
 * Shows the mosques of the place given in the PLACE extra, with the REGION extra as the header
 * text. The list is the application's shared mosque list filtered by Utils.getMosquesbyPlaces.
 * Tapping a mosque opens it on the map screen.
 */
package com.talsarel.mufti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsarel.mufti.adapter.MosqueArrayAdapter;
import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.model.Mosque;
import com.talsarel.mufti.utils.Utils;

import java.util.List;

public class SGFilterByPlaceActivity extends DefaultActivity 
{	
    private ListView listView; 
    private List<Mosque> mosques;
    private MosqueArrayAdapter listAdapter;

    private TextView sgfilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_filter_by_place);
        mosques = muisApplication.getMosques();
        init();
	}

	private void init()
	{
    	listView = (ListView)findViewById(R.id.placeListView);
    	sgfilter =(TextView)findViewById(R.id.sgfilter);
    	
    	// Expects an intent that carries PLACE and REGION; getString gives null for a missing key.
    	Bundle bundle = getIntent().getExtras();
    	String place = bundle.getString("PLACE");
    	String region = bundle.getString("REGION");


		// The filtering rule belongs to Utils.getMosquesbyPlaces; this screen only shows its
		// result.
		List<Mosque> mosquelist = Utils.getMosquesbyPlaces(place,mosques);
    	
    	listAdapter = new MosqueArrayAdapter(SGFilterByPlaceActivity.this, mosquelist);

        listView.setAdapter(listAdapter);
        
        sgfilter.setText(region);
		
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				
				// Taken from the adapter, which holds the filtered list, so the position matches
				// the tapped row.
				Mosque m = listAdapter.getItem(position);
				
				// These keys must match the ones LocateMapActivity reads.
				Bundle bundle = new Bundle();
			    bundle.putDouble("LATITUDE", m.getLatitude());
			    bundle.putDouble("LONGITUDE", m.getLongitude());
			    bundle.putString("NAME", m.getName());
			    bundle.putString("PLACE", m.getPlace());
			    bundle.putString("ADDRESS", m.getAddress());
			    bundle.putString("PHONE", m.getPhone());
			    Intent intent = new Intent(SGFilterByPlaceActivity.this, LocateMapActivity.class);
		        intent.putExtras(bundle);
		        startActivity(intent);
			
			}
		});
        
	}
}
