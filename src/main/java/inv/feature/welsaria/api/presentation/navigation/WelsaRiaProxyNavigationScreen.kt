package inv.feature.welsaria.api.presentation.navigation

/** WelsaRiaProxyNavigationScreen under the name that the first commit's imports give it. */
typealias WelsaRiaProxyNavigationScreen = inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen
