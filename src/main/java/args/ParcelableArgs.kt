package args

/** BundleCompat under the name that the first commit's imports give it. */
typealias ParcelableArgs = androidx.core.os.BundleCompat
