package inv.feature.nontrade.impl.presentation.navigation

/** AddMarketDialogScreen under the name that the first commit's imports give it. */
typealias AddMarketDialogScreen = inv.feature.briritia.impl.presentation.navigation.AddMarketDialogScreen
