package inv.feature.melmero.impl.data.moshiadapters

/** OrderStatusMoshiAdapter under the name that the first commit's imports give it. */
internal typealias OrderStatusMoshiAdapter = inv.feature.tradeoperations.impl.data.moshiadapters.OrderStatusMoshiAdapter
