package inv.feature.welsaria.impl.presentation.viewmodel

/** WelsaRiaAttemptsViewModel under the name that the first commit's imports give it. */
internal typealias WelsaRiaAttemptsViewModel = inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaAttemptsViewModel
