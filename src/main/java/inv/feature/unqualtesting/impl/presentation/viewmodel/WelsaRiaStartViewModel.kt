package inv.feature.unqualtesting.impl.presentation.viewmodel

/** WelsaRiaStartViewModel under the name that the first commit's imports give it. */
typealias WelsaRiaStartViewModel = inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaStartViewModel
