package inv.feature.welsaria.impl.presentation.viewmodel

/** WelsaRiaProfileViewModel under the name that the first commit's imports give it. */
internal typealias WelsaRiaProfileViewModel = inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaProfileViewModel
