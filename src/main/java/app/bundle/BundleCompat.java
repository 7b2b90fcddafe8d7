/*
 * Reads values from a Bundle so callers get a typed result on any SDK level. On TIRAMISU and
 * newer, the class-taking Bundle getters do the type filtering. Older levels call the untyped
 * getters and filter or convert the result by hand. The three static methods are independent and
 * hold no state.
 */
package app.bundle;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.TIRAMISU;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.lang.reflect.Array;

/**
 * Backward compatible reading of typed values from a {@link Bundle}.
 */
public final class BundleCompat {

    /**
     * Always reads the fixed key "convey_root_stack_states" and returns an array whose runtime
     * element type is Bundle on both branches, or null when the key is absent.
     */
    @Nullable public static final Parcelable[] getParcelableArrayCompat(@NonNull Bundle bundle) {
        Parcelable[] parcelableArray;
        if (SDK_INT >= TIRAMISU) {
            parcelableArray = bundle.getParcelableArray(
                                 "convey_root_stack_states",
                                 Bundle.class);
        } else {
            Parcelable[] legacyArray = bundle.getParcelableArray(
                                 "convey_root_stack_states"
                                );
            if (legacyArray != null) {
                // Copy the elements into a Bundle[] array
                Object bundles = Array.newInstance(Bundle.class, legacyArray.length);
                System.arraycopy(legacyArray, 0, bundles, 0, legacyArray.length);
                // The cast holds because a Bundle[] is a Parcelable[]; the System.arraycopy above
                // throws ArrayStoreException if any element is not a Bundle.
                parcelableArray = (Parcelable[]) bundles;
            } else {
                parcelableArray = null;
            }
        }
        return parcelableArray;
    }

    @Nullable public static final <T extends Parcelable> T getParcelableCompat(@NonNull Bundle bundle, String key, @NonNull Class<T> cls) {
        Parcelable parcelable;
        if (SDK_INT >= TIRAMISU) {
            parcelable = bundle.getParcelable(
                                 key,
                                 cls
                                 );
        } else {
            parcelable = bundle.getParcelable(
                                 key
                                 );
            // Values of another type are treated as absent
            if (!cls.isInstance(parcelable)) {
                parcelable = null;
            }
        }
        // The unchecked cast cannot fail at this point: on either branch the value is null or was
        // already matched against cls.
        return (T) parcelable;
    }

    /**
     * Uses the same scheme as getParcelableCompat for Serializable values; a missing key and a
     * value of another class both give null.
     */
    @Nullable public static final <T extends Serializable> T getSerializableCompat(@NonNull Bundle bundle, String key, @NonNull Class<T> cls) {
        Serializable serializable;
        if (SDK_INT >= TIRAMISU) {
            serializable = bundle.getSerializable(
                                 key,
                                 cls
                                 );
        } else {
            serializable = bundle.getSerializable(
                                 key
                                 );
            // Values of another type are treated as absent
            if (!cls.isInstance(serializable)) {
                serializable = null;
            }
        }
        return (T) serializable;
    }

}
