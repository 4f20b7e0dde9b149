/*
 * Builds the balloon popup for a map marker. It inflates a custom layout into the parent group
 * supplied by the base class, keeps references to the name and address text views, and fills them
 * from each item's title and snippet. A close icon hides the whole balloon.
 */
package com.talsarel.mufti.map.balloons;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;
import com.talsarel.mufti.R;

public class CustomBalloonOverlayView<Item extends OverlayItem> extends
		BalloonOverlayView<CustomOverlayItem> {		
	private Activity activity;
	private TextView name;
	private TextView address;
	
	public CustomBalloonOverlayView(Context context, int balloonBottomOffset, Activity activity) {
		super(context, balloonBottomOffset);
		this.activity = activity;
	}
	
	@Override
	protected void setupView(Context context, ViewGroup parent) {
		// inflate our custom layout into parent
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.custom_balloon_overlay, parent);	
		// setBalloonData writes into these fields, so this setup must have run before any item is
		// bound.
		name = (TextView) v.findViewById(R.id.balloon_item_name);
		address = (TextView) v.findViewById(R.id.balloon_item_address);
		
		ImageView closeImage = (ImageView) v.findViewById(R.id.balloon_close);
		closeImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the parent group rather than just the inflated child, so the whole balloon
				// disappears.
				parent.setVisibility(View.GONE);
				
			}
		});
	}
	
	@Override
	protected void setBalloonData(CustomOverlayItem item, ViewGroup parent) {
		// map our custom item data to fields in our custom layout
		name.setText(item.getTitle());
		address.setText(item.getSnippet());
	}
}
