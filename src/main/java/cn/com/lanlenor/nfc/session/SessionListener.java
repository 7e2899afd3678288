/*
 * Turns each location fix into a GspLocation with text latitude and longitude and stores it
 * through AppStore, replacing the previous one.
 */
package cn.com.lanlenor.nfc.session;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.com.lanlenor.nfc.model.GspLocation;
import cn.com.lanlenor.nfc.service2.AppStore;

/**
 * Stores each fix in AppStore, where the net-point requests read their latitude and longitude.
 */
public class SessionListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
        // String.valueOf keeps the double's own text with no rounding; 31.23 becomes "31.23".
        AppStore.getInstance().setLocation(new GspLocation(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude())));
    }

    /**
     * Provider changes are ignored, and the last stored fix stays in place.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
