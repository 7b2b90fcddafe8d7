package app.callback2;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class LocationUtils {

    @Nullable
    public static Location getBestLastKnownLocation(@NonNull LocationManager locationManager) {
        @SuppressLint("MissingPermission") List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            @SuppressLint("MissingPermission") Location location =
                    locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }
        return bestLocation;
    }

    public static boolean isGpsAvailable(@NonNull LocationManager manager) {
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }

        boolean isAvailable;
        try {
            isAvailable = manager.getProvider(LocationManager.GPS_PROVIDER) != null;
        } catch (SecurityException suppress) {
            isAvailable = false;
        }
        return isAvailable;
    }
}
