package inv.feature.melmero.impl.data.moshiadapters

/** OrderStatusDetailTypeMoshiAdapter under the name that the first commit's imports give it. */
internal typealias OrderStatusDetailTypeMoshiAdapter = inv.feature.tradeoperations.impl.data.moshiadapters.OrderStatusDetailTypeMoshiAdapter
