/*
 * Flattens a list of Solat days into one scrolling list: each day contributes a date header row
 * followed by one row per event. The constructor counts the rows once and getCount reports that
 * total, since the base adapter is given no items; getView maps a flat position back to a day and
 * an offset within it.
 */
package com.talsarel.mufti.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsarel.mufti.R;
import com.talsarel.mufti.model.Solat;

import java.util.List;

public class SolatArrayAdapter extends ArrayAdapter<Solat>{
	
		List<Solat> solatlist;
		private final LayoutInflater inflater;
		/**
		 * Total rows: every day's event count plus one header per day, e.g. days with 2 and 3
		 * events give 7.
		 */
		private int count;
		
		public SolatArrayAdapter(Activity activity,List<Solat> solatlist) {
			super(activity, R.layout.solat_item3, R.id.event_date);
			this.solatlist = solatlist;
			inflater = LayoutInflater.from(activity);
			int eventCount = 0;
			for(Solat e:solatlist) {
				eventCount+= e.getCount();
			}
			
			//include the header
			this.count = eventCount + this.solatlist.size();
		}
		
		public int getCount() {
			return this.count;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {		
			View view;			
	        
	        if(position != 0) {
	        	int countTracker = 0;
	        	Solat s = null;
	        	for(Solat solat: this.solatlist) {
	        		// Each day occupies its events plus one header; the loop stops at the first
	        		// day whose cumulative end passes position.
	        		countTracker = countTracker + solat.getCount()+1;
	        		if(countTracker > position) {
	        			s = solat;
	        			break;
	        		}        			
	        	}
	        	
	        	//need to adjust the position for headers
	        	position = position - (countTracker - (s.getCount()+1));
        	
	        	if(position == 0) {
	        		view = inflater.inflate(R.layout.solat_date, null);
		    		TextView event_date = (TextView) view.findViewById(R.id.content);
		    		RelativeLayout eventContainer = (RelativeLayout) view.findViewById(R.id.event_date);
		    		
		    		event_date.setText(s.getFormattedDate());
		    		eventContainer.setBackgroundResource(R.drawable.solat_mid);
		    		
		    		return view;
		        } else {
		        	view = inflater.inflate(R.layout.solat_item3, null);
		        	TextView content = (TextView) view.findViewById(R.id.content);
		        	List<String> events = s.getEvents();
		        	content.setText(events.get(position-1));
		        }
		        
	        } else {
	        	// Position 0 is always the first day's header and takes solat_up; later headers
	        	// take solat_mid.
	        	final Solat s = solatlist.get(0);
	        	view = inflater.inflate(R.layout.solat_date, null);
	    		RelativeLayout eventContainer = (RelativeLayout) view.findViewById(R.id.event_date);
	    		TextView event_date = (TextView) view.findViewById(R.id.content);
	    		event_date.setText(s.getFormattedDate());
	    		eventContainer.setBackgroundResource(R.drawable.solat_up);
	        }
	        
	        return view;			
		}

}
