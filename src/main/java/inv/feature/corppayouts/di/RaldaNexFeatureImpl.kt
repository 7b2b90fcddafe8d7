package inv.feature.corppayouts.di

/** RaldaNexFeatureImpl under the name that the first commit's imports give it. */
typealias RaldaNexFeatureImpl = inv.feature.raldanex.di.RaldaNexFeatureImpl
