/*
 * Reads a Parcelable and then an optional Bundle from a parcel, merging that Bundle into the
 * object's extras.
 */
package app.parcel;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.extras.ExtrasHolder;

public final class ParcelableUtils {

    public static final Parcelable readParcelableWithExtras(Parcel parcel, Class<?> classObj) {
        Parcelable host;
        // Android 13 (TIRAMISU) and later use the typed overload; older versions pass only the
        // class loader.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            host = (Parcelable) parcel.readParcelable(classObj.getClassLoader(), classObj);
        } else {
            host = parcel.readParcelable(classObj.getClassLoader());
        }

        Bundle extras = parcel.readBundle();
        if (extras != null) {
            ((ExtrasHolder) host).getExtras().mergeBundle(extras);
        }

        return host;
    }
}
