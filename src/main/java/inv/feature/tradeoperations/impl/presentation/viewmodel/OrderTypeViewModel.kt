package inv.feature.tradeoperations.impl.presentation.viewmodel

/** OrderTypeViewModel under the name that the first commit's imports give it. */
typealias OrderTypeViewModel = inv.feature.melmero.impl.presentation.viewmodel.OrderTypeViewModel
