package inv.feature.nontrade.impl.presentation.navigation

/** PortfolioInstallSbolDialogScreen under the name that the first commit's imports give it. */
typealias PortfolioInstallSbolDialogScreen = inv.feature.briritia.impl.presentation.navigation.PortfolioInstallSbolDialogScreen
