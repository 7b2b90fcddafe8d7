package inv.feature.melmero.impl.data.moshiadapters

/** OrderDirectionMoshiAdapter under the name that the first commit's imports give it. */
internal typealias OrderDirectionMoshiAdapter = inv.feature.tradeoperations.impl.data.moshiadapters.OrderDirectionMoshiAdapter
