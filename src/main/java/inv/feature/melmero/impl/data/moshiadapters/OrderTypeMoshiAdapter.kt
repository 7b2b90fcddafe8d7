package inv.feature.melmero.impl.data.moshiadapters

/** OrderTypeMoshiAdapter under the name that the first commit's imports give it. */
internal typealias OrderTypeMoshiAdapter = inv.feature.tradeoperations.impl.data.moshiadapters.OrderTypeMoshiAdapter
