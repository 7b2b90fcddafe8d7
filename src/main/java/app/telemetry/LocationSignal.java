package app.telemetry;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import app.callback2.CachedSignal;
import app.callback2.LocationUtils;
import app.callback2.ParameterSignal;

import app.style.BondInfo;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocationSignal extends ParameterSignal implements CachedSignal<String> {

    public final Context context;
    public final BondInfo dataProvider;
    public final LocationManager locationManager;
    public final GpsCachingPeriod cachingPeriod;

    public LocationSignal(Context context, BondInfo dataProvider, LocationManager locationManager, GpsCachingPeriod cachingPeriod) {
        super(ParameterType.Timestamp);
        this.context = context;
        this.dataProvider = dataProvider;
        this.locationManager = locationManager;
        this.cachingPeriod = cachingPeriod;
    }

    @Override
    public Serializable getValue() throws SignalException {
        String value = (String) readCache(cachingPeriod.key);
        LocationManager locationManager = this.locationManager;
        if (value == null || (locationManager != null && LocationUtils.isGpsAvailable(locationManager))) {
            if (!androidx.activity.s_2.x(context, Manifest.permission.ACCESS_FINE_LOCATION))
                throw new ViewFinder("permission ACCESS_FINE_LOCATION was not granted");
            if (locationManager == null)
                throw new ViewFinder("mLocationManager == null");
            final Location bestLocation = LocationUtils.getBestLastKnownLocation(locationManager);
            if (bestLocation == null)
                throw new ViewFinder("bestLocation == null");
            value = String.valueOf(bestLocation.getTime());
            cacheValue(value);
        }
        return value;
    }

    @Override
    public BondInfo getProvider() {
        return dataProvider;
    }
}
