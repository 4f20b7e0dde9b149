/*
 * Full-screen popup with two actions: one opens the store page in the URL below through an
 * ACTION_VIEW intent, the other closes the popup. show builds a fresh dialog from the update_popup
 * layout, wires both views to this object's onClick, and displays it. onClick tells the two apart
 * by view id.
 */
package com.talsarel.mufti;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class UpdatePopup implements View.OnClickListener
{

	private View dialogView;
	private Dialog dialog;
	private Context con;

	/**
	 * Keeps the context for onClick, which needs it to start the link's activity.
	 */
	private void designLayout(Context con)
	{
		this.con = con;
		dialog = new Dialog(con, R.style.Theme_AppCompat);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(con.getResources().getColor(R.color.black_translucent)));
		this.dialogView = LayoutInflater.from(con).inflate(R.layout.update_popup, null);
		dialog.setContentView(dialogView);
	}

	/**
	 * Each call builds a new dialog and overwrites the fields, so dismiss only closes the latest
	 * one.
	 */
	public void show(Context context)
	{
		designLayout(context);
		listeners();
		dialog.show();
	}

	private void listeners()
	{
		// Both views share this listener; the switch in onClick decides the action.
		dialogView.findViewById(R.id.tvOpenLink).setOnClickListener(this);
		dialogView.findViewById(R.id.tvDismiss).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tvOpenLink:
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.muisandroid.muisandroid"));
				// The popup stays open after the link opens. Only tvDismiss closes it.
				con.startActivity(intent);
				break;

			case R.id.tvDismiss:
				dialog.dismiss();
				break;
		}
	}

}
