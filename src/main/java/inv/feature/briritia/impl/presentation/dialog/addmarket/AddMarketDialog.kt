package inv.feature.briritia.impl.presentation.dialog.addmarket

/** AddMarketDialog under the name that the first commit's imports give it. */
internal typealias AddMarketDialog = inv.feature.nontrade.impl.presentation.dialog.addmarket.AddMarketDialog
