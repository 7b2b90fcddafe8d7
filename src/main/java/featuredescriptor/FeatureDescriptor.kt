package featuredescriptor

/** AnalyticsSelectionModule under the name that the first commit's imports give it. */
typealias FeatureDescriptor = selectionmodule.AnalyticsSelectionModule
