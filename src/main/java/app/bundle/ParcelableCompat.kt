package app.bundle

/** ParcelableCompat under the name that the first commit's imports give it. */
typealias ParcelableCompat = androidx.core.os.ParcelableCompat
