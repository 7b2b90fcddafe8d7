package inv.feature.tradeoperations.impl.data.api.dto.screens

/** OrdersScreen under the name that the first commit's imports give it. */
typealias OrdersScreen = inv.feature.melmero.impl.data.api.dto.screens.OrdersScreen
