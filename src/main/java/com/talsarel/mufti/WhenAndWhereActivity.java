/*
 * Lists mosques taken from muisApplication and, when a row is tapped, starts LocateMapActivity
 * with that mosque's position and details as extras. onCreate must set the layout and load the
 * list before init, because init finds the list view in that layout and builds the adapter from
 * the list.
 */
package com.talsarel.mufti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talsarel.mufti.adapter.MosqueArrayAdapter;
import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.model.Mosque;

import java.util.List;

public class WhenAndWhereActivity extends DefaultActivity {
	
	private MosqueArrayAdapter listAdapter;
	private List<Mosque> mosques;
	
	@Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.when_and_where);
        mosques = muisApplication.getWhenAndWhere();
        init();
    }
	
	private void init(){
		ListView lv = (ListView) findViewById(R.id.mosqueListView);
		
		listAdapter = new MosqueArrayAdapter(this, mosques);
        lv.setAdapter(listAdapter);
        
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {				
				// The item is read back through the adapter field, so position indexes the list
				// the rows were drawn from.
				final Mosque m = listAdapter.getItem(position);
				
				// Coordinates go in as doubles and the rest as strings; any reader of these extras
				// has to use the same literal keys and types.
				final Bundle bundle = new Bundle();
	        	bundle.putDouble("LATITUDE", m.getLatitude());
	        	bundle.putDouble("LONGITUDE", m.getLongitude());
	        	bundle.putString("NAME", m.getName());
	        	bundle.putString("PLACE", m.getPlace());
	        	bundle.putString("ADDRESS", m.getAddress());
	        	bundle.putString("PHONE", m.getPhone());
	     	    Intent intent = new Intent(WhenAndWhereActivity.this, LocateMapActivity.class);
	     	    intent.putExtras(bundle);
				startActivity(intent);	
			}
           }); 
	
	}

}
