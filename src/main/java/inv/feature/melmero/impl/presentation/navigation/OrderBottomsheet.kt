package inv.feature.melmero.impl.presentation.navigation

/** OrderBottomsheet under the name that the first commit's imports give it. */
internal typealias OrderBottomsheet = inv.feature.tradeoperations.impl.presentation.navigation.OrderBottomsheet
