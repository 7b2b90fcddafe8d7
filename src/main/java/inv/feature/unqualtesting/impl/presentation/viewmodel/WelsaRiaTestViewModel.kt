package inv.feature.unqualtesting.impl.presentation.viewmodel

/** WelsaRiaTestViewModel under the name that the first commit's imports give it. */
internal typealias WelsaRiaTestViewModel = inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaTestViewModel
