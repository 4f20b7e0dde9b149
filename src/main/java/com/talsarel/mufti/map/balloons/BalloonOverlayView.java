package com.talsarel.mufti.map.balloons;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.maps.OverlayItem;

/**
 * The balloon shown over a tapped marker; subclasses build its content in setupView and fill it in
 * setBalloonData.
 */
public abstract class BalloonOverlayView<Item extends OverlayItem> extends FrameLayout {

	private final LinearLayout layout;

	public BalloonOverlayView(Context context, int balloonBottomOffset) {
		super(context);
		// 10 px on each side; the bottom padding lifts the content by the marker's height.
		setPadding(10, 0, 10, balloonBottomOffset);
		layout = new LinearLayout(context);
		// Runs from the constructor, before subclass field initializers, so setupView must not
		// rely on subclass fields.
		setupView(context, layout);
		addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract void setupView(Context context, ViewGroup parent);

	protected abstract void setBalloonData(Item item, ViewGroup parent);

	/** Shows the balloon again, in case its close button hid it, with the item's data. */
	public void setData(Item item) {
		layout.setVisibility(VISIBLE);
		setBalloonData(item, layout);
	}
}
