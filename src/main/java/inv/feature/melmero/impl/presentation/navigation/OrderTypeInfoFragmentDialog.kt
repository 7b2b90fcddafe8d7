package inv.feature.melmero.impl.presentation.navigation

/** OrderTypeInfoFragmentDialog under the name that the first commit's imports give it. */
internal typealias OrderTypeInfoFragmentDialog = inv.feature.tradeoperations.impl.presentation.navigation.OrderTypeInfoFragmentDialog
