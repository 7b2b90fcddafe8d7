package ipoformat

/** IpoFormatter under the name that the first commit's imports give it. */
typealias IpoFormatter = formatting.IpoFormatter
