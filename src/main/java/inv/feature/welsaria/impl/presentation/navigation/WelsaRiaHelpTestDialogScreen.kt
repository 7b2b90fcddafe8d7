package inv.feature.welsaria.impl.presentation.navigation

/** WelsaRiaHelpTestDialogScreen under the name that the first commit's imports give it. */
internal typealias WelsaRiaHelpTestDialogScreen = inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaHelpTestDialogScreen
