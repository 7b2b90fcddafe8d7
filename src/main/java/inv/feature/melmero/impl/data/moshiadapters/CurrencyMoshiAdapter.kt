package inv.feature.melmero.impl.data.moshiadapters

/** CurrencyMoshiAdapter under the name that the first commit's imports give it. */
internal typealias CurrencyMoshiAdapter = inv.feature.tradeoperations.impl.data.moshiadapters.CurrencyMoshiAdapter
