package bundle

/**
 * ValueHolder under the name that the first commit's imports give it: FortsFutFeatureImpl builds it
 * over the feature-toggle resolver and an id, as the other modules build ValueHolder.
 */
typealias BundleBuilder = common.ValueHolder
