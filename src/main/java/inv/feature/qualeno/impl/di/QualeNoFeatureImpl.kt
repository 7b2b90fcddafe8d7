package inv.feature.qualeno.impl.di

/** QualeNoFeatureImpl under the name that the first commit's imports give it. */
typealias QualeNoFeatureImpl = inv.feature.techcollection.impl.di.QualeNoFeatureImpl
