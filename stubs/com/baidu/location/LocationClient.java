// Stand-in for the Baidu location SDK (not served by any registry): hands on to Android's own
// LocationManager. start() takes the last known location of the low-power provider that Android
// picks, or asks it for one update; with no provider (or no permission) the listeners get a
// BDLocation with no result. One answer per start, on the main thread, as the SDK gives it.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private LocationManager manager;
    private boolean started;

    private final LocationListener update = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            answer(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        try {
            String provider = manager == null ? null : manager.getBestProvider(criteria, true);
            if (provider != null) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    answer(last);
                } else {
                    manager.requestSingleUpdate(provider, update, Looper.getMainLooper());
                }
                return;
            }
        } catch (SecurityException e) {
            // no location permission: no result
        }
        answer(null);
    }

    public void stop() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(update);
        }
    }

    private void answer(Location location) {
        final BDLocation result;
        if (location == null) {
            result = new BDLocation();
        } else {
            String city = null;
            if (option.needAddress && Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(
                            location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        city = found.get(0).getLocality();
                    }
                } catch (IOException e) {
                    // no address: the fix is given without a city
                }
            }
            result = new BDLocation(location.getLatitude(), location.getLongitude(), city);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : listeners.toArray(new BDLocationListener[0])) {
                        listener.onReceiveLocation(result);
                    }
                }
            }
        });
    }
}
