package inv.feature.welsaria.impl.presentation.navigation

/** WelsaRiaAttemptsDialogScreen under the name that the first commit's imports give it. */
internal typealias WelsaRiaAttemptsDialogScreen = inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaAttemptsDialogScreen
