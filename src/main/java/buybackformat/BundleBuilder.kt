package buybackformat

/** BundleBuilder under the name that the first commit's imports give it. */
typealias BundleBuilder = formatters.BundleBuilder
