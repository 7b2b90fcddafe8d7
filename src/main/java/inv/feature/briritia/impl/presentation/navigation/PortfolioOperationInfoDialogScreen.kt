package inv.feature.briritia.impl.presentation.navigation

/** PortfolioOperationInfoDialogScreen under the name that the first commit's imports give it. */
typealias PortfolioOperationInfoDialogScreen = inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen
