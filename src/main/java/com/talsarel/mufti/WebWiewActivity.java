/*
 * Shows a web page in a WebView with a title banner, using the url and title extras it is started
 * with. When the device is online, it shows a progress dialog, keeps link navigation inside the
 * WebView, and closes the dialog when a page finishes loading. When offline, it shows a
 * no-connection dialog instead and loads nothing.
 */
package com.talsarel.mufti;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.utils.Utils;

public class WebWiewActivity extends DefaultActivity {

	WebView webview;
	LinearLayout linearLayout;
	TextView textview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		
		 Bundle extras = getIntent().getExtras();
		 
		 // With no extras, init is never called and the screen stays blank.
		 if (extras != null){
			
			 String url = extras.getString("url");
			 String title = extras.getString("title");
			 
			 init(url, title);
			 
		 }
		 
	}
	
	private void init(final String url, String title){
		webview = (WebView)findViewById(R.id.webview);
		textview = (TextView)findViewById(R.id.bannerTextView);
		linearLayout = (LinearLayout) findViewById(R.id.webviewbanner);
		// JavaScript is enabled before any load, so it applies to the first page as well.
		webview.getSettings().setJavaScriptEnabled(true);
		textview.setText(title);
	
		if (Utils.isOnline(getApplicationContext())) {
			
			final ProgressDialog dialog = ProgressDialog.show(this, "",
					"Loading...", true);
			
			webview.setWebViewClient(new WebViewClient() {
				// overide the shouldOverrideUrlLoading method
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String urll) {
					// show the dialog before loading the url
					dialog.show();
					// Loading the link in the same view and returning true keeps navigation inside
					// this WebView.
					view.loadUrl(urll);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String urll) {
					// after URL is loaded, hide the progressbar
					if (dialog.isShowing()) {
						// Guarded because the dialog may already be closed when another page
						// finishes.
						dialog.dismiss();
					}
				}
			});

			webview.loadUrl(url);
			
		} else {
			
			// Offline, the WebView never gets a URL and only the banner title is set.
			Utils.showDialog(this, "No Internet Connection", "This app require an internet connection via WiFi or cellular network to work.");
			
		}
		
		
		
		
	}

}
