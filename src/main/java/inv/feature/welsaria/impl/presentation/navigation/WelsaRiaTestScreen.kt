package inv.feature.welsaria.impl.presentation.navigation

/** WelsaRiaTestScreen under the name that the first commit's imports give it. */
typealias WelsaRiaTestScreen = inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaTestScreen
