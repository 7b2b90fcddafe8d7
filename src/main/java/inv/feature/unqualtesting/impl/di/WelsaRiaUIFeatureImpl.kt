package inv.feature.unqualtesting.impl.di

/** WelsaRiaUIFeatureImpl under the name that the first commit's imports give it. */
typealias WelsaRiaUIFeatureImpl = inv.feature.welsaria.impl.di.WelsaRiaUIFeatureImpl
