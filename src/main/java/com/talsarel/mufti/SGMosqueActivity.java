/*
 * Shows six tappable region panels and opens SGFilterByPlaceActivity for whichever one is tapped,
 * passing a short PLACE code and a readable REGION label as extras. onCreate sets the layout and
 * then calls init, which looks up the six panels and then calls setListener to attach one click
 * listener to each. The order matters: the panels can only be found after setContentView, and
 * listeners can only be attached after the panels are found.
 */
package com.talsarel.mufti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talsarel.mufti.android.DefaultActivity;

public class SGMosqueActivity extends DefaultActivity {

	/**
	 * Holds the outer activity so the anonymous listeners can pass it as the Intent context, since
	 * inside them `this` is the listener, not the activity.
	 */
	SGMosqueActivity activity = this;
	
	/**
	 * Filled in init. They stay null until then, so setListener must not run earlier.
	 */
	RelativeLayout centralNorthLayout, 
				   centralSouthLayout,
				   northEastLayout,
				   northWestLayout,
				   southEastLayout,
				   southWestLayout;

	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before init, because findViewById searches this layout. Without it every panel
		// would be null and setListener would throw.
		setContentView(R.layout.sqmosque);
        init();
	}
	
	private void init(){
		
		centralNorthLayout = (RelativeLayout)findViewById(R.id.centralNorthLayout);
		centralSouthLayout = (RelativeLayout)findViewById(R.id.centralSouthLayout);
		northEastLayout = (RelativeLayout)findViewById(R.id.northEastLayout);
		northWestLayout = (RelativeLayout)findViewById(R.id.northWestLayout);
		southEastLayout = (RelativeLayout)findViewById(R.id.southEastLayout);
		southWestLayout = (RelativeLayout)findViewById(R.id.southWestLayout);
		
		setListener();

	}
	
	

	
	private void setListener(){
		
		// The six listeners are identical apart from the two strings they put in the Bundle. A new
		// region needs a panel in the layout, a field, a lookup in init and a listener here.
		centralNorthLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Bundle extras = new Bundle();
				// The key names PLACE and REGION must match whatever the started activity reads.
				// The values here are the Central North pair.
				extras.putString("PLACE", "CNMC");
				extras.putString("REGION", "Central North");
				
				// Uses the held outer activity as the Intent's context.
				Intent intent = new Intent(activity, SGFilterByPlaceActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
				
			}
		});
		centralSouthLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Bundle extras = new Bundle();
				extras.putString("PLACE", "CSMC");
				extras.putString("REGION", "Central South");
				
				Intent intent = new Intent(activity, SGFilterByPlaceActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
				
			}
		});
		northEastLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Bundle extras = new Bundle();
				extras.putString("PLACE", "NEMC");
				extras.putString("REGION", "North East");
				
				Intent intent = new Intent(activity, SGFilterByPlaceActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
				
			}
		});
		northWestLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Bundle extras = new Bundle();
				extras.putString("PLACE", "NWMC");
				extras.putString("REGION", "North West");
				
				Intent intent = new Intent(activity, SGFilterByPlaceActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
				
			}
		});
		southEastLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Bundle extras = new Bundle();
				extras.putString("PLACE", "SEMC");
				extras.putString("REGION", "South East");
				Intent intent = new Intent(activity, SGFilterByPlaceActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
				
			}
		});
		southWestLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Bundle extras = new Bundle();
				extras.putString("PLACE", "SWMC");
				extras.putString("REGION", "South West");
				
				Intent intent = new Intent(activity, SGFilterByPlaceActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
				
			}
		});
		
	}
	
	
	
}
