package inv.feature.welsaria.impl.entity

/** WelsaRiaAttemptsViewState under the name that the first commit's imports give it. */
internal typealias WelsaRiaAttemptsViewState = inv.feature.unqualtesting.impl.entity.WelsaRiaAttemptsViewState
