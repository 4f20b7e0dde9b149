/*
 * Shows each Mosque as a row with its name, address and distance, reusing recycled rows, and picks
 * a background by whether the row is first, last or in between.
 */
package com.talsarel.mufti.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talsarel.mufti.R;
import com.talsarel.mufti.model.Mosque;

import java.util.List;

public class MosqueArrayAdapter extends ArrayAdapter<Mosque> {	
	
	private List<Mosque> mosqueList;
	private final LayoutInflater inflater;

	public MosqueArrayAdapter(Activity a,List<Mosque> list) {
		super(a, R.layout.locate_mosque_row, R.id.mosqueName,list);
		mosqueList = list;
		inflater = LayoutInflater.from(a);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		final Mosque f = getItem(position);
		View v;
		// A recycled convertView is reused as is, so every text field and the background below
		// must be set again on each call.
		if (convertView == null)
		    v = inflater.inflate(R.layout.locate_mosque_row, null);
		else
    		v = convertView;				
    
        TextView name = (TextView) v.findViewById(R.id.mosqueName);
        TextView address = (TextView) v.findViewById(R.id.mosqueAddress);
        TextView distance = (TextView) v.findViewById(R.id.mosqueDistance);
        
        name.setText(f.getName());
        address.setText(f.getAddress());
        // The distance is concatenated as getDistance returns it, between "Distance: " and " km".
        distance.setText("Distance: " + f.getDistance() + " km");
                
        // Position 0 wins over the last-row test, so a one-item list gets selector_up.
        if(position == 0) {
        	v.setBackgroundResource(R.drawable.selector_up);
        } else if ((mosqueList.size() -1) == position) {
        	v.setBackgroundResource(R.drawable.selector_down);
        } else {
        	v.setBackgroundResource(R.drawable.selector_mid);
        }
        
        return v;
	}

}
