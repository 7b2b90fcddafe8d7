package inv.feature.melmero.impl.presentation.viewmodel

/** OrderViewModel under the name that the first commit's imports give it. */
typealias OrderViewModel = inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
