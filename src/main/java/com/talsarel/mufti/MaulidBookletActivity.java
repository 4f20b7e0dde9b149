/*
 * Shows a PDF booklet in a WebView by loading it through an online embedded document viewer.
 */
package com.talsarel.mufti;

import android.os.Bundle;
import android.webkit.WebView;

import com.talsarel.mufti.android.DefaultActivity;

public class MaulidBookletActivity extends DefaultActivity {

	
	WebView webview;
	
	@Override	 
	protected void onCreate(Bundle savedInstanceState) 
	{
	super.onCreate(savedInstanceState);
      
	setContentView(R.layout.maulid_booklet);

	init();
	}
	
	private void init()
	{
		webview = (WebView) findViewById(R.id.webview);

		// The viewer page needs JavaScript to render the document.
		webview.getSettings().setJavaScriptEnabled(true);

		String url = "http://203.0.113.10/~example/files/MaulidBooklet.pdf";

		// The PDF address is appended as the viewer's url query parameter.
		webview.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);

	}

}
