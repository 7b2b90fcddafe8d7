package wf0

/** IndicatorsFeatureDependency under the name that the first commit's imports give it. */
typealias IndicatorsFeatureDependency = indicators.IndicatorsFeatureDependency
