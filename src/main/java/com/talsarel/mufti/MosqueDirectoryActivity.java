/*
 * A menu screen with three tappable rows. They open LocateMosqueActivity, SearchMosqueActivity and
 * SGMosqueActivity.
 */
package com.talsarel.mufti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsarel.mufti.android.DefaultActivity;

public class MosqueDirectoryActivity extends DefaultActivity {
	
	RelativeLayout locateMosqueLayout;
	RelativeLayout mosqueSearchLayout;
	RelativeLayout sgMosqueDirectoryLayout;
	LinearLayout linearLayout;
	/**
	 * Inside the anonymous listeners, this would be the listener, so they use this field as the
	 * Intent context.
	 */
	MosqueDirectoryActivity _this = this;
	
    @Override	 
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.mosque_directory);
        init();
    }
    
    private void init()  
    {
    	locateMosqueLayout = (RelativeLayout)findViewById(R.id.locateNearestMosqueLayout);
    	mosqueSearchLayout = (RelativeLayout)findViewById(R.id.mosqueSearchLayout);
    	sgMosqueDirectoryLayout = (RelativeLayout)findViewById(R.id.sgMosqueDirectoryLayout);
    	linearLayout = (LinearLayout)findViewById(R.id.mosquebannerlayout);
    	
    	// This row opens the list of mosques near the current location.
    	locateMosqueLayout.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				
				startActivity(new Intent(_this, LocateMosqueActivity.class));
			}
		});
    	
    	mosqueSearchLayout.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				startActivity(new Intent(_this, SearchMosqueActivity.class));
			}
		});
    	
    	sgMosqueDirectoryLayout.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				startActivity(new Intent(_this, SGMosqueActivity.class));
			}
		});
    
    }
  
}
