package inv.feature.melmero.impl.presentation.screens

/** OrderFragment under the name that the first commit's imports give it. */
internal typealias OrderFragment = inv.feature.tradeoperations.impl.presentation.screens.OrderFragment
