package inv.feature.briritia.impl.presentation.dialog.portfolioinstallsbol

/** PortfolioInstallSbolDialog under the name that the first commit's imports give it. */
typealias PortfolioInstallSbolDialog = inv.feature.nontrade.impl.presentation.dialog.portfolioinstallsbol.PortfolioInstallSbolDialog
