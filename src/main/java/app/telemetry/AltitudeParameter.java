package app.telemetry;

import java.io.Serializable;

import app.callback2.BaseParameter;
import app.callback2.LocationUtils;
import app.callback2.ValueParameter;
import app.style.BondInfo;

public final class AltitudeParameter extends BaseParameter implements ValueParameter<String> {

    public final android.content.Context context;

    public final BondInfo source;

    public final android.location.LocationManager locationManager;

    public final zone.bi.mobile.fingerprint.api.GpsCachingPeriod cachingPeriod;

    public AltitudeParameter(final android.content.Context context, final BondInfo source, final android.location.LocationManager locationManager, final zone.bi.mobile.fingerprint.api.GpsCachingPeriod cachingPeriod) {

        super(zone.bi.mobile.fingerprint.api.ParameterType.Altitude);

        this.context = context;

        this.source = source;

        this.locationManager = locationManager;

        this.cachingPeriod = cachingPeriod;
    }

    @Override
    public final BondInfo getSource() {

        return this.source;
    }

    @Override
    public final Serializable collect() throws ViewFinder {

        String altitude = (String) readCache(cachingPeriod.millis);

        // Refresh when nothing is cached or when GPS can deliver a fresh location
        if (altitude == null || (locationManager != null && LocationUtils.isGpsAvailable(locationManager))) {

            if (!androidx.activity.s_2.x(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) throw new ParameterUnavailableException("permission ACCESS_FINE_LOCATION was not granted");

            if (locationManager == null) throw new ParameterUnavailableException("mLocationManager == null");

            final android.location.Location bestLocation = LocationUtils.getBestLastKnownLocation(locationManager);

            if (bestLocation == null) throw new ParameterUnavailableException("bestLocation == null");

            altitude = java.lang.Double.toString(bestLocation.getAltitude());

            // Keep only the integer part
            if (!altitude.isEmpty() && altitude.contains(".")) altitude = altitude.substring(0, altitude.indexOf('.'));

            else altitude = "";

            writeCache(altitude);
        }

        return altitude;
    }
}
