// Stand-in for the Baidu location SDK (a device service that can't be had here). start() takes
// fixes from Android's LocationManager (GPS provider, at the option's scan span) and hands each
// to the registered listeners, with the city from Android's Geocoder where it answers.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final LocationListener gpsListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			String city = null;
			if (option.needAddress && Geocoder.isPresent()) {
				try {
					List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(),
							location.getLongitude(), 1);
					if (!addresses.isEmpty()) {
						city = addresses.get(0).getLocality();
					}
				} catch (Exception e) {
					// no address: the fix goes on without a city
				}
			}
			BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), city);
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(fix);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		try {
			// Fixes come only from Android's GPS provider here. A scan span of 0 still repeats
			// updates, whereas Baidu's client also uses network positioning and locates once for
			// such a span.
			locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, gpsListener);
			started = true;
		} catch (SecurityException e) {
			// like the SDK, no permission means no fixes rather than a crash
		}
	}

	public void stop() {
		locationManager().removeUpdates(gpsListener);
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	private LocationManager locationManager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
