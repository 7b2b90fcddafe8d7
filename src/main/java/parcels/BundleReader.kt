package parcels

/** BundleCompat under the name that the first commit's imports give it. */
typealias BundleReader = androidx.core.os.BundleCompat
