package inv.feature.welsaria.impl.presentation.navigation

/** WelsaRiaExitTestDialogScreen under the name that the first commit's imports give it. */
typealias WelsaRiaExitTestDialogScreen = inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaExitTestDialogScreen
