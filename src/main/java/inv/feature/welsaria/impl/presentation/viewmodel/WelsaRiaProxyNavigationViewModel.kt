package inv.feature.welsaria.impl.presentation.viewmodel

/** WelsaRiaProxyNavigationViewModel under the name that the first commit's imports give it. */
internal typealias WelsaRiaProxyNavigationViewModel = inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaProxyNavigationViewModel
