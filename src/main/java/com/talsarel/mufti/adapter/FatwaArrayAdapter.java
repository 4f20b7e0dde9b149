/*
 * Draws each string of a list as a row whose background depends on where it sits: the first row,
 * the last row, or one between.
 */
package com.talsarel.mufti.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talsarel.mufti.R;

import java.util.List;

public class FatwaArrayAdapter extends ArrayAdapter<String>  {
	

	List<String> list;
	private final LayoutInflater inflater;
	private final Activity activity;
	
	public FatwaArrayAdapter(Activity a,List<String> fatwaList) {
		super(a, R.layout.fatwa_row, R.id.fatwaName,fatwaList);
		this.list = fatwaList;
		this.activity = a;
		inflater = LayoutInflater.from(a);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		final String f = getItem(position);
		View view;
		
		// A new row is inflated on every call and convertView is ignored, so no recycled view can
		// carry an old background.
		view = inflater.inflate(R.layout.fatwa_row, null);
        TextView fatwaName = (TextView) view.findViewById(R.id.fatwaName);
        fatwaName.setText(f);
        
        // First match wins: of three rows, 0 gets selector_up, 1 selector_mid and 2 selector_down;
        // a single row gets selector_up, not selector_down.
        if(position == 0) {
        	view.setBackgroundResource(R.drawable.selector_up);
        } else if ((list.size() -1) == position) {
        	view.setBackgroundResource(R.drawable.selector_down);
        } else {
        	view.setBackgroundResource(R.drawable.selector_mid);
        }
        
        return view;
	}

}
