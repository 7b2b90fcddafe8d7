package parcel

/** BundleCompat under the name that the first commit's imports give it. */
typealias ParcelableBundles = androidx.core.os.BundleCompat
