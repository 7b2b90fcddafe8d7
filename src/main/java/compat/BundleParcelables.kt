package compat

import android.os.Bundle
import android.os.Parcelable
import app.bundle.BundleCompat

/** The Parcelable of type [T] stored under [key], read the same way on every API level; null if none. */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    BundleCompat.getParcelableCompat(this, key, T::class.java)
