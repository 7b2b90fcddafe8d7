package inv.feature.melmero.impl.data.moshiadapters

/** PriceChangeDirectionMoshiAdapter under the name that the first commit's imports give it. */
internal typealias PriceChangeDirectionMoshiAdapter = inv.feature.tradeoperations.impl.data.moshiadapters.PriceChangeDirectionMoshiAdapter
