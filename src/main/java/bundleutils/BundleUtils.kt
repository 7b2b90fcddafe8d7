package bundleutils

/** BundleCompat under the name that the first commit's imports give it. */
typealias BundleUtils = androidx.core.os.BundleCompat
