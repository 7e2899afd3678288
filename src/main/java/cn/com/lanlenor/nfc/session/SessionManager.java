package cn.com.lanlenor.nfc.session;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows where the phone is, for the net-point searches that send the location. Once started it
 * listens on every enabled location provider and hands each fix to its listeners.
 */
public class SessionManager {

    private static SessionManager instance;

    private final LocationManager locationManager;
    private final List<SessionListener> listeners = new ArrayList<>();

    private SessionManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void init(Context context) {
        instance = new SessionManager(context.getApplicationContext());
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Listeners added after start() get only the fixes that refreshSession hands on.
     */
    public void addListener(SessionListener listener) {
        listeners.add(listener);
    }

    /**
     * Asks for a fix at most once a minute or per 100 m moved, and hands on the newest fix known.
     */
    public void start() {
        for (String provider : locationManager.getProviders(true)) {
            for (SessionListener listener : listeners) {
                try {
                    locationManager.requestLocationUpdates(provider, 60 * 1000, 100, listener,
                            Looper.getMainLooper());
                } catch (SecurityException e) {
                    // Without the location permission no fix will come.
                }
            }
        }
        refreshSession();
    }

    /**
     * Hands the newest last known fix of the enabled providers to the listeners, if there is one.
     */
    public void refreshSession() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // Without the location permission the provider tells nothing.
            }
        }
        if (newest != null) {
            for (SessionListener listener : listeners) {
                listener.onLocationChanged(newest);
            }
        }
    }
}
