/*
 * Lists the mosques within 5 km of the device's last known location, sorted with MosqueComparator.
 * onCreate shows a progress dialog and takes the shared mosque list from the application. init
 * filters and sorts that list on a worker thread, then sets the adapter and the click handler on
 * the UI thread. A tap opens the mosque on the map screen. With no location, it closes the
 * progress dialog and shows an alert that can open the wireless settings.
 */
package com.talsarel.mufti;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talsarel.mufti.adapter.MosqueArrayAdapter;
import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.model.Mosque;
import com.talsarel.mufti.utils.MosqueComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocateMosqueActivity  extends DefaultActivity 
{
 
    private List<Mosque> mosques;
 
    private ListView listView;
    private MosqueArrayAdapter listAdapter;
    private ProgressDialog dialog = null;
   
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locate_mosque);
        // The dialog is dismissed once the list is ready, or at once when there is no location.
        dialog = ProgressDialog.show(LocateMosqueActivity.this, "", "Loading. Please wait...", true);
    	listView = (ListView) findViewById(R.id.mosqueListView);
        mosques = muisApplication.getMosques();
       
        init();
    }
   
    private void init()
    {
		// Final so the worker thread can read it. This is the fix held at this moment; later
		// updates are not seen by this run.
		final Location myLocation = muisApplication.getMyLocation();
		
		if(myLocation != null)
		{
		    Runnable runnable = new Runnable() 
			{
				public void run() 
				{
					
					List<Mosque> mosqueList = new ArrayList<Mosque>();
					
					// A one-element out-array, reused for every mosque; distanceBetween writes the
					// metres into index 0.
					float[] distance = new float[1];
					
					// keep only mosques within 5 km
					for(Mosque mosque : mosques)
					{
						Location.distanceBetween(myLocation.getLatitude(), myLocation.getLongitude(), mosque.getLatitude(), mosque.getLongitude(), distance);
					
						// Distances are in metres, so 5000 means 5 km, inclusive.
						if(distance[0] <= 5000)
						{
							// Stored in km, so 2350 m becomes 2.35. The value is written onto the
							// Mosque objects of the shared list, so it stays on them after this
							// screen.
							mosque.setDistance(distance[0] / 1000);
							mosqueList.add(mosque);
						}
					}
					
					Collections.sort(mosqueList, new MosqueComparator());
					
					runOnUiThread(new Runnable() 
					{			
						public void run()
						{
							// The adapter and listener are made only here, so no tap can arrive
							// before the filtered list exists.
							listAdapter = new MosqueArrayAdapter(LocateMosqueActivity.this, mosqueList);
							listView.setAdapter(listAdapter);
							listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
							{
	
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
								{
									
									// Read from the adapter, which holds the filtered and sorted
									// list, not the full mosques list.
									Mosque m = listAdapter.getItem(position);
									
									// These keys must match the ones LocateMapActivity reads.
									Bundle bundle = new Bundle();
								    bundle.putDouble("LATITUDE", m.getLatitude());
								    bundle.putDouble("LONGITUDE", m.getLongitude());
								    bundle.putString("NAME", m.getName());
								    bundle.putString("PLACE", m.getPlace());
								    bundle.putString("ADDRESS", m.getAddress());
								    bundle.putString("PHONE", m.getPhone());
								    Intent intent = new Intent(LocateMosqueActivity.this, LocateMapActivity.class);
							        intent.putExtras(bundle);
							        startActivity(intent);
								
								}
							});
							dialog.dismiss();
						}
					});
				}
			};
			
			new Thread(runnable).start();
			
		}
		else
		{
			dialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(LocateMosqueActivity.this);
			builder.setMessage(getResources().getString(R.string.message))
			       .setCancelable(false)
			       .setTitle(getResources().getString(R.string.noLocationAvailable))
			       .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() 
			       {
			           // OK only closes the alert; the list stays empty.
			           public void onClick(final DialogInterface dialog, final int id) 
			           {
			           }
			       })
			       .setNeutralButton(getResources().getString(R.string.goToSettings), new DialogInterface.OnClickListener() 
			       {
		                public void onClick(final DialogInterface dialog, final int id) 
		                {
		                    // Opens the system wireless settings. Coming back does not reload,
		                    // because init runs only from onCreate.
		                    startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
		                }
		            });
			final AlertDialog alert = builder.create();
			alert.show();
			
		}
    }
    
}
