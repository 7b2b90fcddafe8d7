package bundle

/** BundleCompat under the name that the first commit's imports give it. */
typealias BundleParcels = androidx.core.os.BundleCompat
