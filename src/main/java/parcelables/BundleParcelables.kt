package parcelables

/** BundleCompat under the name that the first commit's imports give it. */
typealias BundleParcelables = androidx.core.os.BundleCompat
