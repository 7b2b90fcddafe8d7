package app.telemetry;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.activity.s_2;

import java.io.Serializable;

import app.callback2.BaseParameter;
import app.callback2.ParameterSource;
import app.callback2.LocationUtils;
import app.style.BondInfo;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class GpsSpeedParameter
  extends BaseParameter
  implements ParameterSource<String>
{
  public final Context appContext;
  public final GpsCachingPeriod cachingPeriod;
  public final LocationManager locationManager;
  public final BondInfo locationSource;
  
  public GpsSpeedParameter(Context context, BondInfo bondInfo, LocationManager locationManager, GpsCachingPeriod cachingPeriod)
  {
    super(ParameterType.Speed);
    this.appContext = context;
    this.locationSource = bondInfo;
    this.locationManager = locationManager;
    this.cachingPeriod = cachingPeriod;
  }
  
  public final BondInfo getBondInfo()
  {
    return locationSource;
  }
  
  public final Serializable collectValue()
    throws SignalException
  {
    String str = (String)getFreshCachedValue(cachingPeriod.duration);
    // Re-read the speed when nothing is cached or a GPS fix is available
    if ((str == null) || ((locationManager != null) && (LocationUtils.isGpsAvailable(locationManager))))
    {
      if (!s_2.x(appContext, "android.permission.ACCESS_FINE_LOCATION")) {
        throw new ViewFinder("permission ACCESS_FINE_LOCATION was not granted");
      }
      if (locationManager == null) {
        throw new ViewFinder("mLocationManager == null");
      }
      Location location = LocationUtils.getBestLastKnownLocation(locationManager);
      if (location == null) {
        throw new ViewFinder("bestLocation == null");
      }
      str = Double.toString(location.getSpeed());
      cacheValue(str);
    }
    return str;
  }
}
