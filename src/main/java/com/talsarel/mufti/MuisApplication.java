/*
 * Holds app-wide state that activities share: the device location and two mosque lists read
 * through Utils.getMosques. onCreate picks a provider, preferring GPS to network, registers a
 * listener that updates myLocation, and seeds it with the last known fix. The listener falls back
 * to network when GPS is turned off and moves back to GPS when it returns. Both lists stay null
 * until loadMosques or loadWhenAndWhere is called.
 */
package com.talsarel.mufti;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.talsarel.mufti.model.Mosque;
import com.talsarel.mufti.utils.Utils;

import java.util.List;

public class MuisApplication extends Application 
{

	private LocationManager locationManager;
	private List<Mosque> mosques;
	private List<Mosque> whenAndWhere;
	/**
	 * Null until a fix arrives or a last known location exists, so callers such as
	 * LocateMosqueActivity check it.
	 */
	private Location myLocation = null;
	/**
	 * Null when neither GPS nor network is enabled at start; in that case no updates are
	 * requested.
	 */
	private String currentProvider;
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			currentProvider = LocationManager.GPS_PROVIDER; 
		}
		
		else
		{
			if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				currentProvider = LocationManager.NETWORK_PROVIDER;
			}
		}

		if(null != currentProvider)
		{
			// Without fine or coarse permission it returns before registering, so myLocation stays
			// null.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// A minimum time and distance of 0 mean every fix the provider reports replaces
			// myLocation.
			locationManager.requestLocationUpdates(currentProvider, 0, 0, locationListener);
			// Gives a location at once instead of waiting for the first update; it can be null.
			myLocation = locationManager.getLastKnownLocation(currentProvider);
		}
	}
	
	/**
	 * The field initializer runs when the Application object is built, so the listener exists
	 * before onCreate uses it.
	 */
	private final LocationListener locationListener = new LocationListener() 
    {		
        public void onLocationChanged( Location location ) 
        {
            myLocation = location;
        }

        public void onProviderDisabled( String provider ) 
        {
            // Reacts only when GPS is turned off while it is the provider in use; other disable
            // events are ignored.
            if(LocationManager.GPS_PROVIDER.equals(provider) && LocationManager.GPS_PROVIDER.equals(currentProvider))
            {
        		// removeUpdates drops every registration of this listener, so the requests that
        		// follow start fresh.
        		locationManager.removeUpdates(locationListener);
        	
                currentProvider = LocationManager.NETWORK_PROVIDER;
                if (ActivityCompat.checkSelfPermission(MuisApplication.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MuisApplication.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationManager.requestLocationUpdates(currentProvider, 0, 0, locationListener);
                // Stays registered for GPS too, so that onProviderEnabled hears when it is back on;
                // registering for a disabled provider calls onProviderDisabled again, which the
                // check on currentProvider above then ignores.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
        }

        public void onProviderEnabled( String provider ) 
        {
        	// Reacts when GPS comes back while another provider is in use, e.g. after the fallback
        	// above.
        	if(LocationManager.GPS_PROVIDER.equals(provider) && (!(LocationManager.GPS_PROVIDER.equals(currentProvider))))
        	{
                // This also drops the network registration, so afterwards only GPS updates
                // myLocation.
                locationManager.removeUpdates(locationListener);
                
                currentProvider = LocationManager.GPS_PROVIDER;
                if (ActivityCompat.checkSelfPermission(MuisApplication.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MuisApplication.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationManager.requestLocationUpdates(currentProvider, 0, 0, locationListener);
        	}
        }

        public void onStatusChanged( String provider, int status, Bundle extras ) {
        }
    };
    
	/**
	 * getMosques returns null until this has run.
	 */
	public void loadMosques()
	{
		mosques = Utils.getMosques(this, "mosques.csv");
	}
	
	public void loadWhenAndWhere()
	{
		whenAndWhere = Utils.getMosques(this, "whenandwhere.csv");
	}
	
	public List<Mosque> getMosques() 
	{
		return mosques;
	}
	
	public List<Mosque> getWhenAndWhere() 
	{
		return whenAndWhere;
	}
	
	public Location getMyLocation() 
	{
		return myLocation;
	}
	
	public String getCurrentProvider()
	{
		return currentProvider;
	}
}
