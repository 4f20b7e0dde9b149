/*
 * Splash screen that loads configuration and app data on a background thread, waits two seconds,
 * then starts NotificationService, opens MainActivity and closes itself.
 */
package com.talsarel.mufti;

import android.content.Intent;
import android.os.Bundle;

import com.talsarel.mufti.android.Config;
import com.talsarel.mufti.android.DefaultActivity;
import com.talsarel.mufti.services.NotificationService;

public class SplashActivity extends DefaultActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Once per screen, so that coming back to it does not load and start everything again.
		init();
	}

	private void init(){
		
		Thread logoTimer = new Thread() {
			public void run() {
				try {
					// Config is initialised before anything else in the thread, so it is ready
					// before the service and main screen start.
					Config.init(SplashActivity.this);
					muisApplication.loadMosques();
					muisApplication.loadWhenAndWhere();
					
					int logoTimer = 0;
					// Runs once: 0 is below 2000, so it sleeps 2000 ms, the counter becomes 2000,
					// and the loop exits.
					while (logoTimer < 2000) {
						sleep(2000);
						logoTimer = logoTimer + 2000;
					}
					// This point is only reached if the sleep is not interrupted. On interrupt the
					// catch runs and the app stays on the splash.
					startService(new Intent(SplashActivity.this, NotificationService.class));
					startActivity(new Intent(SplashActivity.this,
							MainActivity.class));
					// Removes the splash from the back stack so back from MainActivity does not
					// return here.
					finish();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};

		logoTimer.start();
	}
}
