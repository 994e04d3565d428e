/*
 * Checks whether any location provider is on, and opens the system location settings screen.
 */
package com.mitenex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtil {

	public static final boolean isLocationEnabled(Context context) {
		LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

		// getting GPS status
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// getting network status
		boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// Either the GPS or the network provider being enabled counts as location being on.
		return isGPSEnabled || isNetworkEnabled;
	}

	public static void openLocationSettings(Activity activity) {
		// Request code 16 is passed back to the activity's onActivityResult when the settings
		// screen returns.
		activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 16);
	}
}
